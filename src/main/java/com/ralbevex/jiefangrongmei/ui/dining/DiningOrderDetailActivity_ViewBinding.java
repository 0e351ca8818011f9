/*
 * Binds DiningOrderDetailActivity's views from a source view, the decor view by default, onto its
 * fields. It wires the tv_btn button to the no-argument onViewClicked through a debouncing
 * listener. unbind nulls every field, detaches that listener and works once.
 */
package com.ralbevex.jiefangrongmei.ui.dining;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.base.BaseActivity_ViewBinding;

public class DiningOrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private DiningOrderDetailActivity target;

  /**
   * Keeps the action button view so unbind can remove its listener.
   */
  private View view2131231378;

  public DiningOrderDetailActivity_ViewBinding(DiningOrderDetailActivity target) {
    // Uses the whole window as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public DiningOrderDetailActivity_ViewBinding(final DiningOrderDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Required lookups throw if the id is missing or the view is not a TextView.
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.tvStateDesc = Utils.findRequiredViewAsType(source, R.id.tv_state_desc, "field 'tvStateDesc'", TextView.class);
    View view;
    // One lookup fills tvBtn and attaches the click handler.
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tvBtn' and method 'onViewClicked'");
    target.tvBtn = Utils.castView(view, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    view2131231378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, since the activity's handler takes no arguments.
        target.onViewClicked();
      }
    });
    target.recyclerMenu = Utils.findRequiredViewAsType(source, R.id.recycler_menu, "field 'recyclerMenu'", RecyclerView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvDiningName = Utils.findRequiredViewAsType(source, R.id.tv_dining_name, "field 'tvDiningName'", TextView.class);
    target.tvDiningPhone = Utils.findRequiredViewAsType(source, R.id.tv_dining_phone, "field 'tvDiningPhone'", TextView.class);
    target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tvOrderCode'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
  }

  @Override
  public void unbind() {
    DiningOrderDetailActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderState = null;
    target.tvStateDesc = null;
    target.tvBtn = null;
    target.recyclerMenu = null;
    target.tvTotalPrice = null;
    target.tvDiningName = null;
    target.tvDiningPhone = null;
    target.tvOrderCode = null;
    target.tvOrderTime = null;
    target.tvPayType = null;

    // Detaching the listener drops the button's reference back to the activity.
    view2131231378.setOnClickListener(null);
    view2131231378 = null;

    super.unbind();
  }
}
