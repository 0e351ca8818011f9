/*
 * Binds MineFragment's profile, balance and menu views under the given root view, and hooks a
 * debounced click on eleven rows to the fragment's onViewClicked, which switches on the clicked
 * view's id. Four of those rows (check version, gym order, concert ticket, bar order) are bound
 * only for the click and get no field on the fragment. Each clickable view is held here as well,
 * because unbind needs it to remove the listener after the fragment's fields are gone. Bind once
 * per view creation and unbind once; a second unbind throws.
 */
package com.ralbevex.jiefangrongmei.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralbevex.jiefangrongmei.R;

/**
 * Binds MineFragment's views. Every row in MineFragment.onViewClicked's switch gets a click
 * handler that forwards the clicked view to onViewClicked.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; nulled by unbind, which treats a null here as a repeated call.
   */
  private MineFragment target;

  /**
   * Held only so unbind can clear this row's click listener; the same holds for each View field
   * below.
   */
  private View llUserBalanceView;

  private View llBookingRecordView;

  private View llBecomeMerchantView;

  private View llSettingView;

  private View llDiningOrderView;

  private View llAboutusView;

  private View tvAuthenticationView;

  private View llCheckVersionView;

  private View llGymOrderView;

  private View llConcertTicketView;

  private View llBarOrderView;

  /**
   * Unlike the activity bindings this takes the root view explicitly, since a fragment has no
   * window to search; every lookup below throws if its id is missing from that view or, for the
   * typed lookups, is of another class.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Display-only views: found and cast to the fragment's field type with no listener.
    target.ivMySetting = Utils.findRequiredViewAsType(source, R.id.iv_my_setting, "field 'ivMySetting'", ImageView.class);
    target.rlMyInfo = Utils.findRequiredViewAsType(source, R.id.rl_my_info, "field 'rlMyInfo'", RelativeLayout.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvParkName = Utils.findRequiredViewAsType(source, R.id.tv_park_name, "field 'tvParkName'", TextView.class);
    target.tvFaceInfo = Utils.findRequiredViewAsType(source, R.id.tv_face_info, "field 'tvFaceInfo'", TextView.class);
    target.tvSafety = Utils.findRequiredViewAsType(source, R.id.tv_safety, "field 'tvSafety'", TextView.class);
    // For a clickable row the view is looked up once, then cast for the fragment's field, kept for
    // unbind and given a listener that hands the tapped view to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_user_balance, "field 'llUserBalance' and method 'onViewClicked'");
    target.llUserBalance = Utils.castView(view, R.id.ll_user_balance, "field 'llUserBalance'", LinearLayout.class);
    llUserBalanceView = view;
    // The debouncing listener drops a tap that comes before the main loop has handled the previous
    // one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_booking_record, "field 'llBookingRecord' and method 'onViewClicked'");
    target.llBookingRecord = Utils.castView(view, R.id.ll_booking_record, "field 'llBookingRecord'", LinearLayout.class);
    llBookingRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_become_merchant, "field 'llBecomeMerchant' and method 'onViewClicked'");
    target.llBecomeMerchant = Utils.castView(view, R.id.ll_become_merchant, "field 'llBecomeMerchant'", LinearLayout.class);
    llBecomeMerchantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "field 'llSetting' and method 'onViewClicked'");
    target.llSetting = Utils.castView(view, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    llSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four, like the header views above, are only bound and never clicked through this
    // class.
    target.llDiningManager = Utils.findRequiredViewAsType(source, R.id.ll_dining_manager, "field 'llDiningManager'", LinearLayout.class);
    target.llBill = Utils.findRequiredViewAsType(source, R.id.ll_bill, "field 'llBill'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_dining_order, "field 'llDiningOrder' and method 'onViewClicked'");
    target.llDiningOrder = Utils.castView(view, R.id.ll_dining_order, "field 'llDiningOrder'", LinearLayout.class);
    llDiningOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_aboutus, "field 'll_aboutus' and method 'onViewClicked'");
    target.ll_aboutus = Utils.castView(view, R.id.ll_aboutus, "field 'll_aboutus'", LinearLayout.class);
    llAboutusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_authentication, "field 'tvAuthentication' and method 'onViewClicked'");
    // tv_authentication is bound as an ImageView, so the fragment's tvAuthentication field has to
    // keep that type or the cast fails at bind time.
    target.tvAuthentication = Utils.castView(view, R.id.tv_authentication, "field 'tvAuthentication'", ImageView.class);
    tvAuthenticationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'flTitle'", FrameLayout.class);
    // Click-only row: kept for unbind but not assigned to the fragment; the same applies to the
    // gym, concert and bar rows that follow.
    view = Utils.findRequiredView(source, R.id.ll_check_version, "method 'onViewClicked'");
    llCheckVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gym_order, "method 'onViewClicked'");
    llGymOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_concert_ticket, "method 'onViewClicked'");
    llConcertTicketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bar_order, "method 'onViewClicked'");
    llBarOrderView = view;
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
    // Clears target first, so a second call hits the check below and throws instead of running on
    // nulled views.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields keeps it from touching views of a destroyed layout; any code
    // in the fragment that runs after unbind must allow for these nulls.
    target.ivMySetting = null;
    target.rlMyInfo = null;
    target.ivUserHead = null;
    target.tvUserName = null;
    target.tvParkName = null;
    target.tvFaceInfo = null;
    target.tvSafety = null;
    target.llUserBalance = null;
    target.llBookingRecord = null;
    target.llBecomeMerchant = null;
    target.llSetting = null;
    target.llDiningManager = null;
    target.llBill = null;
    target.refreshLayout = null;
    target.tvBalance = null;
    target.llDiningOrder = null;
    target.ll_aboutus = null;
    target.tvAuthentication = null;
    target.flTitle = null;

    // Removing the listeners drops the rows' references to the fragment.
    llUserBalanceView.setOnClickListener(null);
    llUserBalanceView = null;
    llBookingRecordView.setOnClickListener(null);
    llBookingRecordView = null;
    llBecomeMerchantView.setOnClickListener(null);
    llBecomeMerchantView = null;
    llSettingView.setOnClickListener(null);
    llSettingView = null;
    llDiningOrderView.setOnClickListener(null);
    llDiningOrderView = null;
    llAboutusView.setOnClickListener(null);
    llAboutusView = null;
    tvAuthenticationView.setOnClickListener(null);
    tvAuthenticationView = null;
    // The click-only rows are detached here too, though the fragment never held them.
    llCheckVersionView.setOnClickListener(null);
    llCheckVersionView = null;
    llGymOrderView.setOnClickListener(null);
    llGymOrderView = null;
    llConcertTicketView.setOnClickListener(null);
    llConcertTicketView = null;
    llBarOrderView.setOnClickListener(null);
    llBarOrderView = null;
  }
}
