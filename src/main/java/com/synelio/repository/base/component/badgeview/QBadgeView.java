/*
 * bindTarget adds an overlay drawable to the target and keeps its bounds equal to the target's
 * size. Each setter stores its value and invalidates the target, which redraws the overlay, and
 * the overlay calls drawBadge with the current state. The badge view's own visibility decides
 * whether anything is drawn. bindTarget must run before any setter, because every setter
 * invalidates the target.
 */
package com.synelio.repository.base.component.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

/**
 * A {@link Badge} drawn over a target view, through the target's overlay, so the target keeps its
 * place in its layout. The badge view itself is never laid out: it only holds the state, and is
 * hidden (GONE) while its number is 0.
 */
public class QBadgeView extends View implements Badge {
    /**
     * Set by bindTarget; both refresh and drawBadge dereference it.
     */
    private View target;
    private int badgeNumber;
    private int badgeGravity = Gravity.END | Gravity.TOP;
    private boolean showShadow = true;
    /**
     * Held in pixels; the constructor starts it at 4 dp.
     */
    private float badgePadding;
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect badgeBounds = new Rect();
    private final RectF badgeRect = new RectF();

    /** Draws the badge on the bound target. */
    private final Drawable overlay = new Drawable() {
        @Override
        public void draw(Canvas canvas) {
            // The overlay stays attached while the number is 0, and this check is what hides the
            // badge.
            if (getVisibility() == VISIBLE) {
                drawBadge(canvas, getBounds().width(), getBounds().height());
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            // Translucent, because the badge covers only part of the bounds and has antialiased
            // round edges.
            return PixelFormat.TRANSLUCENT;
        }
    };

    public QBadgeView(Context context) {
        super(context);
        badgePadding = DisplayUtil.dp2px(context, 4);
        backgroundPaint.setColor(Color.parseColor("#FFE84E40"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        // Starts hidden, matching the initial badgeNumber of 0.
        setVisibility(GONE);
    }

    /** Puts this badge on the target view and returns it for further settings. */
    public Badge bindTarget(View target) {
        this.target = target;
        // If the target is not laid out yet, these bounds are 0 × 0, and the layout listener below
        // corrects them.
        overlay.setBounds(0, 0, target.getWidth(), target.getHeight());
        target.getOverlay().add(overlay);
        // Re-sizes the overlay on each layout, so gravity is applied against the target's current
        // size.
        target.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                overlay.setBounds(0, 0, right - left, bottom - top));
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        badgeNumber = badgeNum;
        // Any nonzero value shows the badge; negative values are drawn as a dot.
        setVisibility(badgeNum == 0 ? GONE : VISIBLE);
        refresh();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        badgeGravity = gravity;
        refresh();
        return this;
    }

    @Override
    public Badge setShowShadow(boolean showShadow) {
        this.showShadow = showShadow;
        refresh();
        return this;
    }

    @Override
    public Badge setBadgePadding(float padding, boolean isDpValue) {
        // Example: 4 dp at density 2.0 gives (int)(8 + 0.5) = 8 px.
        badgePadding = isDpValue ? DisplayUtil.dp2px(getContext(), padding) : padding;
        refresh();
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        refresh();
        return this;
    }

    private void refresh() {
        target.invalidate();
    }

    /** Draws the badge at its gravity inside a width x height area. */
    private void drawBadge(Canvas canvas, int width, int height) {
        // For example, 150 becomes "99+". For a dot the text is computed but never drawn.
        String text = badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;
        int badgeHeight;
        int badgeWidth;
        if (badgeNumber < 0) {
            badgeHeight = DisplayUtil.dp2px(getContext(), 8);
            badgeWidth = badgeHeight;
        } else {
            // Example: a text height of 30 px and padding of 8 give a height of 38. The width is
            // max(38, text width + 16), so one digit makes a circle and "99+" makes a pill.
            badgeHeight = (int) (textHeight + badgePadding);
            badgeWidth = Math.max(badgeHeight, (int) (textPaint.measureText(text) + 2 * badgePadding));
        }
        // Passing the target's layout direction makes START and END gravities mirror in
        // right-to-left layouts.
        Gravity.apply(badgeGravity, badgeWidth, badgeHeight, new Rect(0, 0, width, height), badgeBounds, target.getLayoutDirection());
        badgeRect.set(badgeBounds);
        if (showShadow) {
            // Adds a soft shadow 1 dp below the badge, with a 1 dp blur.
            backgroundPaint.setShadowLayer(DisplayUtil.dp2px(getContext(), 1), 0, DisplayUtil.dp2px(getContext(), 1), 0x33000000);
        } else {
            backgroundPaint.clearShadowLayer();
        }
        // A corner radius of half the height rounds the ends fully, so the square dot becomes a
        // circle.
        canvas.drawRoundRect(badgeRect, badgeHeight / 2f, badgeHeight / 2f, backgroundPaint);
        if (badgeNumber > 0) {
            // Offsetting by (ascent + descent) / 2 centres the glyphs vertically. Ascent is
            // negative, so ascent -24 and descent 6 put the baseline 9 px below the centre.
            canvas.drawText(text, badgeRect.centerX(), badgeRect.centerY() - (metrics.ascent + metrics.descent) / 2, textPaint);
        }
    }
}
