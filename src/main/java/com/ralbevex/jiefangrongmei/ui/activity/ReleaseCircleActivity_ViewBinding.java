/*
 * Finds the post screen's text field, three buttons, preview image and file label in the given
 * root, and stores them in the activity. Each of the three buttons gets a debounced listener that
 * forwards the click to onViewClicked. unbind nulls the activity's fields, removes those
 * listeners, then lets the base binding release its own views.
 */
package com.ralbevex.jiefangrongmei.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.base.BaseActivity_ViewBinding;

/**
 * Butter Knife binding: add-picture, add-video and publish all call onViewClicked.
 */
public class ReleaseCircleActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ReleaseCircleActivity target;

  /**
   * The clickable views are also kept here, because unbind must still reach them to remove their
   * listeners after the activity's fields are nulled.
   */
  private View tvAddImgView;

  private View tvAddVideoView;

  private View tvReleaseView;

  @UiThread
  public ReleaseCircleActivity_ViewBinding(ReleaseCircleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseCircleActivity_ViewBinding(final ReleaseCircleActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    // findRequiredView throws if the id is absent. The description names both the field and the
    // click method, so that error says what needed the view.
    view = Utils.findRequiredView(source, R.id.tv_add_img, "field 'tvAddImg' and method 'onViewClicked'");
    // castView checks that the found view is a TextView before it is stored.
    target.tvAddImg = Utils.castView(view, R.id.tv_add_img, "field 'tvAddImg'", TextView.class);
    tvAddImgView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's pass of the
    // main thread has finished, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_video, "field 'tvAddVideo' and method 'onViewClicked'");
    target.tvAddVideo = Utils.castView(view, R.id.tv_add_video, "field 'tvAddVideo'", TextView.class);
    tvAddVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvFile = Utils.findRequiredViewAsType(source, R.id.tv_file, "field 'tvFile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_release, "field 'tvRelease' and method 'onViewClicked'");
    target.tvRelease = Utils.castView(view, R.id.tv_release, "field 'tvRelease'", TextView.class);
    tvReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReleaseCircleActivity target = this.target;
    // Throws on a second unbind, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editContent = null;
    target.tvAddImg = null;
    target.tvAddVideo = null;
    target.ivImg = null;
    target.tvFile = null;
    target.tvRelease = null;

    // Removing the listeners stops a late click from calling into an activity whose view fields
    // are already null.
    tvAddImgView.setOnClickListener(null);
    tvAddImgView = null;
    tvAddVideoView.setOnClickListener(null);
    tvAddVideoView = null;
    tvReleaseView.setOnClickListener(null);
    tvReleaseView = null;

    super.unbind();
  }
}
