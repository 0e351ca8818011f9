/*
 * Fills PerformOrderListActivity's flContainer from the fl_container view and nulls it again in
 * unbind.
 */
package com.ralbevex.jiefangrongmei.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.base.BaseActivity_ViewBinding;

public class PerformOrderListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PerformOrderListActivity target;

    public PerformOrderListActivity_ViewBinding(PerformOrderListActivity target) {
        // The decor view is the search root, so the layout must already be set on the window.
        this(target, target.getWindow().getDecorView());
    }

    public PerformOrderListActivity_ViewBinding(PerformOrderListActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws IllegalStateException if fl_container is missing or is not a FrameLayout.
        target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        PerformOrderListActivity target = this.target;
        // Unbinding twice throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flContainer = null;

        super.unbind();
    }
}
