/*
 * Fills BarOrderDetailActivity's annotated view fields from its layout and sends clicks on the
 * action button to onViewClicked(), which takes no view argument; unbind undoes all of it.
 */
package com.ralbevex.jiefangrongmei.ui.server.bar;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.base.BaseActivity_ViewBinding;

public class BarOrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity being bound; it is null after unbind, which is how a repeated unbind is caught.
   */
  private BarOrderDetailActivity target;

  /**
   * Kept so that unbind can detach the button's click listener.
   */
  private View tvBtnView;

  @UiThread
  public BarOrderDetailActivity_ViewBinding(BarOrderDetailActivity target) {
    // Looks every view up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BarOrderDetailActivity_ViewBinding(final BarOrderDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing id or a view of another type makes the lookup throw, naming the field in the
    // message.
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.tvStateDesc = Utils.findRequiredViewAsType(source, R.id.tv_state_desc, "field 'tvStateDesc'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tvBtn' and method 'onViewClicked'");
    target.tvBtn = Utils.castView(view, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    tvBtnView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a double tap opens payment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerMenu = Utils.findRequiredViewAsType(source, R.id.recycler_menu, "field 'recyclerMenu'", RecyclerView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvDiningName = Utils.findRequiredViewAsType(source, R.id.tv_dining_name, "field 'tvDiningName'", TextView.class);
    target.tvDiningPhone = Utils.findRequiredViewAsType(source, R.id.tv_dining_phone, "field 'tvDiningPhone'", TextView.class);
    target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tvOrderCode'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
  }

  @Override
  public void unbind() {
    BarOrderDetailActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field and the listener releases the views; the base class's unbind runs last.
    target.tvOrderState = null;
    target.tvStateDesc = null;
    target.tvBtn = null;
    target.recyclerMenu = null;
    target.tvTotalPrice = null;
    target.tvDiningName = null;
    target.tvDiningPhone = null;
    target.tvOrderCode = null;
    target.tvOrderTime = null;
    target.tvPayType = null;

    tvBtnView.setOnClickListener(null);
    tvBtnView = null;

    super.unbind();
  }
}
