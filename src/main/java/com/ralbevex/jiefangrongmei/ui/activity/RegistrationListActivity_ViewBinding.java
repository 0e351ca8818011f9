/*
 * Binds the list screen's recycler view, refresh layout and add button into a
 * RegistrationListActivity, and routes add-button clicks to onViewClicked through a debouncing
 * listener. unbind nulls those fields, detaches the listener and then unbinds the base class.
 */
package com.ralbevex.jiefangrongmei.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.base.BaseActivity_ViewBinding;

public class RegistrationListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private RegistrationListActivity target;

    /**
     * Holds the add button apart from the activity field, so unbind can still remove its listener
     * after that field is nulled.
     */
    private View tvAddView;

    public RegistrationListActivity_ViewBinding(RegistrationListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RegistrationListActivity_ViewBinding(RegistrationListActivity target, View source) {
        super(target, source);

        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        View view;
        // The button is found as a plain View first, because it serves both the field and the
        // click method.
        view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
        target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
        tvAddView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap opens only one new-registration screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        RegistrationListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
        target.tvAdd = null;

        // Removing the listener stops a stale click from calling onViewClicked on an activity that
        // has been unbound.
        tvAddView.setOnClickListener(null);
        tvAddView = null;

        super.unbind();
    }
}
