/*
 * Binds the thirteen views of PropertyActivity's layout to its fields with ButterKnife. It routes
 * the period row and the pay button to the activity's onViewClicked(View). unbind detaches the two
 * listeners, nulls every field, and then releases the base class bindings.
 */
package com.ralbevex.jiefangrongmei.ui.server;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.base.BaseActivity_ViewBinding;

public class PropertyActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared on the first unbind, so a second call is detected.
   */
  private PropertyActivity target;

  /**
   * The two clickable views are held only so their listeners can be removed in unbind.
   */
  private View llPeriodView;

  private View tvBuyTicketsView;

  @UiThread
  public PropertyActivity_ViewBinding(PropertyActivity target) {
    // Searches the whole window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PropertyActivity_ViewBinding(final PropertyActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup fails here if the id is missing or has the wrong type, and the quoted
    // field name appears in the error. A broken layout is therefore reported at bind time rather
    // than later.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvPeriod = Utils.findRequiredViewAsType(source, R.id.tv_period, "field 'tvPeriod'", TextView.class);
    // Looked up as a plain View first, so the same reference can be cast into the field and also
    // kept for removing its listener.
    view = Utils.findRequiredView(source, R.id.ll_period, "field 'llPeriod' and method 'onViewClicked'");
    target.llPeriod = Utils.castView(view, R.id.ll_period, "field 'llPeriod'", LinearLayout.class);
    llPeriodView = view;
    // Both listeners pass the clicked view on. The activity's switch on its id chooses between the
    // period dialog and the order request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvUnitprice = Utils.findRequiredViewAsType(source, R.id.tv_unitprice, "field 'tvUnitprice'", TextView.class);
    target.tvAmountPayable = Utils.findRequiredViewAsType(source, R.id.tv_amount_payable, "field 'tvAmountPayable'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy_tickets, "field 'tvBuyTickets' and method 'onViewClicked'");
    target.tvBuyTickets = Utils.castView(view, R.id.tv_buy_tickets, "field 'tvBuyTickets'", TextView.class);
    tvBuyTicketsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPropertyNotPay = Utils.findRequiredViewAsType(source, R.id.ll_property_not_pay, "field 'llPropertyNotPay'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PropertyActivity target = this.target;
    // Throws on a second unbind, because the first already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tvCompanyName = null;
    target.tvTime = null;
    target.tvState = null;
    target.llHeader = null;
    target.tvAccount = null;
    target.tvPeriod = null;
    target.llPeriod = null;
    target.tvArea = null;
    target.tvUnitprice = null;
    target.tvAmountPayable = null;
    target.tvBuyTickets = null;
    target.llPropertyNotPay = null;

    // Listeners are removed so these views no longer call into the released activity.
    llPeriodView.setOnClickListener(null);
    llPeriodView = null;
    tvBuyTicketsView.setOnClickListener(null);
    tvBuyTicketsView = null;

    // The base class's own bindings are released last.
    super.unbind();
  }
}
