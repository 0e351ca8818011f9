/*
 * Connects PowerBankActivity's two TextViews to the views in its layout by id. Clicks on both are
 * sent to onViewClicked through ButterKnife's DebouncingOnClickListener. unbind clears the fields
 * and removes both listeners, and it may run only once.
 */
package com.ralbevex.jiefangrongmei.ui.server.powerbank;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.base.BaseActivity_ViewBinding;

public class PowerBankActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PowerBankActivity target;

  /**
   * The clickable views are stored so that unbind can later detach their listeners.
   */
  private View view2131231496;

  private View view2131231384;

  @UiThread
  public PowerBankActivity_ViewBinding(PowerBankActivity target) {
    // With no explicit root, ids are looked up under the window's decor view, which covers the
    // whole content set by the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PowerBankActivity_ViewBinding(final PowerBankActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.tv_scan_code, "field 'tvScanCode' and method 'onViewClicked'");
    target.tvScanCode = Utils.castView(view, R.id.tv_scan_code, "field 'tvScanCode'", TextView.class);
    view2131231496 = view;
    // Both listeners call the same onViewClicked, which tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_charging_record, "field 'tvChargingRecord' and method 'onViewClicked'");
    target.tvChargingRecord = Utils.castView(view, R.id.tv_charging_record, "field 'tvChargingRecord'", TextView.class);
    view2131231384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PowerBankActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvScanCode = null;
    target.tvChargingRecord = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listener classes.
    view2131231496.setOnClickListener(null);
    view2131231496 = null;
    view2131231384.setOnClickListener(null);
    view2131231384 = null;

    super.unbind();
  }
}
