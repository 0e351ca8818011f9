/*
 * Binds the two tab views of a RoomBookingListActivity and wires their clicks, on top of what the
 * base binding does. The constructor stores each TextView in the activity and keeps each raw view
 * so unbind can remove its listener. unbind clears the activity fields and the listeners before
 * handing over to the base class.
 */
package com.ralbevex.jiefangrongmei.ui.room;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.base.BaseActivity_ViewBinding;

/**
 * Butter Knife binding: the two tabs call onViewClicked.
 */
public class RoomBookingListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RoomBookingListActivity target;

  private View tvRoomChooseView;

  private View tvRoomOrderView;

  @UiThread
  public RoomBookingListActivity_ViewBinding(RoomBookingListActivity target) {
    // The one-argument form searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomBookingListActivity_ViewBinding(final RoomBookingListActivity target, View source) {
    // The base binding runs first, so its bindings exist before the tab fields are set.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_room_choose, "field 'tvRoomChoose' and method 'onViewClicked'");
    target.tvRoomChoose = Utils.castView(view, R.id.tv_room_choose, "field 'tvRoomChoose'", TextView.class);
    tvRoomChooseView = view;
    // The tapped view is passed on, so onViewClicked can tell the tabs apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_room_order, "field 'tvRoomOrder' and method 'onViewClicked'");
    target.tvRoomOrder = Utils.castView(view, R.id.tv_room_order, "field 'tvRoomOrder'", TextView.class);
    tvRoomOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RoomBookingListActivity target = this.target;
    // Throws on a second unbind, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRoomChoose = null;
    target.tvRoomOrder = null;

    // Removing the listeners stops the views from holding the activity through them.
    tvRoomChooseView.setOnClickListener(null);
    tvRoomChooseView = null;
    tvRoomOrderView.setOnClickListener(null);
    tvRoomOrderView = null;

    // The base unbind runs last, after this class has cleared its own fields.
    super.unbind();
  }
}
