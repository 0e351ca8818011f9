/*
 * Binds PayManagerActivity's three password text views and sends each one's clicks to the
 * activity's onViewClicked. Construction looks up each id under the given root, or under the
 * window's decor view in the one-argument form, and throws if a view is missing or has the wrong
 * type. unbind clears the activity's fields, detaches the three listeners and hands off to the
 * base binding; a null target marks it as done.
 */
package com.ralbevex.jiefangrongmei.ui.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.base.BaseActivity_ViewBinding;

public class PayManagerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PayManagerActivity target;

  /**
   * Held here because unbind nulls the activity's fields before it removes the listeners.
   */
  private View tvSetPasswordView;
  private View tvChangePasswordView;
  private View tvForgetPasswordView;

  @UiThread
  public PayManagerActivity_ViewBinding(PayManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayManagerActivity_ViewBinding(final PayManagerActivity target, View source) {
    super(target, source);

    this.target = target;

    // The found view is stored both in the activity's field, after castView checks that it is a
    // TextView, and in tvSetPasswordView for later removal of the listener.
    View view = Utils.findRequiredView(source, R.id.tv_set_password, "field 'tvSetPassword' and method 'onViewClicked'");
    target.tvSetPassword = Utils.castView(view, R.id.tv_set_password, "field 'tvSetPassword'", TextView.class);
    tvSetPasswordView = view;
    // The debouncing listener ignores a repeat tap that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_password, "field 'tvChangePassword' and method 'onViewClicked'");
    target.tvChangePassword = Utils.castView(view, R.id.tv_change_password, "field 'tvChangePassword'", TextView.class);
    tvChangePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onViewClicked'");
    target.tvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
    tvForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayManagerActivity target = this.target;
    // Throws on a second unbind, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSetPassword = null;
    target.tvChangePassword = null;
    target.tvForgetPassword = null;

    tvSetPasswordView.setOnClickListener(null);
    tvSetPasswordView = null;
    tvChangePasswordView.setOnClickListener(null);
    tvChangePasswordView = null;
    tvForgetPasswordView.setOnClickListener(null);
    tvForgetPasswordView = null;

    super.unbind();
  }
}
