/*
 * Binds MainActivity's pager and navigation bar by view id and clears them again, on top of the
 * base binding. The one-argument constructor searches the window's decor view, and
 * findRequiredViewAsType fails if a view is missing or of the wrong type. unbind works once only:
 * it nulls the target first, so a second call throws.
 */
package com.ralbevex.jiefangrongmei.ui.main;

import android.support.annotation.UiThread;
import android.support.design.widget.BottomNavigationView;
import android.view.View;

import butterknife.internal.Utils;

import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.base.BaseActivity_ViewBinding;
import com.ralbevex.jiefangrongmei.view.NoScrollViewPager;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottomNavigation, "field 'bottomNavigation'", BottomNavigationView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.bottomNavigation = null;

    super.unbind();
  }
}
