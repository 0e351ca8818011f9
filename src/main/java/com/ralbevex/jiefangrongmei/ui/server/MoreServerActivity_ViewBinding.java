/*
 * Binds MoreServerActivity's flBar and flFitness fields and routes clicks on four frames (fl_bar,
 * fl_fitness, fl_charging_pile and fl_power_bank) to the activity's onViewClicked. Each clicked
 * view is kept in a private field, so unbind can detach its listener after nulling the two
 * activity fields. unbind may run only once, and then it hands over to the base binding.
 */
package com.ralbevex.jiefangrongmei.ui.server;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.base.BaseActivity_ViewBinding;

public class MoreServerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MoreServerActivity target;

  private View flBarClickable;
  private View flFitnessClickable;
  private View flChargingPileClickable;
  private View flPowerBankClickable;

  public MoreServerActivity_ViewBinding(MoreServerActivity target) {
    // The decor view contains these ids only once the activity's layout is set, so this
    // constructor must run after that.
    this(target, target.getWindow().getDecorView());
  }

  public MoreServerActivity_ViewBinding(final MoreServerActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fl_bar, "field 'flBar' and method 'onViewClicked'");
    target.flBar = Utils.castView(view, R.id.fl_bar, "field 'flBar'", FrameLayout.class);
    flBarClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_fitness, "field 'flFitness' and method 'onViewClicked'");
    target.flFitness = Utils.castView(view, R.id.fl_fitness, "field 'flFitness'", FrameLayout.class);
    flFitnessClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These two views have no activity field, so the lookup only requires that they exist, and the
    // error text names just the method.
    view = Utils.findRequiredView(source, R.id.fl_charging_pile, "method 'onViewClicked'");
    flChargingPileClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_power_bank, "method 'onViewClicked'");
    flPowerBankClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MoreServerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind throw at the check above.
    this.target = null;

    target.flBar = null;
    target.flFitness = null;

    // Each listener captures the activity, so detaching all four stops these views from keeping it
    // reachable.
    flBarClickable.setOnClickListener(null);
    flBarClickable = null;
    flFitnessClickable.setOnClickListener(null);
    flFitnessClickable = null;
    flChargingPileClickable.setOnClickListener(null);
    flChargingPileClickable = null;
    flPowerBankClickable.setOnClickListener(null);
    flPowerBankClickable = null;

    super.unbind();
  }
}
