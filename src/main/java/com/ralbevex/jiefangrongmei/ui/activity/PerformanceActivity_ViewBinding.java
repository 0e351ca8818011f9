/*
 * Binds PerformanceActivity's frame container and two tab labels, and sends clicks on both labels
 * to its onViewClicked. Both clickable views are kept in fields so unbind can remove their
 * listeners after it clears the activity's view fields. The base binding is released last.
 */
package com.ralbevex.jiefangrongmei.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.base.BaseActivity_ViewBinding;

public class PerformanceActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PerformanceActivity target;

    private View view2131231466;
    private View view2131231467;

    public PerformanceActivity_ViewBinding(PerformanceActivity target) {
        // Uses the decor view as root, so the content view must be set before the binding is
        // created.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous listeners call target.onViewClicked.
     */
    public PerformanceActivity_ViewBinding(final PerformanceActivity target, View source) {
        super(target, source);

        this.target = target;

        target.frameContainer = Utils.findRequiredViewAsType(source, R.id.frame_container, "field 'frameContainer'", FrameLayout.class);
        View view;
        // One findRequiredView lookup serves both the typed field and the stored reference; a
        // missing id or wrong type throws IllegalStateException.
        view = Utils.findRequiredView(source, R.id.tv_performance_list, "field 'tvPerformanceList' and method 'onViewClicked'");
        target.tvPerformanceList = Utils.castView(view, R.id.tv_performance_list, "field 'tvPerformanceList'", TextView.class);
        view2131231466 = view;
        // Each debouncing listener forwards the clicked view, and onViewClicked picks the tab by
        // its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_performance_order, "field 'tvPerformanceOrder' and method 'onViewClicked'");
        target.tvPerformanceOrder = Utils.castView(view, R.id.tv_performance_order, "field 'tvPerformanceOrder'", TextView.class);
        view2131231467 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        PerformanceActivity target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.frameContainer = null;
        target.tvPerformanceList = null;
        target.tvPerformanceOrder = null;

        // Removing the listeners drops their references to the activity.
        view2131231466.setOnClickListener(null);
        view2131231466 = null;
        view2131231467.setOnClickListener(null);
        view2131231467 = null;

        super.unbind();
    }
}
