/*
 * Binds PerformConfirmOrderActivity's views in the ButterKnife style. Each view is looked up by id
 * under a root view, cast to its field type and stored in the activity. The minus, add, confirm
 * and face-photo views all route clicks to the activity's onViewClicked through debouncing
 * listeners. unbind reverses this, and it may run only once.
 */
package com.ralbevex.jiefangrongmei.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.base.BaseActivity_ViewBinding;

public class PerformConfirmOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind. A second unbind sees null and throws.
   */
  private PerformConfirmOrderActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners after the activity's fields
   * are cleared.
   */
  private View ivMinusClick;
  private View ivAddClick;
  private View tvConfirmClick;
  private View llSweepFaceClick;

  public PerformConfirmOrderActivity_ViewBinding(PerformConfirmOrderActivity target) {
    // The decor view is the lookup root, so the layout must already be inflated. A missing
    // required view makes the lookup fail.
    this(target, target.getWindow().getDecorView());
  }

  public PerformConfirmOrderActivity_ViewBinding(final PerformConfirmOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.iv_minus, "field 'ivMinus' and method 'onViewClicked'");
    target.ivMinus = Utils.castView(view, R.id.iv_minus, "field 'ivMinus'", ImageView.class);
    ivMinusClick = view;
    // DebouncingOnClickListener ignores a click that follows another ButterKnife-handled click too
    // closely, so rapid taps do not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    ivAddClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTotalText = Utils.findRequiredViewAsType(source, R.id.tv_total_text, "field 'tvTotalText'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.tvSweepFace = Utils.findRequiredViewAsType(source, R.id.tv_sweep_face, "field 'tvSweepFace'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sweep_face, "field 'llSweepFace' and method 'onViewClicked'");
    target.llSweepFace = Utils.castView(view, R.id.ll_sweep_face, "field 'llSweepFace'", LinearLayout.class);
    llSweepFaceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PerformConfirmOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated call hits the guard above instead of touching views
    // that are already cleared.
    this.target = null;

    target.ivCover = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvAddress = null;
    target.ivMinus = null;
    target.tvNum = null;
    target.ivAdd = null;
    target.tvTotalText = null;
    target.tvTotalPrice = null;
    target.tvConfirm = null;
    target.editName = null;
    target.editPhone = null;
    target.tvSweepFace = null;
    target.llSweepFace = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    ivMinusClick.setOnClickListener(null);
    ivMinusClick = null;
    ivAddClick.setOnClickListener(null);
    ivAddClick = null;
    tvConfirmClick.setOnClickListener(null);
    tvConfirmClick = null;
    llSweepFaceClick.setOnClickListener(null);
    llSweepFaceClick = null;

    // The base class clears its own bindings last, after this class's fields are released.
    super.unbind();
  }
}
