/*
 * Arranges the visible children in rows that wrap, using each child's measured size plus margins.
 * onMeasure measures every child that is not GONE, then runs placeChildren without placing
 * anything to get the widest row and the total row height for its own size. onLayout runs the same
 * walk against the width it was given and positions the children, so both passes use one wrapping
 * rule. setLimitLineCount triggers a new measure and layout.
 */
package com.synelio.repository.base.component.container;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right, in their own sizes plus margins, and starts a new row when
 * the next child does not fit. With a line limit, children past the last allowed row are not shown.
 */
public class FlowViewGroup extends ViewGroup {
    /** 0: no limit. */
    private int limitLineCount;

    public FlowViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows at most this many rows; 0 shows all. */
    public void setLimitLineCount(int lines) {
        limitLineCount = lines;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an UNSPECIFIED width there is no wrap limit, so all children share one row;
        // otherwise a row may fill the spec size minus horizontal padding.
        int maxLineWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            }
        }
        // This pass only measures the rows, and the result is then passed through resolveSize so
        // the parent's spec still caps or fixes the size.
        int[] size = placeChildren(maxLineWidth, false);
        setMeasuredDimension(resolveSize(size[0] + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size[1] + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The row width here is the one the parent actually granted, which can differ from the
        // width used while measuring.
        placeChildren(r - l - getPaddingLeft() - getPaddingRight(), true);
    }

    /**
     * Walks the rows; when layout is true also places each child. Returns the width of the widest
     * row and the total height of the rows shown.
     */
    private int[] placeChildren(int maxLineWidth, boolean layout) {
        int line = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        int top = 0;
        int maxWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int width = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int height = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The lineWidth > 0 test lets a child wider than the row sit alone on its own row
            // instead of leaving an empty row. Example: maxLineWidth 300 and widths 120, 120, 120
            // give 240 + 120 = 360 > 300, so the third child wraps.
            if (lineWidth > 0 && lineWidth + width > maxLineWidth) {
                top += lineHeight;
                line++;
                lineWidth = 0;
                lineHeight = 0;
            }
            // Hidden children add nothing to the row, so the returned height covers only the
            // allowed rows.
            if (limitLineCount > 0 && line >= limitLineCount) {
                if (layout) {
                    child.layout(0, 0, 0, 0);
                }
                continue;
            }
            if (layout) {
                int left = getPaddingLeft() + lineWidth + lp.leftMargin;
                int childTop = getPaddingTop() + top + lp.topMargin;
                child.layout(left, childTop, left + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            }
            lineWidth += width;
            lineHeight = Math.max(lineHeight, height);
            maxWidth = Math.max(maxWidth, lineWidth);
        }
        // Rows of height 40 and 50 give 40 + 50 = 90; with no visible child this is {0, 0}.
        return new int[]{maxWidth, top + lineHeight};
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // placeChildren casts to MarginLayoutParams, so other params are rejected here and
        // converted by the generate methods.
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Margins are copied when present; other params keep width and height with zero margins.
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }
}
