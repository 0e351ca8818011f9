/*
 * Attaches the activity's recycler view and refresh layout to its fields and clears them again on
 * unbind, on top of what BaseActivity_ViewBinding binds.
 */
package com.ralbevex.jiefangrongmei.ui.dining;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.base.BaseActivity_ViewBinding;

public class DiningOrderListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DiningOrderListActivity target;

  @UiThread
  public DiningOrderListActivity_ViewBinding(DiningOrderListActivity target) {
    // With only the activity given, its window's decor view is the root searched for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiningOrderListActivity_ViewBinding(DiningOrderListActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view has another
    // type, so the layout must contain both views.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DiningOrderListActivity target = this.target;
    // A second unbind throws because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
