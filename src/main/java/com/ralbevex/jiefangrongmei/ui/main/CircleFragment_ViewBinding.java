/*
 * Attaches CircleFragment's title, list, refresh layout and floating button fields to views found
 * by id in the inflated layout. Floating-button taps are sent to onViewClicked. unbind clears the
 * fields and the listener, and it may run only once.
 */
package com.ralbevex.jiefangrongmei.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralbevex.jiefangrongmei.R;

public class CircleFragment_ViewBinding implements Unbinder {
  /**
   * Nulled in unbind. A second call finds it null and throws.
   */
  private CircleFragment target;

  /**
   * Only the floating button is kept, because it is the only view here that gets a listener.
   */
  private View fabView;

  @UiThread
  public CircleFragment_ViewBinding(final CircleFragment target, View source) {
    this.target = target;

    View view;
    target.flTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'flTitle'", FrameLayout.class);
    target.recyclerCircle = Utils.findRequiredViewAsType(source, R.id.recycler_circle, "field 'recyclerCircle'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The view is looked up once and then cast, so the same object serves as the field and the
    // click target.
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onViewClicked'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    fabView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap does not start two
    // real-name checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flTitle = null;
    target.recyclerCircle = null;
    target.refreshLayout = null;
    target.fab = null;

    // Removing the listener stops the button from holding the fragment.
    fabView.setOnClickListener(null);
    fabView = null;
  }
}
