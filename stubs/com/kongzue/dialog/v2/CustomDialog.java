// Stand-in for kongzue Dialog v2 (com.kongzue.dialog.v2.CustomDialog): shows a dialog with the
// given layout and hands its root view to the BindView callback before it shows.
package com.kongzue.dialog.v2;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public class CustomDialog {
    private AlertDialog alertDialog;

    public interface BindView {
        void onBind(CustomDialog dialog, View rootView);
    }

    private CustomDialog() {
    }

    public static CustomDialog show(Context context, int layoutResId, BindView bindView) {
        CustomDialog customDialog = new CustomDialog();
        View rootView = LayoutInflater.from(context).inflate(layoutResId, null);
        customDialog.alertDialog = new AlertDialog.Builder(context)
                .setView(rootView)
                .setCancelable(false)
                .create();
        if (bindView != null) {
            bindView.onBind(customDialog, rootView);
        }
        customDialog.alertDialog.show();
        return customDialog;
    }

    /** true: back and a tap outside close the dialog. */
    public CustomDialog setCanCancel(boolean canCancel) {
        alertDialog.setCancelable(canCancel);
        alertDialog.setCanceledOnTouchOutside(canCancel);
        return this;
    }

    public void doDismiss() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }
}
