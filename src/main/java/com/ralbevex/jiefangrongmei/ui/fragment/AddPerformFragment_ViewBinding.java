/*
 * Connects AddPerformFragment's form views to its fields and sends taps on the start time, end
 * time and release views to onViewClicked, then undoes all of it on unbind. The constructor looks
 * up every view under source and keeps the three clickable views in their own fields. unbind uses
 * those fields to take the listeners off before clearing them.
 */
package com.ralbevex.jiefangrongmei.ui.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbevex.jiefangrongmei.R;

public class AddPerformFragment_ViewBinding implements Unbinder {
  private AddPerformFragment target;

  private View startTimeView;

  private View endTimeView;

  private View releaseView;

  @UiThread
  public AddPerformFragment_ViewBinding(final AddPerformFragment target, View source) {
    this.target = target;

    View view;
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    // findRequiredView throws if the id is missing under source, and castView throws if the view
    // is not a TextView, so the layout must hold every bound id.
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    startTimeView = view;
    // DebouncingOnClickListener drops a click that arrives before an earlier click on any view
    // using it has been handled, so a quick double tap on release starts a single upload batch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are only looked up and cast, so no extra reference is kept for
    // them.
    target.editAddress = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'editAddress'", EditText.class);
    target.editFares = Utils.findRequiredViewAsType(source, R.id.edit_fares, "field 'editFares'", EditText.class);
    target.editSeatNumber = Utils.findRequiredViewAsType(source, R.id.edit_seat_number, "field 'editSeatNumber'", EditText.class);
    target.recyclerImg = Utils.findRequiredViewAsType(source, R.id.recycler_img, "field 'recyclerImg'", RecyclerView.class);
    target.editDesc = Utils.findRequiredViewAsType(source, R.id.edit_desc, "field 'editDesc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_release, "field 'tvRelease' and method 'onViewClicked'");
    target.tvRelease = Utils.castView(view, R.id.tv_release, "field 'tvRelease'", TextView.class);
    releaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddPerformFragment target = this.target;
    // Unbinding twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editName = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.editAddress = null;
    target.editFares = null;
    target.editSeatNumber = null;
    target.recyclerImg = null;
    target.editDesc = null;
    target.tvRelease = null;

    // The saved views lose their click listeners, so no later tap can reach onViewClicked once the
    // fragment's fields are null.
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    releaseView.setOnClickListener(null);
    releaseView = null;
  }
}
