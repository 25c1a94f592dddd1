// Stand-in for the crystalrangeseekbar library's CrystalRangeSeekbar: that library is not served
// here. A small working range bar: two thumbs between a minimum and a maximum, dragged by touch;
// values are whole numbers (Long), reported while moving and again on release.
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarFinalValueListener;

public class CrystalRangeSeekbar extends View {

    private static final int NONE = 0, MIN_THUMB = 1, MAX_THUMB = 2;

    private float minValue = 0f;
    private float maxValue = 100f;
    private float minStartValue = 0f;
    private float maxStartValue = 100f;
    private float selectedMin = 0f;
    private float selectedMax = 100f;
    private int pressedThumb = NONE;
    private final float thumbRadius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRangeSeekbarChangeListener changeListener;
    private OnRangeSeekbarFinalValueListener finalValueListener;

    public CrystalRangeSeekbar(Context context) {
        this(context, null);
    }

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only the thumb radius (12dp) is set here. attrs goes to View, but no range-bar attribute
     * such as min_value, max_value or bar_color is read, unlike the library, which takes them from
     * XML. onDraw likewise uses fixed grey and black.
     */
    public CrystalRangeSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        thumbRadius = 12 * context.getResources().getDisplayMetrics().density;
    }

    /** Sets the top of the range; thumbs beyond it, or resting on the old top, move to it. */
    public CrystalRangeSeekbar setMaxValue(float value) {
        boolean maxAtTop = selectedMax >= maxValue;
        maxValue = value;
        maxStartValue = Math.min(maxStartValue, value);
        if (maxAtTop || selectedMax > value) selectedMax = value;
        selectedMin = Math.min(selectedMin, selectedMax);
        invalidate();
        return this;
    }

    /** The lower thumb's value to take on apply(). */
    public CrystalRangeSeekbar setMinStartValue(float value) {
        minStartValue = value;
        return this;
    }

    /** The upper thumb's value to take on apply(). */
    public CrystalRangeSeekbar setMaxStartValue(float value) {
        maxStartValue = value;
        return this;
    }

    /** Moves the thumbs to the start values, kept inside the range and in order, and reports them. */
    public void apply() {
        selectedMin = clamp(minStartValue);
        selectedMax = clamp(maxStartValue);
        if (selectedMin > selectedMax) selectedMin = selectedMax;
        invalidate();
        if (changeListener != null) changeListener.valueChanged(getSelectedMinValue(), getSelectedMaxValue());
    }

    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener listener) {
        changeListener = listener;
    }

    public void setOnRangeSeekbarFinalValueListener(OnRangeSeekbarFinalValueListener listener) {
        finalValueListener = listener;
    }

    public Number getSelectedMinValue() {
        return (long) Math.round(selectedMin);
    }

    public Number getSelectedMaxValue() {
        return (long) Math.round(selectedMax);
    }

    private float clamp(float value) {
        return Math.max(minValue, Math.min(maxValue, value));
    }

    private float barLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    private float barWidth() {
        return Math.max(1f, getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius);
    }

    private float xOf(float value) {
        float span = maxValue - minValue;
        return barLeft() + (span <= 0 ? 0 : (value - minValue) / span * barWidth());
    }

    /** The whole-number value under x. */
    private float valueAt(float x) {
        float fraction = Math.max(0f, Math.min(1f, (x - barLeft()) / barWidth()));
        return Math.round(minValue + fraction * (maxValue - minValue));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (thumbRadius * 10) + getPaddingLeft() + getPaddingRight();
        int height = (int) (thumbRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float left = xOf(selectedMin), right = xOf(selectedMax);
        paint.setStrokeWidth(thumbRadius / 3);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(barLeft(), y, barLeft() + barWidth(), y, paint);
        paint.setColor(Color.BLACK);
        canvas.drawLine(left, y, right, y, paint);
        canvas.drawCircle(left, y, thumbRadius, paint);
        canvas.drawCircle(right, y, thumbRadius, paint);
    }

    /** A press takes the nearer thumb (the upper one when they meet and the press is to the right). */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float toMin = Math.abs(x - xOf(selectedMin)), toMax = Math.abs(x - xOf(selectedMax));
                if (Math.min(toMin, toMax) > thumbRadius * 2) return false;
                pressedThumb = toMin < toMax || (toMin == toMax && x < xOf(selectedMin)) ? MIN_THUMB : MAX_THUMB;
                ViewParent parent = getParent();
                if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb == NONE) return false;
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_UP:
                if (pressedThumb == NONE) return false;
                moveThumb(x);
                pressedThumb = NONE;
                performClick();
                if (finalValueListener != null) finalValueListener.finalValue(getSelectedMinValue(), getSelectedMaxValue());
                return true;
            case MotionEvent.ACTION_CANCEL:
                pressedThumb = NONE;
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void moveThumb(float x) {
        float value = valueAt(x);
        float oldMin = selectedMin, oldMax = selectedMax;
        if (pressedThumb == MIN_THUMB) selectedMin = Math.min(value, selectedMax);
        else selectedMax = Math.max(value, selectedMin);
        if (oldMin != selectedMin || oldMax != selectedMax) {
            invalidate();
            if (changeListener != null) changeListener.valueChanged(getSelectedMinValue(), getSelectedMaxValue());
        }
    }
}
