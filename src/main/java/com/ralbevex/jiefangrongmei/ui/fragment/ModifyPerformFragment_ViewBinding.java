/*
 * Wires ModifyPerformFragment to its inflated layout. It looks up the image grid, the description
 * editor and the release button by id and checks each view's type. Release clicks go to
 * onViewClicked through a debouncing listener. unbind clears the fields and the listener.
 */
package com.ralbevex.jiefangrongmei.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbevex.jiefangrongmei.R;

public class ModifyPerformFragment_ViewBinding implements Unbinder {
  private ModifyPerformFragment target;

  /**
   * Kept so unbind can detach the click listener from the release button.
   */
  private View releaseViewRef;

  public ModifyPerformFragment_ViewBinding(final ModifyPerformFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerImg = Utils.findRequiredViewAsType(source, R.id.recycler_img, "field 'recyclerImg'", RecyclerView.class);
    target.editDesc = Utils.findRequiredViewAsType(source, R.id.edit_desc, "field 'editDesc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_release, "field 'tvRelease' and method 'onViewClicked'");
    target.tvRelease = Utils.castView(view, R.id.tv_release, "field 'tvRelease'", TextView.class);
    releaseViewRef = view;
    // The debouncing listener filters rapid repeat taps, so one tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPerformFragment target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerImg = null;
    target.editDesc = null;
    target.tvRelease = null;

    releaseViewRef.setOnClickListener(null);
    releaseViewRef = null;
  }
}
