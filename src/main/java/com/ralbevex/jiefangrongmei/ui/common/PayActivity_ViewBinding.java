/*
 * Binds PayActivity's fourteen view fields from the layout by id. Taps on the three pay-method
 * rows and on the pay button all go to the shared onViewClicked, which receives the tapped view so
 * it can switch on its id. unbind nulls every field and detaches the four listeners. Every lookup
 * is required, so a layout missing any of these ids throws during binding, naming the field.
 */
package com.ralbevex.jiefangrongmei.ui.common;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.base.BaseActivity_ViewBinding;

public class PayActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PayActivity target;

  /**
   * One saved view per click target, kept so unbind can still reach each view and remove its
   * listener after the target's fields are nulled.
   */
  private View wxPayView;

  private View unionPayView;

  private View toPayView;

  private View aliPayView;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivWxImg = Utils.findRequiredViewAsType(source, R.id.iv_wx_img, "field 'ivWxImg'", ImageView.class);
    target.tvWxText = Utils.findRequiredViewAsType(source, R.id.tv_wx_text, "field 'tvWxText'", TextView.class);
    target.chkWx = Utils.findRequiredViewAsType(source, R.id.chk_wx, "field 'chkWx'", CheckBox.class);
    // view is reused for each clickable target: it is found once untyped, then cast into the field
    // and given the listener, so both refer to the same instance.
    View view;
    view = Utils.findRequiredView(source, R.id.rl_wx_pay, "field 'rlWxPay' and method 'onViewClicked'");
    target.rlWxPay = Utils.castView(view, R.id.rl_wx_pay, "field 'rlWxPay'", RelativeLayout.class);
    wxPayView = view;
    // DebouncingOnClickListener ignores taps arriving in quick succession, which limits repeated
    // handling of double taps on these views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes p0, the clicked view, so onViewClicked can tell the four targets apart by getId.
        target.onViewClicked(p0);
      }
    });
    target.ivUnionImg = Utils.findRequiredViewAsType(source, R.id.iv_union_img, "field 'ivUnionImg'", ImageView.class);
    target.tvUnionText = Utils.findRequiredViewAsType(source, R.id.tv_union_text, "field 'tvUnionText'", TextView.class);
    target.chkUnion = Utils.findRequiredViewAsType(source, R.id.chk_union, "field 'chkUnion'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_union_pay, "field 'rlUnionPay' and method 'onViewClicked'");
    target.rlUnionPay = Utils.castView(view, R.id.rl_union_pay, "field 'rlUnionPay'", RelativeLayout.class);
    unionPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_pay, "field 'tvToPay' and method 'onViewClicked'");
    target.tvToPay = Utils.castView(view, R.id.tv_to_pay, "field 'tvToPay'", TextView.class);
    toPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Non-clickable views use the typed helper, which throws if the view is missing or is not of
    // the given class.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivAliImg = Utils.findRequiredViewAsType(source, R.id.iv_ali_img, "field 'ivAliImg'", ImageView.class);
    target.tvAliText = Utils.findRequiredViewAsType(source, R.id.tv_ali_text, "field 'tvAliText'", TextView.class);
    target.chkAli = Utils.findRequiredViewAsType(source, R.id.chk_ali, "field 'chkAli'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_ali_pay, "field 'rlAliPay' and method 'onViewClicked'");
    target.rlAliPay = Utils.castView(view, R.id.rl_ali_pay, "field 'rlAliPay'", RelativeLayout.class);
    aliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWxImg = null;
    target.tvWxText = null;
    target.chkWx = null;
    target.rlWxPay = null;
    target.ivUnionImg = null;
    target.tvUnionText = null;
    target.chkUnion = null;
    target.rlUnionPay = null;
    target.tvToPay = null;
    target.tvPrice = null;
    target.ivAliImg = null;
    target.tvAliText = null;
    target.chkAli = null;
    target.rlAliPay = null;

    // Listeners are removed through the saved views, not the target's fields, which were set to
    // null just above.
    wxPayView.setOnClickListener(null);
    wxPayView = null;
    unionPayView.setOnClickListener(null);
    unionPayView = null;
    toPayView.setOnClickListener(null);
    toPayView = null;
    aliPayView.setOnClickListener(null);
    aliPayView = null;

    super.unbind();
  }
}
