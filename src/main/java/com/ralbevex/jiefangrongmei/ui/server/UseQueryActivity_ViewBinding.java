/*
 * Connects UseQueryActivity's tvDate, llDate and recyclerView fields to views in a layout through
 * ButterKnife's lookup helpers, and sends debounced taps on llDate to onViewClicked. The
 * one-argument constructor looks the views up in the activity window's decor view. unbind reverses
 * this once: it clears the fields and the click listener, then defers to BaseActivity_ViewBinding.
 */
package com.ralbevex.jiefangrongmei.ui.server;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.base.BaseActivity_ViewBinding;

public class UseQueryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UseQueryActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View llDateClick;

  public UseQueryActivity_ViewBinding(UseQueryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UseQueryActivity_ViewBinding(final UseQueryActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_date, "field 'llDate' and method 'onViewClicked'");
    target.llDate = Utils.castView(view, R.id.ll_date, "field 'llDate'", LinearLayout.class);
    llDateClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UseQueryActivity target = this.target;
    // Because target is nulled on the first unbind, a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.llDate = null;
    target.recyclerView = null;

    llDateClick.setOnClickListener(null);
    llDateClick = null;

    super.unbind();
  }
}
