/*
 * Binds YourDiscActivity's your_disc field to the TextView with id tv_your_disc under a root view,
 * and on unbind nulls it before the base binding's own unbind runs.
 */
package com.ralbevex.jiefangrongmei.ui.room;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.base.BaseActivity_ViewBinding;

public class YourDiscActivity_ViewBinding extends BaseActivity_ViewBinding {
  private YourDiscActivity target;

  public YourDiscActivity_ViewBinding(YourDiscActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YourDiscActivity_ViewBinding(YourDiscActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if tv_your_disc is missing or is not a TextView; the quoted text names the field in
    // that error message.
    target.your_disc = Utils.findRequiredViewAsType(source, R.id.tv_your_disc, "field 'your_disc'", TextView.class);
  }

  @Override
  public void unbind() {
    YourDiscActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.your_disc = null;

    super.unbind();
  }
}
