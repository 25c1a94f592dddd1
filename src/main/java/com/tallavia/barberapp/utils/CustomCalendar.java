/*
 * Builds a scrolling day wheel holding 729 dated entries: the 364 days before today, today itself
 * under a localized label, and the 364 days after. Each entry pairs a label from one shared
 * formatter with its Date.
 */
package com.tallavia.barberapp.utils;

import android.content.Context;

import com.github.florent37.singledateandtimepicker.DateHelper;
import com.github.florent37.singledateandtimepicker.widget.DateWithLabel;
import com.github.florent37.singledateandtimepicker.widget.WheelDayPicker;
import com.github.florent37.singledateandtimepicker.widget.WheelPicker;
import com.tallavia.barberapp.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CustomCalendar extends WheelPicker<DateWithLabel> {

    private static final String DAY_FORMAT_PATTERN = "EEE MMM d YYYY";
    private SimpleDateFormat simpleDateFormat;
    private SimpleDateFormat customDateFormat;
    private int daysInMonth;
    private OnDaySelectedListener onDaySelectedListener;

    public CustomCalendar(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        // Uses the current locale and the library's time zone, so the labels agree with the
        // calendars built in generateAdapterValues.
        simpleDateFormat = new SimpleDateFormat(DAY_FORMAT_PATTERN, getCurrentLocale());
        simpleDateFormat.setTimeZone(DateHelper.getTimeZone());
    }

    @Override
    protected DateWithLabel initDefault() {
        return null;
    }

    private String getTodayText() {
        return getLocalizedString(R.string.picker_today);
    }

    @Override
    protected List<DateWithLabel> generateAdapterValues() {
        List<DateWithLabel> days = new ArrayList<>();

        Calendar calendarPast = Calendar.getInstance();
        calendarPast.setTimeZone(DateHelper.getTimeZone());
        // Starts 365 days back because the loop adds a day before each read. The first entry is
        // therefore 364 days ago, and the last (i = -1) is yesterday.
        calendarPast.add(Calendar.DAY_OF_MONTH, -365);
        for (int i = -364; i < 0; i++) {
            calendarPast.add(Calendar.DAY_OF_MONTH, 1);
            Date nextDate = calendarPast.getTime();
            days.add(new DateWithLabel(simpleDateFormat.format(nextDate), nextDate));
        }
        // Today takes the current instant rather than either calendar, and is labelled with
        // picker_today text instead of a formatted date.
        days.add(new DateWithLabel(getTodayText(), new Date()));

        Calendar calendarFutur = Calendar.getInstance();
        calendarFutur.setTimeZone(DateHelper.getTimeZone());
        // A fresh calendar starting from now: 364 steps give tomorrow up to 364 days ahead, so
        // today sits at index 364.
        for (int i = 0; i < 364; i++) {
            calendarFutur.add(Calendar.DAY_OF_MONTH, 1);
            Date nextDate = calendarFutur.getTime();
            days.add(new DateWithLabel(simpleDateFormat.format(nextDate), nextDate));
        }

        return days;
    }

    public interface OnDaySelectedListener {
        void onDaySelected(WheelDayPicker picker, int position, String name, Date date);
    }
}
