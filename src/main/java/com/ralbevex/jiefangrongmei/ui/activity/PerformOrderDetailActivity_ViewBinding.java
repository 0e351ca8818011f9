/*
 * Binds the order-detail views into fields of a PerformOrderDetailActivity and routes clicks on
 * the cancel and pay labels to its onViewClicked. The constructor looks up every view under the
 * given root and throws when one is missing or has another type. It keeps the two clickable views
 * so that unbind can detach their listeners. unbind may run once: it clears the activity's fields,
 * drops the listeners and then lets the base binding release its own views.
 */
package com.ralbevex.jiefangrongmei.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.base.BaseActivity_ViewBinding;

public class PerformOrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PerformOrderDetailActivity target;

    private View view2131231380;
    private View view2131231516;

    /**
     * The window's decor view is the root that is searched, so the activity's content view must be
     * set before this binding is built.
     */
    public PerformOrderDetailActivity_ViewBinding(PerformOrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous click listeners below capture it and call it later.
     */
    public PerformOrderDetailActivity_ViewBinding(final PerformOrderDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws IllegalStateException, naming the field from the quoted text, when
        // the id is absent under source or the view has another class. A layout that lacks any of
        // these ids therefore fails here, not later with a null field.
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
        target.llVoucher = Utils.findRequiredViewAsType(source, R.id.ll_voucher, "field 'llVoucher'", LinearLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvTotalPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_total_price2, "field 'tvTotalPrice2'", TextView.class);
        target.tvActualPay = Utils.findRequiredViewAsType(source, R.id.tv_actual_pay, "field 'tvActualPay'", TextView.class);
        target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tvOrderCode'", TextView.class);
        target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
        target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
        View view;
        // A clickable view is first found as a plain View so one reference can be cast into the
        // typed field and also stored for unbind. The quoted text names both the field and the
        // handler for the error message.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        view2131231380 = view;
        // Cancel and pay share onViewClicked, which must tell them apart by view id; the
        // debouncing listener drops repeated clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_to_pay, "field 'tvToPay' and method 'onViewClicked'");
        target.tvToPay = Utils.castView(view, R.id.tv_to_pay, "field 'tvToPay'", TextView.class);
        view2131231516 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Status text and the bottom button row are plain lookups with no listener, so unbind only
        // nulls them.
        target.tvPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'tvPayStatus'", TextView.class);
        target.rlBottomBtn = Utils.findRequiredViewAsType(source, R.id.rl_bottom_btn, "field 'rlBottomBtn'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        PerformOrderDetailActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding must be unbound
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCover = null;
        target.tvTitle = null;
        target.tvTime = null;
        target.tvAddress = null;
        target.ivQrcode = null;
        target.llVoucher = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvTotalPrice2 = null;
        target.tvActualPay = null;
        target.tvOrderCode = null;
        target.tvOrderTime = null;
        target.tvPayType = null;
        target.tvCancel = null;
        target.tvToPay = null;
        target.tvPayStatus = null;
        target.rlBottomBtn = null;

        // Removing the listeners also drops the anonymous classes' hold on the activity.
        view2131231380.setOnClickListener(null);
        view2131231380 = null;
        view2131231516.setOnClickListener(null);
        view2131231516 = null;

        super.unbind();
    }
}
