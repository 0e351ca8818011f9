/*
 * Binds GymRoomDetailActivity's view fields to the views with those ids under a root view. It also
 * routes taps on tv_apply to the activity's onViewClicked through a debouncing listener. The apply
 * view is kept in a field of its own, so unbind can remove that listener. unbind also sets every
 * bound field back to null, and then lets the base binding unbind. Unbinding works once; a second
 * call throws because the target reference is already cleared.
 */
package com.ralbevex.jiefangrongmei.ui.server.gym;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.base.BaseActivity_ViewBinding;

public class GymRoomDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GymRoomDetailActivity target;

  /**
   * Kept so that unbind can detach the click listener it set on this view.
   */
  private View tvApplyView;

  public GymRoomDetailActivity_ViewBinding(GymRoomDetailActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public GymRoomDetailActivity_ViewBinding(final GymRoomDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvAddressDetail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'tvAddressDetail'", TextView.class);
    target.ivAddress = Utils.findRequiredViewAsType(source, R.id.iv_address, "field 'ivAddress'", ImageView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    // The apply view is first found as a plain View, because it needs both the field cast and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tvApply' and method 'onViewClicked'");
    target.tvApply = Utils.castView(view, R.id.tv_apply, "field 'tvApply'", TextView.class);
    tvApplyView = view;
    // The debouncing listener from ButterKnife ignores a rapid second tap, so one tap does not
    // open two confirm screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GymRoomDetailActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.llTime = null;
    target.tvAddress = null;
    target.tvAddressDetail = null;
    target.ivAddress = null;
    target.tvDetail = null;
    target.tvApply = null;

    // Removing the listener stops the view from holding the anonymous listener, which refers to
    // the activity.
    tvApplyView.setOnClickListener(null);
    tvApplyView = null;

    super.unbind();
  }
}
