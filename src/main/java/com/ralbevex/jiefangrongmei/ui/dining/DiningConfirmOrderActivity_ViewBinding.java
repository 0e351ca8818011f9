/*
 * Connects the order confirmation activity's seven view fields to views found under a root view
 * and routes clicks on the confirm label to onViewClicked. unbind reverses this: it nulls the
 * fields, detaches the click listener, then lets the base binding release its own part.
 */
package com.ralbevex.jiefangrongmei.ui.dining;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.base.BaseActivity_ViewBinding;

public class DiningConfirmOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DiningConfirmOrderActivity target;

  /**
   * Kept so unbind can detach the listener after target.tvConfirmOrder has been nulled.
   */
  private View tvConfirmOrderView;

  public DiningConfirmOrderActivity_ViewBinding(DiningConfirmOrderActivity target) {
    // Uses the window's decor view as the root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listener below captures it.
   */
  public DiningConfirmOrderActivity_ViewBinding(final DiningConfirmOrderActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.recyclerMenu = Utils.findRequiredViewAsType(source, R.id.recycler_menu, "field 'recyclerMenu'", RecyclerView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.editOrderPerson = Utils.findRequiredViewAsType(source, R.id.edit_order_person, "field 'editOrderPerson'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editRemark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'editRemark'", EditText.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    // One lookup serves both the field and the click binding; if the id is missing, the error
    // message names both.
    View view = Utils.findRequiredView(source, R.id.tv_confirm_order, "field 'tvConfirmOrder' and method 'onViewClicked'");
    target.tvConfirmOrder = Utils.castView(view, R.id.tv_confirm_order, "field 'tvConfirmOrder'", TextView.class);
    tvConfirmOrderView = view;
    // The debouncing listener ignores clicks that arrive too close together, so a double tap does
    // not submit the order twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DiningConfirmOrderActivity target = this.target;
    // A second unbind throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerMenu = null;
    target.tvOrderTime = null;
    target.editOrderPerson = null;
    target.editPhone = null;
    target.editRemark = null;
    target.tvTotalPrice = null;
    target.tvConfirmOrder = null;

    // Detaching the listener drops the view's reference to the activity held through the anonymous
    // class.
    tvConfirmOrderView.setOnClickListener(null);
    tvConfirmOrderView = null;

    // Base cleanup runs last, after this binding has released its own references.
    super.unbind();
  }
}
