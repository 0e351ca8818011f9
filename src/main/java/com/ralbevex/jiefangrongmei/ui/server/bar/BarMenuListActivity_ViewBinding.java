/*
 * Fills BarMenuListActivity's annotated view fields from its layout and routes clicks on the cart
 * icon and the settle button to onViewClicked(View), whose switch on the view id tells them apart;
 * unbind undoes all of it.
 */
package com.ralbevex.jiefangrongmei.ui.server.bar;

import android.support.annotation.UiThread;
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

public class BarMenuListActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity being bound; it is null once unbind has run, which is how a second unbind is
   * detected.
   */
  private BarMenuListActivity target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View ivCartImgView;

  private View tvToBalanceView;

  @UiThread
  public BarMenuListActivity_ViewBinding(BarMenuListActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BarMenuListActivity_ViewBinding(final BarMenuListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws when the id is missing from the layout or has another type, and
    // the quoted field name appears in the message.
    target.recyclerClassify = Utils.findRequiredViewAsType(source, R.id.recycler_classify, "field 'recyclerClassify'", RecyclerView.class);
    target.recyclerMenu = Utils.findRequiredViewAsType(source, R.id.recycler_menu, "field 'recyclerMenu'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_cart_img, "field 'ivCartImg' and method 'onViewClicked'");
    target.ivCartImg = Utils.castView(view, R.id.iv_cart_img, "field 'ivCartImg'", ImageView.class);
    ivCartImgView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_balance, "field 'tvToBalance' and method 'onViewClicked'");
    target.tvToBalance = Utils.castView(view, R.id.tv_to_balance, "field 'tvToBalance'", TextView.class);
    tvToBalanceView = view;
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
    BarMenuListActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and listeners stops the binding and the views from holding each other
    // after the screen goes away; the base class unbinds last.
    target.recyclerClassify = null;
    target.recyclerMenu = null;
    target.ivCartImg = null;
    target.tvPrice = null;
    target.tvToBalance = null;
    target.llBottom = null;
    target.bottomSheetLayout = null;

    ivCartImgView.setOnClickListener(null);
    ivCartImgView = null;
    tvToBalanceView.setOnClickListener(null);
    tvToBalanceView = null;

    super.unbind();
  }
}
