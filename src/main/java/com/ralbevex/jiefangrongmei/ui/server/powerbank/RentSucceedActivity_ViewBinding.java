/*
 * Connects RentSucceedActivity's five TextViews by id, with no click listeners. unbind clears each
 * field and throws if it is called after the bindings are already cleared.
 */
package com.ralbevex.jiefangrongmei.ui.server.powerbank;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.base.BaseActivity_ViewBinding;

public class RentSucceedActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RentSucceedActivity target;

  @UiThread
  public RentSucceedActivity_ViewBinding(RentSucceedActivity target) {
    // The window's decor view is the lookup root for every id in this form.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RentSucceedActivity_ViewBinding(RentSucceedActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required and typed, so a missing id or a non-TextView view throws with a
    // message naming the field.
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tv_site, "field 'tvSite'", TextView.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
  }

  @Override
  public void unbind() {
    RentSucceedActivity target = this.target;
    // The null check turns a second unbind into an IllegalStateException instead of a silent
    // repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvState = null;
    target.tvOrderNo = null;
    target.tvTime = null;
    target.tvSite = null;
    target.tvDeviceName = null;

    super.unbind();
  }
}
