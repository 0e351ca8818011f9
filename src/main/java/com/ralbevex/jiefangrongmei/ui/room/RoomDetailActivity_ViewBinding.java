/*
 * Wires RoomDetailActivity's views to its fields by id, after the base binding has run on the same
 * root view. The booking button's click goes to onViewClicked through a debouncing listener.
 * unbind clears the fields, removes the click listener and then calls the base unbind, and calling
 * it a second time throws.
 */
package com.ralbevex.jiefangrongmei.ui.room;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.base.BaseActivity_ViewBinding;

public class RoomDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RoomDetailActivity target;

  /**
   * The booking view is kept here because unbind nulls the activity's field but still needs the
   * view to remove its click listener.
   */
  private View view2131231376;

  @UiThread
  public RoomDetailActivity_ViewBinding(RoomDetailActivity target) {
    // Without an explicit root, the activity window's decor view is used as the root for every
    // lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomDetailActivity_ViewBinding(final RoomDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvRoomAddress = Utils.findRequiredViewAsType(source, R.id.tv_room_address, "field 'tvRoomAddress'", TextView.class);
    target.tvRoomSize = Utils.findRequiredViewAsType(source, R.id.tv_room_size, "field 'tvRoomSize'", TextView.class);
    target.tvRoomDetail = Utils.findRequiredViewAsType(source, R.id.tv_room_detail, "field 'tvRoomDetail'", TextView.class);
    // The booking view is looked up once, then cast to Button for the field and reused for the
    // listener.
    View view = Utils.findRequiredView(source, R.id.tv_booking, "field 'tvBooking' and method 'onViewClicked'");
    target.tvBooking = Utils.castView(view, R.id.tv_booking, "field 'tvBooking'", Button.class);
    view2131231376 = view;
    // Butter Knife's DebouncingOnClickListener drops further clicks until the pending one has been
    // handled, so a double tap opens one reservation screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RoomDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.tvRoomName = null;
    target.tvMoney = null;
    target.tvRoomAddress = null;
    target.tvRoomSize = null;
    target.tvRoomDetail = null;
    target.tvBooking = null;

    view2131231376.setOnClickListener(null);
    view2131231376 = null;

    // The base bindings are released only after this class has cleared its own fields and
    // listener.
    super.unbind();
  }
}
