// Stand-in for AnimShopButton (com.mcxtzhang.lib.AnimShopButton): a shop-cart count control,
// "-" count "+". "+" raises the count up to the maximum and "-" lowers it down to 0, each
// reporting success or failure to the IOnAddDelListener; at 0 only "+" shows.
package com.mcxtzhang.lib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AnimShopButton extends LinearLayout {
    private final TextView delButton;
    private final TextView countView;
    private final TextView addButton;
    private int count;
    private int maxCount = Integer.MAX_VALUE;
    private IOnAddDelListener onAddDelListener;

    public AnimShopButton(Context context) {
        this(context, null);
    }

    public AnimShopButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimShopButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22,
                context.getResources().getDisplayMetrics());

        // "-": white circle with a blue ring; "+": solid blue circle with white text.
        delButton = roundButton(context, "-", Color.WHITE, Color.parseColor("#1E88E5"));
        addButton = roundButton(context, "+", Color.parseColor("#1E88E5"), Color.WHITE);
        countView = new TextView(context);
        countView.setTextColor(Color.parseColor("#333333"));
        countView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        countView.setGravity(Gravity.CENTER);
        countView.setMinWidth(size);

        addView(delButton, new LayoutParams(size, size));
        addView(countView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(addButton, new LayoutParams(size, size));

        addButton.setOnClickListener(v -> onAddClick());
        delButton.setOnClickListener(v -> onDelClick());
        showCount();
    }

    private static TextView roundButton(Context context, String text, int fill, int textColor) {
        TextView button = new TextView(context);
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setColor(fill);
        bg.setStroke(2, Color.parseColor("#1E88E5"));
        button.setBackground(bg);
        button.setText(text);
        button.setContentDescription(text);
        button.setTextColor(textColor);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        return button;
    }

    private void onAddClick() {
        if (count >= maxCount) {
            if (onAddDelListener != null) {
                onAddDelListener.onAddFailed(count, IOnAddDelListener.FailType.COUNT_MAX);
            }
            return;
        }
        count++;
        showCount();
        if (onAddDelListener != null) {
            onAddDelListener.onAddSuccess(count);
        }
    }

    private void onDelClick() {
        if (count <= 0) {
            if (onAddDelListener != null) {
                onAddDelListener.onDelFaild(count, IOnAddDelListener.FailType.COUNT_MIN);
            }
            return;
        }
        count--;
        showCount();
        if (onAddDelListener != null) {
            onAddDelListener.onDelSuccess(count);
        }
    }

    /**
     * The "-" button and the count appear or disappear at once here, with no animation, whereas
     * the library's button animates them in and out.
     */
    private void showCount() {
        countView.setText(String.valueOf(count));
        int shown = count > 0 ? VISIBLE : GONE;
        delButton.setVisibility(shown);
        countView.setVisibility(shown);
    }

    /** Shows this count (kept within 0 and the maximum) without calling the listener. */
    public AnimShopButton setCount(int count) {
        this.count = Math.max(0, Math.min(count, maxCount));
        showCount();
        return this;
    }

    public AnimShopButton setOnAddDelListener(IOnAddDelListener onAddDelListener) {
        this.onAddDelListener = onAddDelListener;
        return this;
    }
}
