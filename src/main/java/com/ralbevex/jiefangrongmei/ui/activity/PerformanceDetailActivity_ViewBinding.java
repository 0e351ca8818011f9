/*
 * Binds the performance detail screen's banner, text views, address row and icon into
 * PerformanceDetailActivity fields. Clicks on the address row and the buy-tickets label go to its
 * onViewClicked. Any missing or wrongly typed view throws during construction, so the layout must
 * define every id used here. The two clickable views are held so unbind can remove their
 * listeners; unbind clears everything once and then releases the base binding.
 */
package com.ralbevex.jiefangrongmei.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.base.BaseActivity_ViewBinding;

public class PerformanceDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PerformanceDetailActivity target;

    private View view2131231230;
    private View view2131231379;

    public PerformanceDetailActivity_ViewBinding(PerformanceDetailActivity target) {
        // The decor view is the search root, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous listeners capture it and call onViewClicked.
     */
    public PerformanceDetailActivity_ViewBinding(final PerformanceDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        // The class check means the banner id must refer to the banner library's Banner view, or
        // construction throws.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvTimeDesc = Utils.findRequiredViewAsType(source, R.id.tv_time_desc, "field 'tvTimeDesc'", TextView.class);
        View view;
        // The address row is both a typed RelativeLayout field and a click source sharing
        // onViewClicked with the buy button.
        view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onViewClicked'");
        target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
        view2131231230 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvAddressDetail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'tvAddressDetail'", TextView.class);
        target.ivAddress = Utils.findRequiredViewAsType(source, R.id.iv_address, "field 'ivAddress'", ImageView.class);
        target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
        // Same pattern as the address row: one lookup is cast into the field and kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_buy_tickets, "field 'tvBuyTickets' and method 'onViewClicked'");
        target.tvBuyTickets = Utils.castView(view, R.id.tv_buy_tickets, "field 'tvBuyTickets'", TextView.class);
        view2131231379 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        PerformanceDetailActivity target = this.target;
        // A second call throws because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
        target.tvTitle = null;
        target.tvPrice = null;
        target.tvLeft = null;
        target.tvTime = null;
        target.tvTimeDesc = null;
        target.rlAddress = null;
        target.tvAddress = null;
        target.tvAddressDetail = null;
        target.ivAddress = null;
        target.tvDetail = null;
        target.tvBuyTickets = null;

        // Detaching both listeners removes their references to the activity before the base
        // binding is released.
        view2131231230.setOnClickListener(null);
        view2131231230 = null;
        view2131231379.setOnClickListener(null);
        view2131231379 = null;

        super.unbind();
    }
}
