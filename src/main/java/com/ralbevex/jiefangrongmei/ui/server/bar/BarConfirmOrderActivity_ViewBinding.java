package com.ralbevex.jiefangrongmei.ui.server.bar;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.base.BaseActivity_ViewBinding;

/**
 * Connects BarConfirmOrderActivity's view fields to the layout by id, and routes taps on the
 * confirm button to onViewClicked. The button is also kept in a field of its own, so unbind can
 * remove its click listener after clearing the activity's fields.
 */
public class BarConfirmOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BarConfirmOrderActivity target;

  /**
   * Keeps the confirm button after binding so unbind can detach the listener that points back at
   * the activity.
   */
  private View view2131231396;

  @UiThread
  public BarConfirmOrderActivity_ViewBinding(BarConfirmOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BarConfirmOrderActivity_ViewBinding(final BarConfirmOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerMenu = Utils.findRequiredViewAsType(source, R.id.recycler_menu, "field 'recyclerMenu'", RecyclerView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.editOrderPerson = Utils.findRequiredViewAsType(source, R.id.edit_order_person, "field 'editOrderPerson'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    // Looked up once as a plain View: the same object is cast for the typed field and used for the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm_order, "field 'tvConfirmOrder' and method 'onViewClicked'");
    target.tvConfirmOrder = Utils.castView(view, R.id.tv_confirm_order, "field 'tvConfirmOrder'", TextView.class);
    view2131231396 = view;
    // ButterKnife's DebouncingOnClickListener ignores a second tap that arrives before the first
    // is handled, which keeps a fast double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BarConfirmOrderActivity target = this.target;
    // Unbinding twice throws, because target is already null the second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerMenu = null;
    target.tvOrderTime = null;
    target.editOrderPerson = null;
    target.editPhone = null;
    target.tvTotalPrice = null;
    target.tvConfirmOrder = null;

    // Removing the listener drops the anonymous class that captured target, so the button no
    // longer keeps the activity reachable.
    view2131231396.setOnClickListener(null);
    view2131231396 = null;

    super.unbind();
  }
}
