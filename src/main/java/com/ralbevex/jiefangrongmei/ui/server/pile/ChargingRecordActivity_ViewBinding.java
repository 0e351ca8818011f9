/*
 * Binds the record list and its refresh container from the root view into ChargingRecordActivity's
 * fields. No click listeners are set here, because row taps go through the adapter's listener.
 * unbind clears both fields and throws on a second call.
 */
package com.ralbevex.jiefangrongmei.ui.server.pile;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.base.BaseActivity_ViewBinding;

public class ChargingRecordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChargingRecordActivity target;

  @UiThread
  public ChargingRecordActivity_ViewBinding(ChargingRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargingRecordActivity_ViewBinding(ChargingRecordActivity target, View source) {
    super(target, source);

    this.target = target;

    // Both lookups fail at bind time with the field name if the id is missing or the view has a
    // different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ChargingRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
