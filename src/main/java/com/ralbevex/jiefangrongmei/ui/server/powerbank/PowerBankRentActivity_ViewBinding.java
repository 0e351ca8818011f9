/*
 * Connects PowerBankRentActivity's seven views by id. The rent button and the agreement text also
 * get debounced click listeners that forward to onViewClicked. unbind clears every field, detaches
 * both listeners, and throws if it is called a second time.
 */
package com.ralbevex.jiefangrongmei.ui.server.powerbank;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.base.BaseActivity_ViewBinding;

public class PowerBankRentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PowerBankRentActivity target;

  /**
   * Only the two views with click listeners are stored, because unbind must detach their listeners
   * later.
   */
  private View view2131230812;

  private View view2131231474;

  @UiThread
  public PowerBankRentActivity_ViewBinding(PowerBankRentActivity target) {
    // This form uses the window's decor view as the lookup root for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PowerBankRentActivity_ViewBinding(final PowerBankRentActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType finds the view and casts it in one step, throwing if the id is
    // missing or the view has another type. It is used here for views that need no listener.
    target.tvBillingMethod = Utils.findRequiredViewAsType(source, R.id.tv_billing_method, "field 'tvBillingMethod'", TextView.class);
    target.tvDeviceStatus = Utils.findRequiredViewAsType(source, R.id.tv_device_status, "field 'tvDeviceStatus'", TextView.class);
    target.tvDeviceId = Utils.findRequiredViewAsType(source, R.id.tv_device_id, "field 'tvDeviceId'", TextView.class);
    target.tvDeviceNum = Utils.findRequiredViewAsType(source, R.id.tv_device_num, "field 'tvDeviceNum'", TextView.class);
    // Clickable views are found as a plain View first, so the same reference can be cast into the
    // field and also stored for unbind.
    view = Utils.findRequiredView(source, R.id.btn_rent, "field 'btnRent' and method 'onViewClicked'");
    target.btnRent = Utils.castView(view, R.id.btn_rent, "field 'btnRent'", Button.class);
    view2131230812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkbox gets no listener; onViewClicked reads its checked state only when the rent
    // button is pressed.
    target.chkProtocol = Utils.findRequiredViewAsType(source, R.id.chk_protocol, "field 'chkProtocol'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onViewClicked'");
    target.tvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    view2131231474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PowerBankRentActivity target = this.target;
    // The null check makes a repeated unbind fail loudly instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBillingMethod = null;
    target.tvDeviceStatus = null;
    target.tvDeviceId = null;
    target.tvDeviceNum = null;
    target.btnRent = null;
    target.chkProtocol = null;
    target.tvProtocol = null;

    // Detaching the listeners drops their references to the activity along with the cleared
    // fields.
    view2131230812.setOnClickListener(null);
    view2131230812 = null;
    view2131231474.setOnClickListener(null);
    view2131231474 = null;

    super.unbind();
  }
}
