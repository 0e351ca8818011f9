// Stand-in for BadgeView (q.rorbin.badgeview.QBadgeView): a red round badge with a number drawn
// over the top-right corner of its target view (in the overlay of the target's parent, so the
// target stays where the layout put it). Number 0 hides the badge, a negative number shows a dot,
// more than 99 shows "99+".
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class QBadgeView extends TextView {
    private View target;
    private int badgeNumber;
    private boolean showShadow = true;
    private final View.OnLayoutChangeListener followTarget =
            (v, l, t, r, b, ol, ot, or, ob) -> place();

    public QBadgeView(Context context) {
        super(context);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#E53935"));
        bg.setCornerRadius(1000);
        setBackground(bg);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setGravity(Gravity.CENTER);
        int pad = dp(4);
        setPadding(pad, 0, pad, 0);
        setVisibility(GONE);
        applyShadow();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public QBadgeView bindTarget(View targetView) {
        if (target != null) {
            target.removeOnLayoutChangeListener(followTarget);
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).getOverlay().remove(this);
        }
        target = targetView;
        if (target != null && target.getParent() instanceof ViewGroup) {
            ((ViewGroup) target.getParent()).getOverlay().add(this);
            target.addOnLayoutChangeListener(followTarget);
        }
        place();
        return this;
    }

    public QBadgeView setBadgeNumber(int number) {
        badgeNumber = number;
        if (number == 0) {
            setVisibility(GONE);
        } else {
            setText(number < 0 ? "" : number > 99 ? "99+" : String.valueOf(number));
            setVisibility(VISIBLE);
        }
        place();
        return this;
    }

    public QBadgeView setBadgeTextSize(float size, boolean isSpValue) {
        setTextSize(isSpValue ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_PX, size);
        place();
        return this;
    }

    public QBadgeView setShowShadow(boolean showShadow) {
        this.showShadow = showShadow;
        applyShadow();
        return this;
    }

    /** Hides the badge; the stand-in does not animate. */
    public void hide(boolean animate) {
        badgeNumber = 0;
        setVisibility(GONE);
    }

    private void applyShadow() {
        if (showShadow) {
            setShadowLayer(2, 0, 1, 0x66000000);
        } else {
            setShadowLayer(0, 0, 0, 0);
        }
    }

    /** Sizes the badge and puts it on the target's top-right corner. */
    private void place() {
        if (target == null) {
            return;
        }
        int height = badgeNumber < 0 ? dp(8) : 0;
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measure(unspecified, unspecified);
        int h = height > 0 ? height : Math.max(getMeasuredHeight(), dp(16));
        int w = height > 0 ? height : Math.max(getMeasuredWidth(), h);
        int right = target.getRight();
        int top = target.getTop();
        layout(right - w, top, right, top + h);
    }
}
