/*
 * Looks up RoomChooseFragment's RecyclerView and SmartRefreshLayout by id under the given root
 * view and stores them in its fields. unbind sets both fields back to null and drops the target
 * reference, so a second unbind throws IllegalStateException.
 */
package com.ralbevex.jiefangrongmei.ui.room;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralbevex.jiefangrongmei.R;

public class RoomChooseFragment_ViewBinding implements Unbinder {
  private RoomChooseFragment target;

  @UiThread
  public RoomChooseFragment_ViewBinding(RoomChooseFragment target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is missing under source or the view
    // has another type.
    target.recyclerRoom = Utils.findRequiredViewAsType(source, R.id.recycler_room, "field 'recyclerRoom'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RoomChooseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerRoom = null;
    target.refreshLayout = null;
  }
}
