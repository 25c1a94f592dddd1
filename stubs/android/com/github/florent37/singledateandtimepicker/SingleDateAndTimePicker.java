// Stand-in for the singledateandtimepicker library's SingleDateAndTimePicker: that library is not
// served here. A row of wheels (day, hour, minute, AM/PM) whose picks make one date; listeners
// hear each change.
package com.github.florent37.singledateandtimepicker;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.github.florent37.singledateandtimepicker.widget.DateWithLabel;
import com.github.florent37.singledateandtimepicker.widget.WheelDayPicker;
import com.github.florent37.singledateandtimepicker.widget.WheelPicker;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Builds only a day, hour, minute and AM/PM wheel, with one day wheel listing dates from today on,
 * and hands picks to listeners from these wheels alone, unlike the library, which also offers
 * year, month and day-of-month wheels set by its picker_displayYears, picker_displayMonth and
 * picker_displayDaysOfMonth attributes.
 */
public class SingleDateAndTimePicker extends LinearLayout {

    public interface OnDateChangedListener {
        void onDateChanged(String displayed, Date date);
    }

    private static final int HOURS = 0, MINUTES = 1, AM_PM = 2;

    protected final WheelDayPicker daysPicker;
    protected final WheelPicker<Integer> hoursPicker;
    protected final WheelPicker<Integer> minutesPicker;
    protected final WheelPicker<Integer> amPmPicker;
    private final List<OnDateChangedListener> listeners = new ArrayList<>();
    private boolean isAmPm;
    private int stepSizeMinutes = 5;
    private boolean displayDays = true, displayHours = true, displayMinutes = true;
    // The picked time as minutes after midnight; -1 when the day offers no time.
    private int selectedMinute = -1;
    private Date lastDate;

    public SingleDateAndTimePicker(Context context) {
        this(context, null);
    }

    public SingleDateAndTimePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleDateAndTimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        isAmPm = !DateFormat.is24HourFormat(context);
        readAttributes(attrs);
        daysPicker = new WheelDayPicker(context) {
            @Override
            protected boolean isSelectable(int position) {
                return isDaySelectable(getAdapter().getItem(position).date);
            }

            @Override
            protected void onItemSelected(int position, DateWithLabel item) {
                selectTime(Math.max(selectedMinute, 0), -1, -1, this);
            }
        };
        hoursPicker = new TimeWheel(context, HOURS);
        minutesPicker = new TimeWheel(context, MINUTES);
        amPmPicker = new TimeWheel(context, AM_PM);
        addView(daysPicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 2f));
        addView(hoursPicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(minutesPicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(amPmPicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        applyVisibility();
        selectTime(minuteOfDay(new Date()), -1, -1, null);
        lastDate = getDate();
    }

    /** Reads the library's display attributes by name, if the layout sets any. */
    private void readAttributes(AttributeSet attrs) {
        // Only four attributes are read here, matched by raw name; every other one is ignored in
        // this stub, unlike the library, which reads its declared attributes (such as
        // picker_textColor, picker_selectedTextColor, picker_curved and picker_cyclic) and applies
        // them to the wheels.
        if (attrs == null) return;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if ("picker_displayDays".equals(name)) displayDays = attrs.getAttributeBooleanValue(i, true);
            else if ("picker_displayHours".equals(name)) displayHours = attrs.getAttributeBooleanValue(i, true);
            else if ("picker_displayMinutes".equals(name)) displayMinutes = attrs.getAttributeBooleanValue(i, true);
            else if ("picker_stepSizeMinutes".equals(name)) stepSizeMinutes = Math.max(1, attrs.getAttributeIntValue(i, 5));
        }
    }

    private void applyVisibility() {
        daysPicker.setVisibility(displayDays ? VISIBLE : GONE);
        hoursPicker.setVisibility(displayHours ? VISIBLE : GONE);
        minutesPicker.setVisibility(displayMinutes ? VISIBLE : GONE);
        amPmPicker.setVisibility(isAmPm && displayHours ? VISIBLE : GONE);
    }

    /** Whether a day may be picked; every day may here. */
    protected boolean isDaySelectable(Date day) {
        return true;
    }

    /** The times a day offers, as sorted minutes after midnight: every step here. */
    protected List<Integer> getOfferedMinutes(Date day) {
        List<Integer> minutes = new ArrayList<>();
        for (int m = 0; m < 24 * 60; m += stepSizeMinutes) minutes.add(m);
        return minutes;
    }

    protected int getStepSizeMinutes() {
        return stepSizeMinutes;
    }

    /** Midnight of the picked day. */
    protected Date getSelectedDay() {
        Date day = daysPicker.getCurrentDate();
        return day != null ? day : DateHelper.startOfDay(new Date());
    }

    /** Picks the day holding date (the next allowed one if it is refused), without reporting. */
    protected void selectDay(Date date) {
        daysPicker.setSelectedItemPosition(daysPicker.positionOfDay(date));
    }

    /** Shows the offered time nearest at or after minute on the picked day and reports a change. */
    protected void selectTime(int minute) {
        selectTime(minute < 0 ? Math.max(selectedMinute, 0) : minute, -1, -1, null);
    }

    /** Re-checks the picked day and time after the allowed days or times changed. */
    protected void refreshSelection() {
        daysPicker.setSelectedItemPosition(daysPicker.getCurrentItemPosition());
        daysPicker.invalidate();
        selectTime(-1);
    }

    /**
     * Fills the time wheels for the picked day and selects the offered time nearest at or after
     * wanted, kept to the given half of the day or hour when one is given (-1 for any).
     */
    private void selectTime(int wanted, int half, int hour, WheelPicker source) {
        List<Integer> offered = getOfferedMinutes(getSelectedDay());
        List<Integer> candidates = new ArrayList<>();
        for (int m : offered) {
            if ((half < 0 || m / 720 == half) && (hour < 0 || m / 60 == hour)) candidates.add(m);
        }
        if (candidates.isEmpty()) candidates = offered;
        selectedMinute = -1;
        for (int m : candidates) {
            if (m >= wanted) {
                selectedMinute = m;
                break;
            }
        }
        if (selectedMinute < 0 && !candidates.isEmpty()) selectedMinute = candidates.get(candidates.size() - 1);

        List<Integer> halves = new ArrayList<>(), hours = new ArrayList<>(), minutes = new ArrayList<>();
        for (int m : offered) {
            if (isAmPm && !halves.contains(m / 720)) halves.add(m / 720);
            boolean sameHalf = !isAmPm || m / 720 == selectedMinute / 720;
            if (sameHalf && !hours.contains(m / 60)) hours.add(m / 60);
            if (m / 60 == selectedMinute / 60 && !minutes.contains(m % 60)) minutes.add(m % 60);
        }
        fill(amPmPicker, halves, selectedMinute / 720);
        fill(hoursPicker, hours, selectedMinute / 60);
        fill(minutesPicker, minutes, selectedMinute % 60);

        Date date = getDate();
        if (!date.equals(lastDate)) {
            lastDate = date;
            dispatchDateChanged(source, getDisplayed(), date);
        }
    }

    private void fill(WheelPicker<Integer> wheel, List<Integer> values, int selected) {
        wheel.getAdapter().setData(values);
        wheel.notifyDatasetChanged();
        wheel.setSelectedItemPosition(Math.max(0, values.indexOf(selected)));
    }

    /** Tells the listeners; source is the wheel that moved, or null for a call from code. */
    protected void dispatchDateChanged(WheelPicker source, String displayed, Date date) {
        for (OnDateChangedListener listener : new ArrayList<>(listeners)) {
            listener.onDateChanged(displayed, date);
        }
    }

    private void onTimeWheelSelected(int kind, int value) {
        int current = Math.max(selectedMinute, 0);
        if (kind == HOURS) selectTime(value * 60 + current % 60, -1, value, hoursPicker);
        else if (kind == MINUTES) selectTime(current / 60 * 60 + value, -1, current / 60, minutesPicker);
        else selectTime(value * 720 + current % 720, value, -1, amPmPicker);
    }

    private String formatTime(int kind, int value) {
        if (kind == MINUTES) return String.format(Locale.US, "%02d", value);
        if (kind == AM_PM) return new DateFormatSymbols(getResources().getConfiguration().getLocales().get(0)).getAmPmStrings()[value];
        if (isAmPm) return String.valueOf(value % 12 == 0 ? 12 : value % 12);
        return String.format(Locale.US, "%02d", value);
    }

    /** The picked day's label and time, e.g. "Today 10:30 AM". */
    private String getDisplayed() {
        String text = String.valueOf(daysPicker.getCurrentItem());
        if (selectedMinute < 0) return text;
        text += " " + formatTime(HOURS, selectedMinute / 60) + ":" + formatTime(MINUTES, selectedMinute % 60);
        return isAmPm ? text + " " + formatTime(AM_PM, selectedMinute / 720) : text;
    }

    public Date getDate() {
        Calendar calendar = DateHelper.getCalendarOfDate(getSelectedDay());
        if (selectedMinute >= 0) {
            calendar.set(Calendar.HOUR_OF_DAY, selectedMinute / 60);
            calendar.set(Calendar.MINUTE, selectedMinute % 60);
        }
        return calendar.getTime();
    }

    public void setDefaultDate(Date date) {
        if (date == null) return;
        selectDay(date);
        selectTime(minuteOfDay(date));
    }

    public void setIsAmPm(boolean isAmPm) {
        this.isAmPm = isAmPm;
        applyVisibility();
        selectTime(-1);
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).requestLayout();
    }

    public boolean isAmPm() {
        return isAmPm;
    }

    public void setTodayText(DateWithLabel todayText) {
        if (todayText != null) daysPicker.setTodayText(todayText.label);
    }

    public void setDisplayDays(boolean display) {
        displayDays = display;
        applyVisibility();
    }

    public void setDisplayHours(boolean display) {
        displayHours = display;
        applyVisibility();
    }

    public void addOnDateChangedListener(OnDateChangedListener listener) {
        listeners.add(listener);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setEnabled(enabled);
    }

    private static int minuteOfDay(Date date) {
        Calendar calendar = DateHelper.getCalendarOfDate(date);
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
    }

    /** An hour, minute or AM/PM wheel; its values are set by the picker. */
    private class TimeWheel extends WheelPicker<Integer> {
        private final int kind;

        TimeWheel(Context context, int kind) {
            super(context);
            this.kind = kind;
            setCyclic(kind != AM_PM);
        }

        @Override
        protected void init() {
        }

        @Override
        protected String getFormattedValue(Object value) {
            return value instanceof Integer ? formatTime(kind, (Integer) value) : String.valueOf(value);
        }

        @Override
        protected void onItemSelected(int position, Integer item) {
            if (item != null) onTimeWheelSelected(kind, item);
        }
    }
}
