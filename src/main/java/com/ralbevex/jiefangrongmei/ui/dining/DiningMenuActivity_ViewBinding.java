/*
 * Binds DiningMenuActivity's views from a source view, the window's decor view by default, and
 * assigns them to the activity's fields. It routes clicks on the cart icon and the settle button
 * to onViewClicked through debouncing listeners. unbind clears every field and listener and works
 * once per binding.
 */
package com.ralbevex.jiefangrongmei.ui.dining;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.base.BaseActivity_ViewBinding;

public class DiningMenuActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private DiningMenuActivity target;

  /**
   * Keeps the cart icon view so unbind can detach its listener.
   */
  private View view2131231017;

  /**
   * Keeps the settle button view for the same reason.
   */
  private View view2131231515;

  public DiningMenuActivity_ViewBinding(DiningMenuActivity target) {
    // Uses the whole window as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public DiningMenuActivity_ViewBinding(final DiningMenuActivity target, View source) {
    super(target, source);

    this.target = target;

    // The required-view lookups throw if the id is absent or the view has the wrong type, so a
    // layout missing any of these ids fails here.
    target.recyclerClassify = Utils.findRequiredViewAsType(source, R.id.recycler_classify, "field 'recyclerClassify'", RecyclerView.class);
    target.recyclerMenu = Utils.findRequiredViewAsType(source, R.id.recycler_menu, "field 'recyclerMenu'", RecyclerView.class);
    View view;
    // One lookup serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.iv_cart_img, "field 'ivCartImg' and method 'onViewClicked'");
    target.ivCartImg = Utils.castView(view, R.id.iv_cart_img, "field 'ivCartImg'", ImageView.class);
    view2131231017 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_balance, "field 'tvToBalance' and method 'onViewClicked'");
    target.tvToBalance = Utils.castView(view, R.id.tv_to_balance, "field 'tvToBalance'", TextView.class);
    view2131231515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.bottomSheetLayout = Utils.findRequiredViewAsType(source, R.id.bottomSheetLayout, "field 'bottomSheetLayout'", BottomSheetLayout.class);
  }

  @Override
  public void unbind() {
    DiningMenuActivity target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerClassify = null;
    target.recyclerMenu = null;
    target.ivCartImg = null;
    target.tvPrice = null;
    target.tvToBalance = null;
    target.llBottom = null;
    target.bottomSheetLayout = null;

    // Removing the listeners stops the views from keeping a reference to the activity.
    view2131231017.setOnClickListener(null);
    view2131231017 = null;
    view2131231515.setOnClickListener(null);
    view2131231515 = null;

    super.unbind();
  }
}
