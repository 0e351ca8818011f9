/*
 * Connects WaterRateActivity's eleven view fields to a layout through ButterKnife's lookup
 * helpers. It sends debounced taps on four of them, llView, tvRecharge, tvQuery and
 * tvRechargeRecord, to onViewClicked, passing the tapped view so the activity can switch on its
 * id. The one-argument constructor searches the activity window's decor view. unbind may run only
 * once: it nulls the target and every bound field, detaches the four click listeners, then calls
 * BaseActivity_ViewBinding.unbind.
 */
package com.ralbevex.jiefangrongmei.ui.server;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.base.BaseActivity_ViewBinding;

public class WaterRateActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WaterRateActivity target;

  /**
   * These four fields hold the clickable views only so unbind can remove their listeners.
   */
  private View llViewClick;

  private View tvRechargeClick;

  private View tvQueryClick;

  private View tvRechargeRecordClick;

  public WaterRateActivity_ViewBinding(WaterRateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WaterRateActivity_ViewBinding(final WaterRateActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvWater = Utils.findRequiredViewAsType(source, R.id.tv_water, "field 'tvWater'", TextView.class);
    View view;
    // findRequiredView fails if ll_view is absent, and castView then checks the type before
    // assigning. A layout change that alters the view's class therefore fails here rather than
    // later.
    view = Utils.findRequiredView(source, R.id.ll_view, "field 'llView' and method 'onViewClicked'");
    target.llView = Utils.castView(view, R.id.ll_view, "field 'llView'", LinearLayout.class);
    llViewClick = view;
    // DebouncingOnClickListener drops rapid repeat taps, which also limits duplicate getData calls
    // from llView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onViewClicked'");
    target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    tvRechargeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_query, "field 'tvQuery' and method 'onViewClicked'");
    target.tvQuery = Utils.castView(view, R.id.tv_query, "field 'tvQuery'", TextView.class);
    tvQueryClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge_record, "field 'tvRechargeRecord' and method 'onViewClicked'");
    target.tvRechargeRecord = Utils.castView(view, R.id.tv_recharge_record, "field 'tvRechargeRecord'", TextView.class);
    tvRechargeRecordClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining fields are display-only and get no listener.
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvRefreshTime = Utils.findRequiredViewAsType(source, R.id.tv_refresh_time, "field 'tvRefreshTime'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.tvRefreshText = Utils.findRequiredViewAsType(source, R.id.tv_refresh_text, "field 'tvRefreshText'", TextView.class);
    target.llRefresh = Utils.findRequiredViewAsType(source, R.id.ll_refresh, "field 'llRefresh'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WaterRateActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvState = null;
    target.tvWater = null;
    target.llView = null;
    target.tvRecharge = null;
    target.tvQuery = null;
    target.tvRechargeRecord = null;
    target.tvCompanyName = null;
    target.tvRefreshTime = null;
    target.progressbar = null;
    target.tvRefreshText = null;
    target.llRefresh = null;

    // The listeners are removed because each anonymous listener holds a reference back to the
    // activity.
    llViewClick.setOnClickListener(null);
    llViewClick = null;
    tvRechargeClick.setOnClickListener(null);
    tvRechargeClick = null;
    tvQueryClick.setOnClickListener(null);
    tvQueryClick = null;
    tvRechargeRecordClick.setOnClickListener(null);
    tvRechargeRecordClick = null;

    // The parent class unbinds its own views last.
    super.unbind();
  }
}
