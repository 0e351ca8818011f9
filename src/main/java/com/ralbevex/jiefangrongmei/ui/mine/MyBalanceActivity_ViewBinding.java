/*
 * Connects MyBalanceActivity's view fields to views in the inflated layout and routes clicks on
 * the pay and more-record buttons to its onViewClicked. The one-argument constructor searches the
 * window's decor view; the two-argument form takes any root view. unbind nulls the activity's
 * fields, detaches both click listeners, hands off to the base binding, and may be called only
 * once.
 */
package com.ralbevex.jiefangrongmei.ui.mine;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.base.BaseActivity_ViewBinding;

public class MyBalanceActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null while bound; unbind sets it to null, which marks the binding as cleared.
   */
  private MyBalanceActivity target;

  /**
   * Kept separately because unbind nulls the activity's own fields before it removes the
   * listeners.
   */
  private View tvToPayView;
  private View tvMoreRecordView;

  @UiThread
  public MyBalanceActivity_ViewBinding(MyBalanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBalanceActivity_ViewBinding(final MyBalanceActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each findRequired call throws if the id is missing or the view has another type, so a layout
    // mismatch fails when the binding is built rather than later.
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.tv_to_pay, "field 'tvToPay' and method 'onViewClicked'");
    target.tvToPay = Utils.castView(view, R.id.tv_to_pay, "field 'tvToPay'", TextView.class);
    tvToPayView = view;
    // DebouncingOnClickListener ignores a second tap that arrives before the first has been
    // handled, so a fast double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerPayRecord = Utils.findRequiredViewAsType(source, R.id.recycler_pay_record, "field 'recyclerPayRecord'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_record, "field 'tvMoreRecord' and method 'onViewClicked'");
    target.tvMoreRecord = Utils.castView(view, R.id.tv_more_record, "field 'tvMoreRecord'", TextView.class);
    tvMoreRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyBalanceActivity target = this.target;
    // A second call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBalance = null;
    target.tvToPay = null;
    target.recyclerPayRecord = null;
    target.tvMoreRecord = null;
    target.refreshLayout = null;

    // Removing the listeners drops the anonymous listeners' reference to the activity.
    tvToPayView.setOnClickListener(null);
    tvToPayView = null;
    tvMoreRecordView.setOnClickListener(null);
    tvMoreRecordView = null;

    super.unbind();
  }
}
