/*
 * Binds RegisterFragment's phone, code and password inputs and its send-code and register views to
 * the views found by id in the inflated layout. It also routes clicks on the two clickable views
 * to onViewClicked. The required-view helpers fail during binding when an id is missing or has the
 * wrong type, so the fields are never left null. unbind reverses everything and may run only once.
 */
package com.ralbevex.jiefangrongmei.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbevex.jiefangrongmei.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * Nulled in unbind, so it also serves as the flag that the bindings are already cleared.
   */
  private RegisterFragment target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View tvSendSmsView;
  private View tvRegisterView;

  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editSmsCode = Utils.findRequiredViewAsType(source, R.id.edit_sms_code, "field 'editSmsCode'", EditText.class);
    // One lookup supplies both the field and the click target, so the same view object is stored
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_send_sms, "field 'tvSendSms' and method 'onViewClicked'");
    target.tvSendSms = Utils.castView(view, R.id.tv_send_sms, "field 'tvSendSms'", TextView.class);
    tvSendSmsView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not send two code
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'editPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterFragment target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPhone = null;
    target.editSmsCode = null;
    target.tvSendSms = null;
    target.editPwd = null;
    target.tvRegister = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // listener classes.
    tvSendSmsView.setOnClickListener(null);
    tvSendSmsView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
  }
}
