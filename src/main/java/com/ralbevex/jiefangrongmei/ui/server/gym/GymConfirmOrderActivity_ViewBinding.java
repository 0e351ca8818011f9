/*
 * ButterKnife binding for GymConfirmOrderActivity. The constructor finds every bound view in the
 * root and assigns it to the matching activity field. It also attaches click listeners to the
 * minus, add and confirm views, and all three forward to onViewClicked. Those three views are kept
 * in this binding's own fields, so unbind can detach their listeners after clearing the activity's
 * references. unbind can run only once, and afterwards the binding holds no views.
 */
package com.ralbevex.jiefangrongmei.ui.server.gym;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.base.BaseActivity_ViewBinding;

public class GymConfirmOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private GymConfirmOrderActivity target;

  /**
   * Holds the minus view so unbind can remove its listener. The next two fields keep the add and
   * confirm views the same way.
   */
  private View view2131231026;

  private View view2131231014;

  private View view2131231395;

  @UiThread
  public GymConfirmOrderActivity_ViewBinding(GymConfirmOrderActivity target) {
    // With no root given, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GymConfirmOrderActivity_ViewBinding(final GymConfirmOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    // Reused for each clickable view: it is found untyped, cast to the field's type, stored in
    // this binding, and then given a listener.
    View view;
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.tvSweepFace = Utils.findRequiredViewAsType(source, R.id.tv_sweep_face, "field 'tvSweepFace'", TextView.class);
    target.llSweepFace = Utils.findRequiredViewAsType(source, R.id.ll_sweep_face, "field 'llSweepFace'", LinearLayout.class);
    // findRequiredView throws an exception naming the field and method if the layout lacks the id,
    // and castView then checks that the view has the expected type.
    view = Utils.findRequiredView(source, R.id.iv_minus, "field 'ivMinus' and method 'onViewClicked'");
    target.ivMinus = Utils.castView(view, R.id.iv_minus, "field 'ivMinus'", ImageView.class);
    view2131231026 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick. doClick passes
    // the clicked view on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    view2131231014 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
    target.tvApplyNum = Utils.findRequiredViewAsType(source, R.id.tv_apply_num, "field 'tvApplyNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view2131231395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GymConfirmOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvAddress = null;
    target.editName = null;
    target.editPhone = null;
    target.tvSweepFace = null;
    target.llSweepFace = null;
    target.ivMinus = null;
    target.tvNum = null;
    target.ivAdd = null;
    target.tvTotalNum = null;
    target.tvApplyNum = null;
    target.tvConfirm = null;

    // By this point the activity's fields are already null, so the binding's own stored views are
    // what let the listeners be removed.
    view2131231026.setOnClickListener(null);
    view2131231026 = null;
    view2131231014.setOnClickListener(null);
    view2131231014 = null;
    view2131231395.setOnClickListener(null);
    view2131231395 = null;

    // The base binding is released last, after this class has dropped all of its own references.
    super.unbind();
  }
}
