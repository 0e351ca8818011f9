/*
 * Wires ElectricityActivity's views from a root view. It assigns eleven view fields and routes
 * clicks on llView, tvRecharge, tvQuery and tvRechargeRecord to the activity's onViewClicked. Each
 * of those four clickable views is also kept in a private field, so unbind can detach its
 * listener. unbind nulls the activity's fields, removes the four listeners and then calls the base
 * binding's unbind; it may run only once.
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

public class ElectricityActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ElectricityActivity target;

  /**
   * These references stay valid after the activity's matching fields are nulled, which is why
   * unbind detaches the listeners through them.
   */
  private View llViewClickable;
  private View tvRechargeClickable;
  private View tvQueryClickable;
  private View tvRechargeRecordClickable;

  public ElectricityActivity_ViewBinding(ElectricityActivity target) {
    // The decor view contains these ids only once the activity's layout is set; before that the
    // required lookups fail and binding throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listeners below capture it.
   */
  public ElectricityActivity_ViewBinding(final ElectricityActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvWater = Utils.findRequiredViewAsType(source, R.id.tv_water, "field 'tvWater'", TextView.class);
    // findRequiredView followed by castView keeps the plain view object, which is needed for both
    // the field and the listener.
    view = Utils.findRequiredView(source, R.id.ll_view, "field 'llView' and method 'onViewClicked'");
    target.llView = Utils.castView(view, R.id.ll_view, "field 'llView'", LinearLayout.class);
    llViewClickable = view;
    // The debouncing listener suppresses rapid repeated clicks, so a quick double tap on llView
    // starts one refresh, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onViewClicked'");
    target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    tvRechargeClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_query, "field 'tvQuery' and method 'onViewClicked'");
    target.tvQuery = Utils.castView(view, R.id.tv_query, "field 'tvQuery'", TextView.class);
    tvQueryClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge_record, "field 'tvRechargeRecord' and method 'onViewClicked'");
    target.tvRechargeRecord = Utils.castView(view, R.id.tv_recharge_record, "field 'tvRechargeRecord'", TextView.class);
    tvRechargeRecordClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvRefreshTime = Utils.findRequiredViewAsType(source, R.id.tv_refresh_time, "field 'tvRefreshTime'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.tvRefreshText = Utils.findRequiredViewAsType(source, R.id.tv_refresh_text, "field 'tvRefreshText'", TextView.class);
    target.llRefresh = Utils.findRequiredViewAsType(source, R.id.ll_refresh, "field 'llRefresh'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ElectricityActivity target = this.target;
    // Clearing target first makes any later unbind call throw here instead of nulling the fields a
    // second time.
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

    // Each listener captures the activity, so removing them after the fields are nulled stops
    // these views from keeping the activity reachable.
    llViewClickable.setOnClickListener(null);
    llViewClickable = null;
    tvRechargeClickable.setOnClickListener(null);
    tvRechargeClickable = null;
    tvQueryClickable.setOnClickListener(null);
    tvQueryClickable = null;
    tvRechargeRecordClickable.setOnClickListener(null);
    tvRechargeRecordClickable = null;

    super.unbind();
  }
}
