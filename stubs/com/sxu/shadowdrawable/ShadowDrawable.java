// Stand-in for the ShadowDrawable library's com.sxu.shadowdrawable.ShadowDrawable (not available
// to this build). Written from the app's callers: a Builder that makes a filled shape with a
// coloured blurred shadow around it. The shadow is drawn with Paint.setShadowLayer, which needs the
// view on a software layer (the callers set LAYER_TYPE_SOFTWARE).
package com.sxu.shadowdrawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A background drawable: a shape filled with the background colour, inset by the shadow radius so
 * the shadow fits inside the bounds.
 */
public class ShadowDrawable extends Drawable {
    /** A rounded rectangle with corner radius shapeRadius. */
    public static final int SHAPE_ROUND = 1;
    /** A circle fitted in the bounds (the callers make their view square for it). */
    public static final int SHAPE_CIRCLE = 2;

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int shape;
    private final int shapeRadius;
    private final int shadowRadius;

    private ShadowDrawable(int shape, int bgColor, int shapeRadius, int shadowColor, int shadowRadius) {
        this.shape = shape;
        this.shapeRadius = shapeRadius;
        this.shadowRadius = shadowRadius;
        bgPaint.setColor(bgColor);
        // The fill itself casts the shadow, so one draw makes both.
        bgPaint.setShadowLayer(shadowRadius, 0, 0, shadowColor);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        rect.set(bounds.left + shadowRadius, bounds.top + shadowRadius,
                bounds.right - shadowRadius, bounds.bottom - shadowRadius);
    }

    @Override
    public void draw(Canvas canvas) {
        if (shape == SHAPE_CIRCLE) {
            float radius = Math.min(rect.width(), rect.height()) / 2;
            canvas.drawCircle(rect.centerX(), rect.centerY(), radius, bgPaint);
        } else {
            canvas.drawRoundRect(rect, shapeRadius, shapeRadius, bgPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        bgPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        bgPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public static class Builder {
        private int shape = SHAPE_ROUND;
        private int bgColor = Color.WHITE;
        private int shapeRadius;
        private int shadowColor = Color.parseColor("#4D000000");
        private int shadowRadius;

        public Builder setShape(int shape) {
            this.shape = shape;
            return this;
        }

        public Builder setBgColor(int bgColor) {
            this.bgColor = bgColor;
            return this;
        }

        public Builder setShapeRadius(int shapeRadius) {
            this.shapeRadius = shapeRadius;
            return this;
        }

        public Builder setShadowColor(int shadowColor) {
            this.shadowColor = shadowColor;
            return this;
        }

        public Builder setShadowRadius(int shadowRadius) {
            this.shadowRadius = shadowRadius;
            return this;
        }

        public ShadowDrawable builder() {
            return new ShadowDrawable(shape, bgColor, shapeRadius, shadowColor, shadowRadius);
        }
    }
}
