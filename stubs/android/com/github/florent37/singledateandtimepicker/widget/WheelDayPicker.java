// Stand-in for the singledateandtimepicker library's WheelDayPicker: that library is not served
// here. A wheel of days from today on, today labelled with the today text.
package com.github.florent37.singledateandtimepicker.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.github.florent37.singledateandtimepicker.DateHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WheelDayPicker extends WheelPicker<DateWithLabel> {

    private static final int DAY_COUNT = 365;
    private String todayText;

    public WheelDayPicker(Context context) {
        super(context);
    }

    public WheelDayPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
    }

    @Override
    protected List<DateWithLabel> generateAdapterValues() {
        List<DateWithLabel> days = new ArrayList<>();
        Calendar calendar = DateHelper.getCalendarOfDate(DateHelper.startOfDay(new Date()));
        for (int i = 0; i < DAY_COUNT; i++) {
            Date day = calendar.getTime();
            days.add(new DateWithLabel(i == 0 ? getTodayText() : getFormattedValue(day), day));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    private String getTodayText() {
        return todayText != null ? todayText : "Today";
    }

    /** Relabels today's item. */
    public void setTodayText(String text) {
        todayText = text;
        DateWithLabel today = adapter.getItem(0);
        if (today != null) today.label = getTodayText();
        requestLayout();
        invalidate();
    }

    /** Midnight of the selected day, or null when there are no days. */
    public Date getCurrentDate() {
        DateWithLabel item = getCurrentItem();
        return item == null ? null : item.date;
    }

    /** Position of the day holding date, clamped to the first or last day. */
    public int positionOfDay(Date date) {
        int count = adapter.getItemCount();
        if (count == 0) return -1;
        Date day = DateHelper.startOfDay(date);
        for (int i = 0; i < count; i++) {
            if (adapter.getItem(i).date.equals(day)) return i;
        }
        return day.before(adapter.getItem(0).date) ? 0 : count - 1;
    }
}
