/*
 * Keeps one boolean state and draws it. A click runs performClick, then toggle, then setChecked,
 * which stores the state, schedules a redraw and calls the listener. onDraw then paints the track
 * and the knob from the state and the padded size.
 */
package com.synelio.repository.base.component.button;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * An on/off switch: a rounded track, blue when on and grey when off, with a white knob at the
 * matching end. A click toggles it; every change of state is reported to the listener.
 */
public class SwitchButton extends View implements Checkable {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    private static final int COLOR_ON = Color.parseColor("#038BFD");
    private static final int COLOR_OFF = Color.parseColor("#DDDDDD");

    private boolean checked;
    private OnCheckedChangeListener onCheckedChangeListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clickable, so a tap reaches performClick.
        setClickable(true);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the current value does nothing, so the listener hears only real changes,
        // including ones made from code.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public boolean performClick() {
        // Toggles before calling super, so any OnClickListener already sees the new state.
        toggle();
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 48 × 28 dp, which is 144 × 84 px at density 3. resolveSize still honours an
        // exact or at-most size from the parent.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec), resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        track.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        float radius = track.height() / 2;
        paint.setColor(checked ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(track, radius, radius, paint);
        // The knob's radius is 85% of the track's half-height. Its centre sits one radius in from
        // the end, so it lies concentric with the track's rounded cap.
        float inset = radius * 0.15f;
        float knobX = checked ? track.right - radius : track.left + radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(knobX, track.centerY(), radius - inset, paint);
    }
}
