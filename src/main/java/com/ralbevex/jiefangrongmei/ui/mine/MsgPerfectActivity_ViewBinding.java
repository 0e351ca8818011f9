/*
 * Binds MsgPerfectActivity's name field, company row and submit button, and sends taps on the last
 * two through a debounced listener to the activity's onViewClicked. unbind nulls the activity's
 * fields and detaches both listeners; it may run only once.
 */
package com.ralbevex.jiefangrongmei.ui.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.base.BaseActivity_ViewBinding;

/**
 * Butter Knife binding: the company row and the submit button call onViewClicked.
 */
public class MsgPerfectActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MsgPerfectActivity target;

  private View tvCompanyView;

  private View tvSubmitView;

  @UiThread
  public MsgPerfectActivity_ViewBinding(MsgPerfectActivity target) {
    // Searches the activity window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgPerfectActivity_ViewBinding(final MsgPerfectActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    // The company row is both a field and a click target, so one lookup serves the cast, the kept
    // reference and the listener.
    view = Utils.findRequiredView(source, R.id.tv_company, "field 'tvCompany' and method 'onViewClicked'");
    target.tvCompany = Utils.castView(view, R.id.tv_company, "field 'tvCompany'", TextView.class);
    tvCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MsgPerfectActivity target = this.target;
    // A second unbind throws here rather than nulling views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editName = null;
    target.tvCompany = null;
    target.tvSubmit = null;

    // Detaching the listeners frees the rows' hold on the activity.
    tvCompanyView.setOnClickListener(null);
    tvCompanyView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;

    super.unbind();
  }
}
