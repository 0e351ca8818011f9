/*
 * Binds the list, the refresh layout and the plate field of a CarListActivity, and makes the add
 * button call onViewClicked. The add button is not stored in the activity; only this binding keeps
 * it, so that unbind can drop its listener. unbind nulls the three activity fields, removes the
 * listener and then runs the base unbind.
 */
package com.ralbevex.jiefangrongmei.ui.server.parking;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.base.BaseActivity_ViewBinding;

/**
 * Butter Knife binding: the list, its refresh layout and the plate box; the add button calls
 * onViewClicked.
 */
public class CarListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CarListActivity target;

  private View tvAddView;

  @UiThread
  public CarListActivity_ViewBinding(CarListActivity target) {
    // Without a source view, the whole window is searched, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarListActivity_ViewBinding(final CarListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the id or holds another view type there.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.editNumberPlate = Utils.findRequiredViewAsType(source, R.id.edit_number_plate, "field 'editNumberPlate'", EditText.class);
    // The button is looked up only to attach the click; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is not passed on, because onViewClicked takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CarListActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.editNumberPlate = null;

    // Removing the listener stops the button from referring to the activity.
    tvAddView.setOnClickListener(null);
    tvAddView = null;

    super.unbind();
  }
}
