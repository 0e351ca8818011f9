/*
 * ButterKnife binding for GymActivity. It assigns the recycler and refresh views found in the root
 * to the activity's fields, and unbind sets them back to null before releasing the base binding.
 */
package com.ralbevex.jiefangrongmei.ui.server.gym;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.base.BaseActivity_ViewBinding;

public class GymActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GymActivity target;

  @UiThread
  public GymActivity_ViewBinding(GymActivity target) {
    // With no root given, the search uses the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GymActivity_ViewBinding(GymActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GymActivity target = this.target;
    // target being null marks a binding that has already been released, so a repeated unbind
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
