// Stand-in for kongzue Dialog v2 (com.kongzue.dialog.v2.WaitDialog): a modal spinner with a text;
// the static dismiss() closes the one that is showing.
package com.kongzue.dialog.v2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A single static field tracks the open spinner: each show first closes the previous one, and
 * dismiss() clears the field even if the window is already gone. Back cannot cancel the spinner.
 */
public class WaitDialog {
    private static Dialog showing;

    private WaitDialog() {
    }

    public static WaitDialog show(Context context, String tip) {
        dismiss();
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable boxBg = new GradientDrawable();
        boxBg.setColor(Color.WHITE);
        boxBg.setCornerRadius(8 * density);
        box.setBackground(boxBg);
        box.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(tip);
        text.setTextColor(Color.parseColor("#333333"));
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        box.addView(text);

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        dialog.setCancelable(false);
        dialog.show();
        showing = dialog;
        return new WaitDialog();
    }

    public static void dismiss() {
        if (showing != null) {
            try {
                if (showing.isShowing()) {
                    showing.dismiss();
                }
            } catch (IllegalArgumentException ignored) {
                // the window's activity has already gone
            }
            showing = null;
        }
    }
}
