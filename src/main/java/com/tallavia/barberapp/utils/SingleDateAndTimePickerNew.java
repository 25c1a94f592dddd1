package com.tallavia.barberapp.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.github.florent37.singledateandtimepicker.DateHelper;
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.github.florent37.singledateandtimepicker.widget.WheelPicker;
import com.tallavia.barberapp.model.TimeModal;
import com.tallavia.barberapp.model.TimeSlot;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

/**
 * The booking picker of the salon screen. On top of the library picker it refuses the barber's
 * days off and offers only the times inside the picked day's slots: the slots given with
 * setTimeSlots for the day picked at that moment, the weekly schedule for every other day.
 * Switching AM/PM is reported to its own listeners, other changes to the date listeners.
 */
public class SingleDateAndTimePickerNew extends SingleDateAndTimePicker {

    public interface OnAmPmChangedListener {
        void onAmPmChanged(String displayed, Date date);
    }

    private static final int ERROR_COLOR = 0xFFE53935;

    // These stay null while the library constructor runs, so every use checks for null.
    private List<String> disabledDays;
    private Date slotsDay;
    private List<TimeSlot> daySlots;
    private List<TimeModal> week;
    private List<OnAmPmChangedListener> amPmListeners;

    public SingleDateAndTimePickerNew(Context context) {
        super(context);
    }

    public SingleDateAndTimePickerNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleDateAndTimePickerNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addOnAmPMChangedListener(OnAmPmChangedListener listener) {
        if (amPmListeners == null) amPmListeners = new ArrayList<>();
        amPmListeners.add(listener);
    }

    /** Day names such as "Monday" that can't be picked; the pick moves on to the next open day. */
    public void setDisableDays(ArrayList<String> days) {
        disabledDays = days == null ? null : new ArrayList<>(days);
        refreshSelection();
    }

    /** Slots of the day picked now, and the weekly schedule used for the other days. */
    public void setTimeSlots(ArrayList<TimeSlot> slots, ArrayList<TimeModal> week) {
        this.slotsDay = getSelectedDay();
        this.daySlots = slots == null ? new ArrayList<TimeSlot>() : new ArrayList<>(slots);
        this.week = week == null ? null : new ArrayList<>(week);
        refreshSelection();
    }

    /** Picks the day of date (kept when null) and the offered time nearest at or after time "HH:mm:ss". */
    public void setDate(Date date, String time) {
        if (date != null) selectDay(date);
        selectTime(toMinutes(time));
    }

    /** Shows the picked values in the error colour, or back in black. */
    public void setError(boolean error) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof WheelPicker) {
                ((WheelPicker) child).setSelectedItemTextColor(error ? ERROR_COLOR : Color.BLACK);
            }
        }
    }

    @Override
    protected boolean isDaySelectable(Date day) {
        if (disabledDays != null) {
            String name = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(day);
            for (String disabled : disabledDays) {
                if (name.equalsIgnoreCase(disabled)) return false;
            }
        }
        return !hasSlots() || !getOfferedMinutes(day).isEmpty();
    }

    @Override
    protected List<Integer> getOfferedMinutes(Date day) {
        if (!hasSlots()) return super.getOfferedMinutes(day);
        int step = getStepSizeMinutes();
        TreeSet<Integer> minutes = new TreeSet<>();
        for (TimeSlot slot : slotsOf(day)) {
            int from = toMinutes(slot.getTime_from());
            int to = toMinutes(slot.getTime_to());
            if (from < 0 || to < 0) continue;
            // A slot ending at or before its start runs to midnight.
            if (to <= from) to = 24 * 60;
            for (int m = (from + step - 1) / step * step; m < to; m += step) minutes.add(m);
        }
        return new ArrayList<>(minutes);
    }

    @Override
    protected void dispatchDateChanged(WheelPicker source, String displayed, Date date) {
        if (source != null && source == amPmPicker) {
            if (amPmListeners == null) return;
            for (OnAmPmChangedListener listener : new ArrayList<>(amPmListeners)) {
                listener.onAmPmChanged(displayed, date);
            }
        } else {
            super.dispatchDateChanged(source, displayed, date);
        }
    }

    private boolean hasSlots() {
        return daySlots != null || week != null;
    }

    /** The given slots on their day; a working day's weekly slots otherwise. */
    private List<TimeSlot> slotsOf(Date day) {
        if (slotsDay != null && DateHelper.isSameDay(day, slotsDay)) return daySlots;
        if (week != null) {
            String name = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(day);
            for (TimeModal modal : week) {
                if (name.equalsIgnoreCase(modal.getDay())) {
                    if ("1".equals(modal.getDay_off_status()) && modal.getTime_slots() != null) {
                        return modal.getTime_slots();
                    }
                    break;
                }
            }
        }
        return new ArrayList<>();
    }

    /** "HH:mm:ss" or "HH:mm" as minutes after midnight; -1 when it can't be read. */
    private static int toMinutes(String time) {
        if (time == null) return -1;
        String[] parts = time.trim().split(":");
        try {
            return parts.length < 2 ? -1 : Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
