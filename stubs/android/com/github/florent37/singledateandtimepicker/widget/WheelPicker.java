// Stand-in for the singledateandtimepicker library's WheelPicker: that library is not served here.
// A small working wheel: an adapter of items, a selected index, onItemSelected on a change, a drag
// or tap to move it, and drawing of the visible items around the selected one.
package com.github.florent37.singledateandtimepicker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.github.florent37.singledateandtimepicker.DateHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Moves only by whole items and with no motion of its own: scrollTo, a drag or a tap sets the new
 * selection at once and a curved wheel just shrinks its text, unlike the library's wheel, which
 * flings with a scroller and velocity tracker, animates scrollTo and draws curved items through a
 * 3D camera transform.
 */
public abstract class WheelPicker<V> extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    protected Adapter<V> adapter = new Adapter<>();
    private int selectedPosition = -1;
    private int itemTextColor = 0xFF999999;
    private int selectedItemTextColor = Color.BLACK;
    private int itemTextSize;
    private boolean curved;
    private boolean cyclic;
    private int visibleItemCount = 7;
    private OnItemSelectedListener onItemSelectedListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    // Touch state: where the finger went down and how many items it has dragged so far.
    private float downY;
    private float dragItems;
    private boolean dragging;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                context.getResources().getDisplayMetrics());
        paint.setTextAlign(Paint.Align.CENTER);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        init();
        updateAdapter();
    }

    protected abstract void init();

    protected V initDefault() {
        return null;
    }

    protected List<V> generateAdapterValues() {
        return new ArrayList<>();
    }

    /** Called when the selected item changes through scrollTo or the user's touch. */
    protected void onItemSelected(int position, V item) {
    }

    /** Items a subclass refuses are skipped when selecting and drawn faded. */
    protected boolean isSelectable(int position) {
        return true;
    }

    /** Refills the items from generateAdapterValues and selects initDefault (or the first). */
    public void updateAdapter() {
        adapter.setData(generateAdapterValues());
        V value = initDefault();
        int index = value == null ? -1 : adapter.indexOf(value);
        selectedPosition = adapter.getItemCount() == 0 ? -1 : Math.max(index, 0);
        requestLayout();
        invalidate();
    }

    /** Keeps the selection inside the items after the adapter's data changed. */
    public void notifyDatasetChanged() {
        int count = adapter.getItemCount();
        if (count == 0) {
            selectedPosition = -1;
        } else if (selectedPosition < 0) {
            selectedPosition = 0;
        } else if (selectedPosition >= count) {
            selectedPosition = count - 1;
        }
        requestLayout();
        invalidate();
    }

    /** Selects the item at position, as the wheel settling there would, and reports it. */
    public void scrollTo(int position) {
        // Jumps straight to the position and reports it in the same call, whereas the library's
        // scrollTo animates the wheel there and reports the item once the wheel has settled.
        select(position, position >= selectedPosition ? 1 : -1, true);
    }

    /** Selects the item at position (or the next selectable one) without reporting it. */
    public void setSelectedItemPosition(int position) {
        select(position, 1, false);
    }

    private void select(int position, int step, boolean notify) {
        int count = adapter.getItemCount();
        if (count == 0) {
            selectedPosition = -1;
            invalidate();
            return;
        }
        int target = cyclic ? ((position % count) + count) % count : Math.max(0, Math.min(position, count - 1));
        int found = findSelectable(target, step);
        if (found < 0) found = findSelectable(target, -step);
        if (found < 0) return;
        boolean changed = found != selectedPosition;
        selectedPosition = found;
        invalidate();
        if (notify && changed) {
            V item = adapter.getItem(found);
            onItemSelected(found, item);
            if (onItemSelectedListener != null) onItemSelectedListener.onItemSelected(this, item, found);
        }
    }

    private int findSelectable(int from, int step) {
        int count = adapter.getItemCount();
        int p = from;
        for (int i = 0; i < count; i++) {
            if (isSelectable(p)) return p;
            p += step;
            if (cyclic) p = (p + count) % count;
            else if (p < 0 || p >= count) return -1;
        }
        return -1;
    }

    public int getCurrentItemPosition() {
        return selectedPosition;
    }

    public V getCurrentItem() {
        return adapter.getItem(selectedPosition);
    }

    public Adapter<V> getAdapter() {
        return adapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    protected String getFormattedValue(Object value) {
        if (value instanceof DateWithLabel) return ((DateWithLabel) value).label;
        if (value instanceof Date) {
            SimpleDateFormat format = new SimpleDateFormat("EEE d MMM", getCurrentLocale());
            format.setTimeZone(DateHelper.getTimeZone());
            return format.format((Date) value);
        }
        return String.valueOf(value);
    }

    public String getLocalizedString(int stringRes) {
        return getResources().getString(stringRes);
    }

    public Locale getCurrentLocale() {
        return getResources().getConfiguration().getLocales().get(0);
    }

    public void setSelectedItemTextColor(int color) {
        selectedItemTextColor = color;
        invalidate();
    }

    public void setItemTextColor(int color) {
        itemTextColor = color;
        invalidate();
    }

    public void setItemTextSize(int size) {
        itemTextSize = size;
        requestLayout();
        invalidate();
    }

    public void setCurved(boolean curved) {
        this.curved = curved;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setVisibleItemCount(int count) {
        visibleItemCount = Math.max(1, count);
        requestLayout();
        invalidate();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        invalidate();
    }

    private int naturalItemHeight() {
        return (int) (itemTextSize * 1.8f);
    }

    private int itemHeight() {
        int inner = getHeight() - getPaddingTop() - getPaddingBottom();
        return inner > 0 ? Math.max(1, inner / visibleItemCount) : naturalItemHeight();
    }

    private float centerY() {
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.setTextSize(itemTextSize);
        float widest = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            widest = Math.max(widest, paint.measureText(getFormattedValue(adapter.getItem(i))));
        }
        int width = (int) widest + naturalItemHeight() + getPaddingLeft() + getPaddingRight();
        int height = naturalItemHeight() * visibleItemCount + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = adapter.getItemCount();
        if (count == 0 || selectedPosition < 0) return;
        int itemHeight = itemHeight();
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = centerY();
        int half = visibleItemCount / 2;
        int reach = half + (int) Math.ceil(Math.abs(dragItems));
        for (int i = -reach; i <= reach; i++) {
            float offset = i - dragItems;
            if (Math.abs(offset) > half + 0.5f) continue;
            int index = selectedPosition + i;
            if (cyclic) index = ((index % count) + count) % count;
            else if (index < 0 || index >= count) continue;
            // A curved wheel shrinks items as they turn away from the centre.
            float scale = curved ? (float) Math.cos(Math.min(1f, Math.abs(offset) / (half + 1)) * Math.PI / 3) : 1f;
            paint.setTextSize(itemTextSize * scale);
            paint.setColor(Math.abs(offset) < 0.5f ? selectedItemTextColor : itemTextColor);
            if (!isSelectable(index) || !isEnabled()) paint.setAlpha(70);
            float y = centerY + offset * itemHeight - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(getFormattedValue(adapter.getItem(index)), centerX, y, paint);
        }
    }

    /** A vertical drag moves the wheel by whole items; a tap selects the row tapped. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || adapter.getItemCount() == 0) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragItems = 0;
                dragging = false;
                ViewParent parent = getParent();
                if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) dragging = true;
                if (dragging) {
                    dragItems = (downY - event.getY()) / itemHeight();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                // A drag ends on the nearest whole item with no fling, so a fast swipe moves only
                // as far as the finger travelled, unlike the library, where the release velocity
                // carries the wheel on.
                int steps = dragging
                        ? Math.round((downY - event.getY()) / itemHeight())
                        : Math.round((event.getY() - centerY()) / itemHeight());
                dragItems = 0;
                dragging = false;
                if (steps != 0) scrollTo(selectedPosition + steps);
                invalidate();
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragItems = 0;
                dragging = false;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** The wheel's items. */
    public static class Adapter<V> {
        private final List<V> data = new ArrayList<>();

        public void setData(List<V> values) {
            data.clear();
            if (values != null) data.addAll(values);
        }

        public void addData(List<V> values) {
            if (values != null) data.addAll(values);
        }

        public List<V> getData() {
            return data;
        }

        public V getItem(int position) {
            return position >= 0 && position < data.size() ? data.get(position) : null;
        }

        public int getItemCount() {
            return data.size();
        }

        public int indexOf(V value) {
            return data.indexOf(value);
        }
    }
}
