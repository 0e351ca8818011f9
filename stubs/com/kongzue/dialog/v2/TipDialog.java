// Stand-in for kongzue Dialog v2 (com.kongzue.dialog.v2.TipDialog): a small toast-like dialog with
// a round mark for its type (warning "!", error "×", finish "✓") and the text, closing itself
// after a short (1.5 s) or long (3 s) time.
package com.kongzue.dialog.v2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds its view in code, not from a layout: a dark rounded box with a 40 dp coloured circle
 * above white text. Any type other than error or finish gets the warning mark, and any howLong
 * other than SHOW_TIME_LONG gives 1.5 s. The delayed dismiss runs on the main looper and skips a
 * dialog that is already closed.
 */
public class TipDialog {
    public static final int SHOW_TIME_SHORT = 0;
    public static final int SHOW_TIME_LONG = 1;

    public static final int TYPE_WARNING = 0;
    public static final int TYPE_ERROR = 1;
    public static final int TYPE_FINISH = 2;

    private final Dialog dialog;

    private TipDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public static TipDialog show(Context context, String tip, int howLong, int type) {
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable boxBg = new GradientDrawable();
        boxBg.setColor(Color.parseColor("#E6333333"));
        boxBg.setCornerRadius(8 * density);
        box.setBackground(boxBg);

        TextView mark = new TextView(context);
        int markColor;
        String markText;
        switch (type) {
            case TYPE_ERROR:
                markColor = Color.parseColor("#E53935");
                markText = "×";
                break;
            case TYPE_FINISH:
                markColor = Color.parseColor("#43A047");
                markText = "✓";
                break;
            default:
                markColor = Color.parseColor("#FB8C00");
                markText = "!";
                break;
        }
        GradientDrawable markBg = new GradientDrawable();
        markBg.setShape(GradientDrawable.OVAL);
        markBg.setColor(markColor);
        mark.setBackground(markBg);
        mark.setText(markText);
        mark.setTextColor(Color.WHITE);
        mark.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        mark.setGravity(Gravity.CENTER);
        int markSize = (int) (40 * density);
        box.addView(mark, new LinearLayout.LayoutParams(markSize, markSize));

        TextView text = new TextView(context);
        text.setText(tip);
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textLp.topMargin = pad / 2;
        box.addView(text, textLp);

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
        long delay = howLong == SHOW_TIME_LONG ? 3000 : 1500;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (IllegalArgumentException ignored) {
                    // the window's activity has already gone
                }
            }
        }, delay);
        return new TipDialog(dialog);
    }
}
