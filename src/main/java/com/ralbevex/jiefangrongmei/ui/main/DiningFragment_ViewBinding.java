/*
 * Attaches DiningFragment's order icon, title, list and refresh layout fields to views found by id
 * in the inflated layout. Taps on the order icon are routed to onViewClicked. The required-view
 * helpers fail during binding when an id is missing or has the wrong type. unbind clears every
 * field and the listener, and it may run only once.
 */
package com.ralbevex.jiefangrongmei.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralbevex.jiefangrongmei.R;

public class DiningFragment_ViewBinding implements Unbinder {
  /**
   * Nulled in unbind, which makes a repeated call detectable.
   */
  private DiningFragment target;

  /**
   * Kept only so that unbind can remove its click listener.
   */
  private View ivDiningOrderView;

  @UiThread
  public DiningFragment_ViewBinding(final DiningFragment target, View source) {
    this.target = target;

    View view;
    // A single lookup supplies both the field and the click target.
    view = Utils.findRequiredView(source, R.id.iv_dining_order, "field 'ivDiningOrder' and method 'onViewClicked'");
    target.ivDiningOrder = Utils.castView(view, R.id.iv_dining_order, "field 'ivDiningOrder'", ImageView.class);
    ivDiningOrderView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap does not open the order
    // list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.flTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'flTitle'", FrameLayout.class);
    target.recyclerHall = Utils.findRequiredViewAsType(source, R.id.recycler_hall, "field 'recyclerHall'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiningFragment target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDiningOrder = null;
    target.flTitle = null;
    target.recyclerHall = null;
    target.refreshLayout = null;

    // Removing the listener stops the icon from holding the fragment through the anonymous
    // listener.
    ivDiningOrderView.setOnClickListener(null);
    ivDiningOrderView = null;
  }
}
