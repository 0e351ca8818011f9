/*
 * Connects RoomReserveActivity's view fields to the views of its layout and routes clicks on four
 * of them to onViewClicked. The constructor looks up each view by id, casts it to the field's type
 * and assigns it to the activity. It also keeps the four clickable views so their listeners can be
 * removed later. unbind reverses all of this: it clears the activity's fields, detaches the
 * listeners and then unbinds the base class. It may run only once per binding.
 */
package com.ralbevex.jiefangrongmei.ui.room;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.base.BaseActivity_ViewBinding;

//房屋预约
public class RoomReserveActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * A null value marks the binding as already released.
   */
  private RoomReserveActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View tvReserveView;
  private View flChooseDateView;
  private View flStartTimeView;
  private View flEndTimeView;

  @UiThread
  public RoomReserveActivity_ViewBinding(RoomReserveActivity target) {
    // Without an explicit root, views are looked up in the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomReserveActivity_ViewBinding(final RoomReserveActivity target, View source) {
    // The base class binding runs before any of this class's fields are assigned.
    super(target, source);

    this.target = target;

    // Each required lookup throws an exception naming the field when the layout lacks the id or
    // the view has another type.
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    target.tvRoomAddress = Utils.findRequiredViewAsType(source, R.id.tv_room_address, "field 'tvRoomAddress'", TextView.class);
    target.tvRoomSize = Utils.findRequiredViewAsType(source, R.id.tv_room_size, "field 'tvRoomSize'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    View view;
    // The description names both the field and the method, so a failure message shows what
    // depended on this view.
    view = Utils.findRequiredView(source, R.id.tv_reserve, "field 'tvReserve' and method 'onViewClicked'");
    target.tvReserve = Utils.castView(view, R.id.tv_reserve, "field 'tvReserve'", Button.class);
    tvReserveView = view;
    // The debouncing listener drops a click that follows another too quickly, which keeps a double
    // tap from sending the reservation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_choose_date, "field 'flChooseDate' and method 'onViewClicked'");
    target.flChooseDate = Utils.castView(view, R.id.fl_choose_date, "field 'flChooseDate'", FrameLayout.class);
    flChooseDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_start_time, "field 'flStartTime' and method 'onViewClicked'");
    target.flStartTime = Utils.castView(view, R.id.fl_start_time, "field 'flStartTime'", FrameLayout.class);
    flStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_end_time, "field 'flEndTime' and method 'onViewClicked'");
    target.flEndTime = Utils.castView(view, R.id.fl_end_time, "field 'flEndTime'", FrameLayout.class);
    flEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.editUserName = Utils.findRequiredViewAsType(source, R.id.edit_user_name, "field 'editUserName'", EditText.class);
    target.llUserName = Utils.findRequiredViewAsType(source, R.id.ll_user_name, "field 'llUserName'", LinearLayout.class);
    target.cardRecord = Utils.findRequiredViewAsType(source, R.id.card_record, "field 'cardRecord'", CardView.class);
    target.recyclerRecord = Utils.findRequiredViewAsType(source, R.id.recycler_record, "field 'recyclerRecord'", RecyclerView.class);
    // The device radio group and its two buttons get no listener here; initData attaches the
    // group's listener.
    target.grp_check_device = Utils.findRequiredViewAsType(source,R.id.grp_check_device,"field 'grp_check_device'",RadioGroup.class);
    target.rb_use_device = Utils.findRequiredViewAsType(source,R.id.rb_use_device,"field 'rb_use_device'",RadioButton.class);
    target.rb_unuse_device = Utils.findRequiredViewAsType(source,R.id.rb_unuse_device,"field 'rb_unuse_device'",RadioButton.class);
  }

  @Override
  public void unbind() {
    RoomReserveActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbinding.
    target.tvRoomName = null;
    target.tvRoomAddress = null;
    target.tvRoomSize = null;
    target.ivImg = null;
    target.tvReserve = null;
    target.tvDate = null;
    target.flChooseDate = null;
    target.tvStartTime = null;
    target.flStartTime = null;
    target.tvEndTime = null;
    target.flEndTime = null;
    target.editPhone = null;
    target.llPhone = null;
    target.tvTotalPrice = null;
    target.editUserName = null;
    target.llUserName = null;
    target.cardRecord = null;
    target.recyclerRecord = null;
    target.grp_check_device = null;
    target.rb_use_device = null;
    target.rb_unuse_device = null;

    // Listeners are removed from the kept views, and those references are then dropped.
    tvReserveView.setOnClickListener(null);
    tvReserveView = null;
    flChooseDateView.setOnClickListener(null);
    flChooseDateView = null;
    flStartTimeView.setOnClickListener(null);
    flStartTimeView = null;
    flEndTimeView.setOnClickListener(null);
    flEndTimeView = null;

    // The base class is unbound last, after this class's own state is cleared.
    super.unbind();
  }
}
