/*
 * Connects ChargingPileSelActivity to its layout by finding six required views in the root view
 * and writing them into the activity's fields. Only the duration row and the pay button get click
 * listeners. Both forward to onViewClicked, which tells them apart by view id. unbind clears every
 * field and listener, and throws if the bindings were already cleared.
 */
package com.ralbevex.jiefangrongmei.ui.server.pile;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.base.BaseActivity_ViewBinding;

public class ChargingPileSelActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChargingPileSelActivity target;

  private View viewLlSelectTime;
  private View viewTvPay;

  @UiThread
  public ChargingPileSelActivity_ViewBinding(ChargingPileSelActivity target) {
    // Binds against the window's decor view, so the layout must already be in the window for the
    // required lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargingPileSelActivity_ViewBinding(final ChargingPileSelActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts the view; a missing or wrongly typed view fails
    // here with the field name in the message.
    target.tvDeviceId = Utils.findRequiredViewAsType(source, R.id.tv_device_id, "field 'tvDeviceId'", TextView.class);
    target.recyclerPort = Utils.findRequiredViewAsType(source, R.id.recycler_port, "field 'recyclerPort'", RecyclerView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_time, "field 'llSelectTime' and method 'onViewClicked'");
    target.llSelectTime = Utils.castView(view, R.id.ll_select_time, "field 'llSelectTime'", LinearLayout.class);
    viewLlSelectTime = view;
    // The debouncing listener collapses rapid repeated taps, so a quick double tap on the duration
    // row opens a single picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    viewTvPay = view;
    // The same debouncing keeps a fast double tap on pay from reaching onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChargingPileSelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeviceId = null;
    target.recyclerPort = null;
    target.tvDuration = null;
    target.llSelectTime = null;
    target.tvMoney = null;
    target.tvPay = null;

    // Listeners are removed through the view references kept in this binding, because the matching
    // fields on target were set to null above.
    viewLlSelectTime.setOnClickListener(null);
    viewLlSelectTime = null;
    viewTvPay.setOnClickListener(null);
    viewTvPay = null;

    super.unbind();
  }
}
