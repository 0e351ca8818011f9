/*
 * Connects a PaymentAuthenticationActivity to its layout with ButterKnife. The constructor looks
 * up four views by id, stores them in the activity's fields, and sends clicks on the company
 * chooser and the next button to the activity's onViewClicked(View). unbind undoes all of this,
 * and can run only once.
 */
package com.ralbevex.jiefangrongmei.ui.server;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.base.BaseActivity_ViewBinding;

public class PaymentAuthenticationActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by the first unbind, so a second call is detected and rejected.
   */
  private PaymentAuthenticationActivity target;

  /**
   * This view and tvNextView are kept only so unbind can detach their click listeners.
   */
  private View tvChooseCompanyView;

  private View tvNextView;

  @UiThread
  public PaymentAuthenticationActivity_ViewBinding(PaymentAuthenticationActivity target) {
    // Uses the window's decor view as the root, so each id is searched for across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentAuthenticationActivity_ViewBinding(final PaymentAuthenticationActivity target, View source) {
    // The base class binds its own fields first, from the same root view.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_choose_company, "field 'tvChooseCompany' and method 'onViewClicked'");
    target.tvChooseCompany = Utils.castView(view, R.id.tv_choose_company, "field 'tvChooseCompany'", TextView.class);
    tvChooseCompanyView = view;
    // Both click targets call the same onViewClicked(View), which must tell them apart by the
    // view's id. The debouncing listener filters out rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editAccount = Utils.findRequiredViewAsType(source, R.id.edit_account, "field 'editAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", Button.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
  }

  @Override
  public void unbind() {
    PaymentAuthenticationActivity target = this.target;
    // target is nulled before any field is cleared, so a repeated unbind throws instead of
    // touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChooseCompany = null;
    target.editAccount = null;
    target.tvNext = null;
    target.tvType = null;

    tvChooseCompanyView.setOnClickListener(null);
    tvChooseCompanyView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;

    super.unbind();
  }
}
