/*
 * Wires ChargingPileActivity to its layout. It finds the scan and charging-record text views in
 * the given root view and stores them in the activity's fields. Taps on both are routed to
 * onViewClicked through debouncing listeners. unbind reverses this by clearing the fields and
 * listeners, and it may run only once.
 */
package com.ralbevex.jiefangrongmei.ui.server.pile;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.base.BaseActivity_ViewBinding;

public class ChargingPileActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChargingPileActivity target;

  private View viewScanCode;
  private View viewChargingRecord;

  @UiThread
  public ChargingPileActivity_ViewBinding(ChargingPileActivity target) {
    // Uses the window's decor view as the root, so the views are looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargingPileActivity_ViewBinding(final ChargingPileActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with a message naming the field and method if the id is not in the
    // layout, so a missing view is reported at bind time.
    view = Utils.findRequiredView(source, R.id.tv_scan_code, "field 'tvScanCode' and method 'onViewClicked'");
    target.tvScanCode = Utils.castView(view, R.id.tv_scan_code, "field 'tvScanCode'", TextView.class);
    viewScanCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_charging_record, "field 'tvChargingRecord' and method 'onViewClicked'");
    target.tvChargingRecord = Utils.castView(view, R.id.tv_charging_record, "field 'tvChargingRecord'", TextView.class);
    viewChargingRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChargingPileActivity target = this.target;
    // A second unbind is rejected because target has already been set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvScanCode = null;
    target.tvChargingRecord = null;

    // Clearing the listeners releases their references to the activity before the view references
    // are dropped.
    viewScanCode.setOnClickListener(null);
    viewScanCode = null;
    viewChargingRecord.setOnClickListener(null);
    viewChargingRecord = null;

    super.unbind();
  }
}
