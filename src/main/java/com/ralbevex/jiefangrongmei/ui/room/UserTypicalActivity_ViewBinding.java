/*
 * Binds UserTypicalActivity's user_typical_tv field to the TextView with id tv_user_typical, found
 * under a root view, and releases it on unbind; the one-argument constructor uses the window's
 * decor view as that root.
 */
package com.ralbevex.jiefangrongmei.ui.room;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.base.BaseActivity_ViewBinding;

public class UserTypicalActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UserTypicalActivity target;

  public UserTypicalActivity_ViewBinding(UserTypicalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserTypicalActivity_ViewBinding(UserTypicalActivity target, View source) {
    super(target, source);

    this.target = target;

    target.user_typical_tv = Utils.findRequiredViewAsType(source, R.id.tv_user_typical, "field 'user_typical_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    UserTypicalActivity target = this.target;
    // Clearing target before anything else makes a second unbind call fail with this exception
    // instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_typical_tv = null;

    super.unbind();
  }
}
