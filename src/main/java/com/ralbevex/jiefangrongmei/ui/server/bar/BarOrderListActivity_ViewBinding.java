/*
 * ButterKnife binding for BarOrderListActivity. The constructor finds the recycler and refresh
 * views in the given root and assigns them to the activity's fields. unbind clears those fields
 * again before handing off to the base binding.
 */
package com.ralbevex.jiefangrongmei.ui.server.bar;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.base.BaseActivity_ViewBinding;

public class BarOrderListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BarOrderListActivity target;

  @UiThread
  public BarOrderListActivity_ViewBinding(BarOrderListActivity target) {
    // With no root given, the window's decor view is searched, so the content layout has to be in
    // place first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BarOrderListActivity_ViewBinding(BarOrderListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BarOrderListActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
