/*
 * Finds the order list and its refresh layout in the fragment's root view and stores them in the
 * fragment; unbind nulls both.
 */
package com.ralbevex.jiefangrongmei.ui.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralbevex.jiefangrongmei.R;

/**
 * Butter Knife binding: the list and its refresh layout.
 */
public class PerformanceOrderFragment_ViewBinding implements Unbinder {
  private PerformanceOrderFragment target;

  /**
   * Unlike the activity bindings, this one has no constructor that finds its own root, so the root
   * view must be passed in.
   */
  @UiThread
  public PerformanceOrderFragment_ViewBinding(PerformanceOrderFragment target, View source) {
    this.target = target;

    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerList'", RecyclerView.class);
    target.refreshList = Utils.findRequiredViewAsType(source, R.id.refresh_list, "field 'refreshList'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PerformanceOrderFragment target = this.target;
    // Throws if unbind is called a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerList = null;
    target.refreshList = null;
  }
}
