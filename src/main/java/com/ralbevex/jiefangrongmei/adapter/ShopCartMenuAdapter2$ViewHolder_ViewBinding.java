/*
 * Looks up the four views of a dish row by id and stores them in the row holder's fields, then
 * clears them again on unbind so the holder no longer refers to the views.
 */
package com.ralbevex.jiefangrongmei.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mcxtzhang.lib.AnimShopButton;
import com.ralbevex.jiefangrongmei.R;

public class ShopCartMenuAdapter2$ViewHolder_ViewBinding implements Unbinder {
    private ShopCartMenuAdapter2.ViewHolder target;

    public ShopCartMenuAdapter2$ViewHolder_ViewBinding(ShopCartMenuAdapter2.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the layout lacks the id or the view has another type; the quoted
        // field name goes into that error message.
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.btnAddDel = Utils.findRequiredViewAsType(source, R.id.btn_add_del, "field 'btnAddDel'", AnimShopButton.class);
    }

    @Override
    public void unbind() {
        ShopCartMenuAdapter2.ViewHolder target = this.target;
        // A second unbind fails here instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivImg = null;
        target.tvName = null;
        target.tvPrice = null;
        target.btnAddDel = null;
    }
}
