/*
 * Binds the sixteen views of the registration detail screen into fields of a
 * RegistrationDetailActivity and clears them again. A constructor looks up each id under a root
 * view after the base binding has run, and unbind nulls the same fields before handing off to the
 * base class, so calls must go construct, then unbind once.
 */
package com.ralbevex.jiefangrongmei.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.base.BaseActivity_ViewBinding;

public class RegistrationDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Kept so unbind can reach the activity's fields; it becomes null after the first unbind,
     * which marks this binding as spent.
     */
    private RegistrationDetailActivity target;

    public RegistrationDetailActivity_ViewBinding(RegistrationDetailActivity target) {
        // Uses the window's decor view as the root, so any id in the activity's whole view tree
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    public RegistrationDetailActivity_ViewBinding(RegistrationDetailActivity target, View source) {
        // The base binding runs first, so the inherited fields are filled before this class fills
        // its own.
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is missing under source or the view is not the given type;
        // the quoted field name appears in that error.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
        target.tvIdNumber = Utils.findRequiredViewAsType(source, R.id.tv_id_number, "field 'tvIdNumber'", TextView.class);
        target.llIdNumber = Utils.findRequiredViewAsType(source, R.id.ll_id_number, "field 'llIdNumber'", LinearLayout.class);
        target.tvVisitorNum = Utils.findRequiredViewAsType(source, R.id.tv_visitor_num, "field 'tvVisitorNum'", TextView.class);
        target.llVisitorNum = Utils.findRequiredViewAsType(source, R.id.ll_visitor_num, "field 'llVisitorNum'", LinearLayout.class);
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
        target.llVisitObj = Utils.findRequiredViewAsType(source, R.id.ll_visit_obj, "field 'llVisitObj'", LinearLayout.class);
        target.tvIntention = Utils.findRequiredViewAsType(source, R.id.tv_intention, "field 'tvIntention'", TextView.class);
        target.llIntention = Utils.findRequiredViewAsType(source, R.id.ll_intention, "field 'llIntention'", LinearLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        target.llState = Utils.findRequiredViewAsType(source, R.id.ll_state, "field 'llState'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        RegistrationDetailActivity target = this.target;
        // A second unbind fails here instead of nulling fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so a later call hits the check
        // above.
        this.target = null;

        target.tvName = null;
        target.llName = null;
        target.tvPhone = null;
        target.llPhone = null;
        target.tvIdNumber = null;
        target.llIdNumber = null;
        target.tvVisitorNum = null;
        target.llVisitorNum = null;
        target.tvCompanyName = null;
        target.llVisitObj = null;
        target.tvIntention = null;
        target.llIntention = null;
        target.tvTime = null;
        target.llTime = null;
        target.tvState = null;
        target.llState = null;

        // The base class unbinds last, which reverses the order used in the constructor.
        super.unbind();
    }
}
