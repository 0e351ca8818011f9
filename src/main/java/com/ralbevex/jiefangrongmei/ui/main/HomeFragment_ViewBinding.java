/*
 * Binds HomeFragment's fields to views found by id in the inflated layout and routes clicks on
 * eight of them to onViewClicked through ButterKnife's debouncing listener. unbind reverses both
 * steps. The constructor needs the layout already inflated, and unbind can run only once.
 */
package com.ralbevex.jiefangrongmei.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sunfusheng.marqueeview.MarqueeView;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.view.Banner;

/**
 * Implements Unbinder so the fragment can release its views through a single unbind call.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a second unbind is detected.
   */
  private HomeFragment target;

  /**
   * This and the other view fields keep each clickable view, so unbind can detach its listener
   * after the target's fields have been cleared.
   */
  private View view2131231377;

  private View view2131231531;

  private View view2131231413;

  private View view2131231473;

  private View view2131231445;

  private View view2131231487;

  private View view2131231465;

  private View view2131231389;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Each clickable view is looked up once, cast into the target field, kept in a view field and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_booking_room, "field 'tvBookingRoom' and method 'onViewClicked'");
    target.tvBookingRoom = Utils.castView(view, R.id.tv_booking_room, "field 'tvBookingRoom'", TextView.class);
    view2131231377 = view;
    // The debouncing listener drops rapid repeated clicks before doClick runs. onViewClicked
    // applies its own repeat check for some buttons as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_water, "field 'tvWater' and method 'onViewClicked'");
    target.tvWater = Utils.castView(view, R.id.tv_water, "field 'tvWater'", TextView.class);
    view2131231531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_electricity, "field 'tvElectricity' and method 'onViewClicked'");
    target.tvElectricity = Utils.castView(view, R.id.tv_electricity, "field 'tvElectricity'", TextView.class);
    view2131231413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_property, "field 'tvProperty' and method 'onViewClicked'");
    target.tvProperty = Utils.castView(view, R.id.tv_property, "field 'tvProperty'", TextView.class);
    view2131231473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_park, "field 'tvPark' and method 'onViewClicked'");
    target.tvPark = Utils.castView(view, R.id.tv_park, "field 'tvPark'", TextView.class);
    view2131231445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rke, "field 'tvRke' and method 'onViewClicked'");
    target.tvRke = Utils.castView(view, R.id.tv_rke, "field 'tvRke'", TextView.class);
    view2131231487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views take no clicks, so they are only looked up and assigned.
    target.recyclerNews = Utils.findRequiredViewAsType(source, R.id.recycler_news, "field 'recyclerNews'", RecyclerView.class);
    target.flNews = Utils.findRequiredViewAsType(source, R.id.fl_news, "field 'flNews'", FrameLayout.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    view = Utils.findRequiredView(source, R.id.tv_performance, "field 'tvPerformance' and method 'onViewClicked'");
    target.tvPerformance = Utils.castView(view, R.id.tv_performance, "field 'tvPerformance'", TextView.class);
    view2131231465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coming_soon, "field 'tvComingSoon' and method 'onViewClicked'");
    target.tvComingSoon = Utils.castView(view, R.id.tv_coming_soon, "field 'tvComingSoon'", TextView.class);
    view2131231389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call fails because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitle = null;
    target.banner = null;
    target.scrollView = null;
    target.refreshLayout = null;
    target.tvBookingRoom = null;
    target.tvWater = null;
    target.tvElectricity = null;
    target.tvProperty = null;
    target.tvPark = null;
    target.tvRke = null;
    target.recyclerNews = null;
    target.flNews = null;
    target.marqueeView = null;
    target.tvPerformance = null;
    target.tvComingSoon = null;

    // Detaching the listeners drops the anonymous listeners, which refer to the fragment, from
    // views that may outlive it.
    view2131231377.setOnClickListener(null);
    view2131231377 = null;
    view2131231531.setOnClickListener(null);
    view2131231531 = null;
    view2131231413.setOnClickListener(null);
    view2131231413 = null;
    view2131231473.setOnClickListener(null);
    view2131231473 = null;
    view2131231445.setOnClickListener(null);
    view2131231445 = null;
    view2131231487.setOnClickListener(null);
    view2131231487 = null;
    view2131231465.setOnClickListener(null);
    view2131231465 = null;
    view2131231389.setOnClickListener(null);
    view2131231389 = null;
  }
}
