package com.tallavia.barberapp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.github.florent37.singledateandtimepicker.widget.WheelPicker;
import com.tallavia.barberapp.R;
import com.tallavia.barberapp.model.TimeModal;
import com.tallavia.barberapp.model.TimeSlot;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

/**
 * The salon screen's booking picker (days off can't be picked, only the day's slot times are
 * offered) and the nationality wheel (the item the user lands on is the one reported), driven
 * by dragging the wheels as a user does.
 */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {

    private static final int VISIBLE_ROWS = 7;
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void show(View view) {
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags the wheel by rows (positive: later items come up) and lets go. */
    private static void dragRows(WheelPicker<?> wheel, int rows) {
        float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f;
        float endY = y - rows * (wheel.getHeight() / (float) VISIBLE_ROWS);
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, (y + endY) / 2, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, endY, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, endY, 0));
    }

    /** The picker's wheels: day, hour, minute, AM/PM. */
    private static WheelPicker<?> wheel(ViewGroup picker, int index) {
        return (WheelPicker<?>) picker.getChildAt(index);
    }

    private static String dayName(Date date) {
        return new SimpleDateFormat("EEEE", Locale.ENGLISH).format(date);
    }

    private static Date daysFromNow(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    private static int minuteOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
    }

    private static ArrayList<TimeSlot> slots(String... fromTo) {
        ArrayList<TimeSlot> list = new ArrayList<>();
        for (int i = 0; i < fromTo.length; i += 2) list.add(new TimeSlot(fromTo[i], fromTo[i + 1]));
        return list;
    }

    /** Every time the wheels offer for the picked day, found by landing on each item in turn. */
    private static TreeSet<Integer> offeredTimes(SingleDateAndTimePickerNew picker) {
        TreeSet<Integer> times = new TreeSet<>();
        WheelPicker<?> hours = wheel(picker, 1), minutes = wheel(picker, 2), amPm = wheel(picker, 3);
        for (int a = 0; a < Math.max(1, amPm.getAdapter().getItemCount()); a++) {
            amPm.scrollTo(a);
            for (int h = 0; h < hours.getAdapter().getItemCount(); h++) {
                hours.scrollTo(h);
                for (int m = 0; m < minutes.getAdapter().getItemCount(); m++) {
                    minutes.scrollTo(m);
                    times.add(minuteOfDay(picker.getDate()));
                }
            }
        }
        return times;
    }

    private static TreeSet<Integer> everyFiveMinutes(int from, int to) {
        TreeSet<Integer> times = new TreeSet<>();
        for (int m = from; m < to; m += 5) times.add(m);
        return times;
    }

    @Test
    public void aDayOffCantBePicked() {
        SingleDateAndTimePickerNew picker = new SingleDateAndTimePickerNew(activity);
        show(picker);
        String tomorrow = dayName(daysFromNow(1));
        picker.setDisableDays(new ArrayList<>(Arrays.asList(tomorrow)));

        // Dragging from today onto tomorrow passes over it to the day after.
        dragRows(wheel(picker, 0), 1);
        assertEquals(dayName(daysFromNow(2)), dayName(picker.getDate()));

        // Asking for it from code lands on the next open day too.
        picker.setDate(daysFromNow(1), "10:00:00");
        assertEquals(dayName(daysFromNow(2)), dayName(picker.getDate()));
        assertEquals(10 * 60, minuteOfDay(picker.getDate()));

        // Today closed as well: the picker leaves it for the next open day.
        picker.setDisableDays(new ArrayList<>(Arrays.asList(dayName(new Date()), tomorrow)));
        picker.setDate(new Date(), "10:00:00");
        assertEquals(dayName(daysFromNow(2)), dayName(picker.getDate()));
    }

    @Test
    public void onlyTheDaysSlotTimesAreOfferedAndChangesAreHeard() {
        SingleDateAndTimePickerNew picker = new SingleDateAndTimePickerNew(activity);
        picker.setIsAmPm(true);
        show(picker);
        final List<Date> dates = new ArrayList<>();
        final List<Date> amPmDates = new ArrayList<>();
        picker.addOnDateChangedListener((displayed, date) -> dates.add(date));
        picker.addOnAmPMChangedListener((displayed, date) -> amPmDates.add(date));

        // Tomorrow works 10:00-11:00 by the week; the day after is off.
        ArrayList<TimeModal> week = new ArrayList<>();
        week.add(new TimeModal(dayName(daysFromNow(1)), "1", slots("10:00:00", "11:00:00")));
        week.add(new TimeModal(dayName(daysFromNow(2)), "0", slots("10:00:00", "11:00:00")));
        picker.setTimeSlots(slots("09:00:00", "12:00:00", "15:00:00", "17:30:00"), week);

        TreeSet<Integer> today = everyFiveMinutes(9 * 60, 12 * 60);
        today.addAll(everyFiveMinutes(15 * 60, 17 * 60 + 30));
        assertEquals(today, offeredTimes(picker));

        // A time between the slots moves on to the next slot's start.
        picker.setDate(null, "09:30:00");
        picker.setDate(null, "13:10:00");
        assertEquals(15 * 60, minuteOfDay(picker.getDate()));
        assertEquals(picker.getDate(), dates.get(dates.size() - 1));

        // Dragging the minutes wheel is heard with the new time.
        dragRows(wheel(picker, 2), 2);
        assertEquals(15 * 60 + 10, minuteOfDay(picker.getDate()));
        assertEquals(picker.getDate(), dates.get(dates.size() - 1));

        // Switching to AM is heard by the AM/PM listener and stays inside the morning slot.
        int heard = dates.size();
        wheel(picker, 3).scrollTo(0);
        assertTrue(minuteOfDay(picker.getDate()) < 12 * 60);
        assertEquals(picker.getDate(), amPmDates.get(amPmDates.size() - 1));
        assertEquals(heard, dates.size());

        // Tomorrow offers its weekly slot only; the day off after it is passed over.
        dragRows(wheel(picker, 0), 1);
        assertEquals(dayName(daysFromNow(1)), dayName(picker.getDate()));
        assertEquals(everyFiveMinutes(10 * 60, 11 * 60), offeredTimes(picker));
        dragRows(wheel(picker, 0), 1);
        assertNotEquals(dayName(daysFromNow(2)), dayName(picker.getDate()));
    }

    @Test
    public void theNationalityLandedOnIsTheOneReported() {
        // Filled before it is shown, as the nationality popup does.
        NationalityPicker picker = new NationalityPicker(activity);
        picker.setNationalities(new ArrayList<>(Arrays.asList("Qatari", "Indian", "British")),
                new ArrayList<>(Arrays.asList("634", "356", "826")), "356");
        final List<String> heard = new ArrayList<>();
        picker.addOnNationalityChangedListener((country, code) -> heard.add(country + "/" + code));
        show(picker);

        NationalityPickerView wheel = picker.findViewById(R.id.nationalityPicker);
        assertEquals("Indian", wheel.getCurrentItem());

        dragRows(wheel, 1);
        assertEquals("British", wheel.getCurrentItem());
        assertEquals(Arrays.asList("British/826"), heard);
    }
}
