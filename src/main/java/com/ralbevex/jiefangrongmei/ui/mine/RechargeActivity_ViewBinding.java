/*
 * Binds RechargeActivity's six preset-amount buttons, its amount box and its pay button, and
 * routes every button's clicks to the single onViewClicked, which tells them apart by id. The
 * amount EditText is only looked up and gets no listener. Lookups throw if a required id is
 * missing or has the wrong type, so a layout mismatch fails when the binding is built. unbind
 * works once: it nulls the eight activity fields, detaches the seven listeners and finishes in the
 * base class.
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

public class RechargeActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null while bound; unbind uses a null value here to detect a second call.
   */
  private RechargeActivity target;

  /**
   * One reference per clickable view, so the listeners can still be removed after the activity's
   * fields are cleared. editMoney has no entry here because it has no listener.
   */
  private View tvPay30View;
  private View tvPay50View;
  private View tvPay100View;
  private View tvPay200View;
  private View tvPay300View;
  private View tvPay500View;
  private View tvPayView;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs, or the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each view is found once, cast to TextView for the activity's field and reused for the
    // listener; the same steps repeat for every button below.
    View view = Utils.findRequiredView(source, R.id.tv_pay30, "field 'tvPay30' and method 'onViewClicked'");
    target.tvPay30 = Utils.castView(view, R.id.tv_pay30, "field 'tvPay30'", TextView.class);
    tvPay30View = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so a fast double tap sends only one recharge request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay50, "field 'tvPay50' and method 'onViewClicked'");
    target.tvPay50 = Utils.castView(view, R.id.tv_pay50, "field 'tvPay50'", TextView.class);
    tvPay50View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay100, "field 'tvPay100' and method 'onViewClicked'");
    target.tvPay100 = Utils.castView(view, R.id.tv_pay100, "field 'tvPay100'", TextView.class);
    tvPay100View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay200, "field 'tvPay200' and method 'onViewClicked'");
    target.tvPay200 = Utils.castView(view, R.id.tv_pay200, "field 'tvPay200'", TextView.class);
    tvPay200View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay300, "field 'tvPay300' and method 'onViewClicked'");
    target.tvPay300 = Utils.castView(view, R.id.tv_pay300, "field 'tvPay300'", TextView.class);
    tvPay300View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay500, "field 'tvPay500' and method 'onViewClicked'");
    target.tvPay500 = Utils.castView(view, R.id.tv_pay500, "field 'tvPay500'", TextView.class);
    tvPay500View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // editMoney is bound by type only; onViewClicked reads its text when tv_pay is tapped.
    target.editMoney = Utils.findRequiredViewAsType(source, R.id.edit_money, "field 'editMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    // Throws on a second unbind, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPay30 = null;
    target.tvPay50 = null;
    target.tvPay100 = null;
    target.tvPay200 = null;
    target.tvPay300 = null;
    target.tvPay500 = null;
    target.editMoney = null;
    target.tvPay = null;

    // Removing the listeners drops the anonymous listeners' reference to the activity, which they
    // captured as the final target.
    tvPay30View.setOnClickListener(null);
    tvPay30View = null;
    tvPay50View.setOnClickListener(null);
    tvPay50View = null;
    tvPay100View.setOnClickListener(null);
    tvPay100View = null;
    tvPay200View.setOnClickListener(null);
    tvPay200View = null;
    tvPay300View.setOnClickListener(null);
    tvPay300View = null;
    tvPay500View.setOnClickListener(null);
    tvPay500View = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;

    super.unbind();
  }
}
