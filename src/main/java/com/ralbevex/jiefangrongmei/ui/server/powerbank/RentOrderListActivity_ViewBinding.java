/*
 * Connects RentOrderListActivity's recyclerView and refreshLayout by id, with no click listeners.
 * unbind clears both fields and throws if it is called again.
 */
package com.ralbevex.jiefangrongmei.ui.server.powerbank;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.base.BaseActivity_ViewBinding;

public class RentOrderListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RentOrderListActivity target;

  @UiThread
  public RentOrderListActivity_ViewBinding(RentOrderListActivity target) {
    // The decor view is the root for the id lookups when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RentOrderListActivity_ViewBinding(RentOrderListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Both views are required; a missing id or a view of the wrong type throws with a message
    // naming the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RentOrderListActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
