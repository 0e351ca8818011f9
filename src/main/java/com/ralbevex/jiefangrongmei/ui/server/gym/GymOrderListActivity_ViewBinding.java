/*
 * Binds GymOrderListActivity's recyclerView and refreshLayout fields to the views with those ids
 * under a root view, and sets them back to null on unbind.
 */
package com.ralbevex.jiefangrongmei.ui.server.gym;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.base.BaseActivity_ViewBinding;

public class GymOrderListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GymOrderListActivity target;

  public GymOrderListActivity_ViewBinding(GymOrderListActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public GymOrderListActivity_ViewBinding(GymOrderListActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing id or a view of the wrong type fails here, and the description string names the
    // field in the error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GymOrderListActivity target = this.target;
    // Unbinding works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
