/*
 * Pins BarberUtils' conversions and checks to fixed inputs and expected strings, run under
 * Robolectric. Dates pass through year-month-day text such as "2024-03-05", and times pass between
 * 24-hour "HH:mm:ss" text and 12-hour "hh:mm AM/PM" text. Slot counts and range checks are tested
 * at the edges the callers meet: exact birthdays, midnight crossings, inclusive range ends, and
 * blank or "null" text.
 */
package com.tallavia.barberapp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/**
 * The date, time and value rules the booking, schedule and profile jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class BarberUtilsTest {

    @Test
    public void datesRoundTripAndAgeTurnsAtTheBirthday() {
        Calendar cal = Calendar.getInstance();
        // clear() drops the seconds and milliseconds of the current time, so set() gives an exact
        // moment. getDOB then keeps only the date, dropping the 14:07.
        cal.clear();
        cal.set(2024, Calendar.MARCH, 5, 14, 7, 0);
        assertEquals("2024-03-05", BarberUtils.getDOB(cal.getTime()));
        assertEquals("2024-03-05", BarberUtils.getDOB(BarberUtils.getDate("2024-03-05")));
        // Text in another layout, or empty text, gives null rather than an exception.
        assertNull(BarberUtils.getDate("05/03/2024"));
        assertNull(BarberUtils.getDate(""));

        // The profile screens reject under 18 through getAge(getDate(text)).
        Calendar dob = Calendar.getInstance();
        // A birthday exactly 18 years ago today counts as 18. One day later the birthday is still
        // to come, so the age is 17. Going through getDOB and getDate first drops the time of day.
        dob.add(Calendar.YEAR, -18);
        assertEquals(18, BarberUtils.getAge(BarberUtils.getDate(BarberUtils.getDOB(dob.getTime()))));
        dob.add(Calendar.DATE, 1);
        assertEquals(17, BarberUtils.getAge(BarberUtils.getDate(BarberUtils.getDOB(dob.getTime()))));
        // A null date, which getDate gives for bad text, counts as age 0.
        assertEquals(0, BarberUtils.getAge(null));

        // Booking rows split booking_date into day, month and weekday.
        assertEquals("1", BarberUtils.getDayFromDate("2024-05-01"));
        assertEquals("May", BarberUtils.getMonthFromDate("2024-05-01"));
        assertEquals("Wednesday", BarberUtils.getDayOfWeekFromDate("2024-05-01"));

        // 09:00 to 12:30 is 3.5 hours and comes back as 3, so the difference is cut to whole
        // hours.
        assertEquals(3, BarberUtils.getTimeDiff(BarberUtils.getDateTime("2024-05-01 09:00:00"),
                BarberUtils.getDateTime("2024-05-01 12:30:00")));
        // Here the end is parsed with getDateTime1. 22:00 to 12:00 the next day is 14 hours, so
        // the difference spans the change of date.
        assertEquals(14, BarberUtils.getTimeDiff(BarberUtils.getDateTime("2024-05-01 22:00:00"),
                BarberUtils.getDateTime1("2024-05-02 12:00:00")));
    }

    @Test
    public void timesConvertBetween24And12HourAndSlotsCountHours() {
        assertEquals("03:00 PM", BarberUtils.convertTimeTo12Hour("15:00:00"));
        // Hour 0 shows as 12 AM and hour 12 as 12 PM; a plain subtraction of 12 would get both
        // cases wrong.
        assertEquals("12:30 AM", BarberUtils.convertTimeTo12Hour("00:30:00"));
        assertEquals("12:00 PM", BarberUtils.convertTimeTo12Hour("12:00:00"));
        // Input without seconds is accepted too.
        assertEquals("09:15 AM", BarberUtils.convertTimeTo12Hour("09:15"));
        // A time already in 12-hour form is kept, not read as a morning time.
        assertEquals("03:00 PM", BarberUtils.convertTimeTo12Hour("03:00 PM"));
        assertEquals("15:00:00", BarberUtils.convert24HourTime("03:00 PM"));
        // 12 AM maps back to hour 00. The round trip of 10:30:00 through both converters gives the
        // same text back.
        assertEquals("00:00:00", BarberUtils.convert24HourTime("12:00 AM"));
        assertEquals("10:30:00", BarberUtils.convert24HourTime(BarberUtils.convertTimeTo12Hour("10:30:00")));

        // The second argument is the number of hours added: 09:30 plus 2 gives 11:30 AM, and 12:00
        // plus 1 gives 01:00 PM.
        assertEquals("11:30 AM", BarberUtils.getTimeAfter1Hour("09:30:00", 2));
        assertEquals("01:00 PM", BarberUtils.getTimeAfter1Hour("12:00:00", 1));
        // The 24-hour form wraps past midnight, so 23:00 plus 2 gives 01:00:00.
        assertEquals("01:00:00", BarberUtils.getTimeAfter1Hour24Fmt("23:00:00", 2));

        // Bookingadapter matches hour labels and reads minutes; the schedule reads 24-hour parts.
        assertEquals("09 AM", BarberUtils.getHourStr("09:30 AM"));
        assertEquals("09 PM", BarberUtils.getHourStr("09:00 PM"));
        assertEquals("30", BarberUtils.getMinutes("09:30 AM"));
        assertEquals("45", BarberUtils.getMinutesFrom24HourFormat("10:45:00"));
        assertEquals("22", BarberUtils.get24HourStr("22:00:00"));
        // getHourFromDate drops the leading zero ("9"), while getMinutes1 keeps it ("05").
        assertEquals("9", BarberUtils.getHourFromDate("09:05:00"));
        assertEquals("05", BarberUtils.getMinutes1("09:05:00"));

        // A booking covers its hours rounded up; a working slot has one step per started hour.
        assertEquals("2", BarberUtils.getTimeSlots("10:00:00", "11:30:00"));
        assertEquals("1", BarberUtils.getTimeSlots("10:00:00", "10:30:00"));
        assertEquals("2", BarberUtils.getTimeSlots("10:00:00", "12:00:00"));
        // getTimings counts started hours: 09:00 to 13:30 is 4.5 hours and gives 5. 22:00 to 02:00
        // wraps past midnight and gives 4.
        assertEquals("4", BarberUtils.getTimings("09:00:00", "13:00:00"));
        assertEquals("5", BarberUtils.getTimings("09:00:00", "13:30:00"));
        assertEquals("4", BarberUtils.getTimings("22:00:00", "02:00:00"));
    }

    @Test
    public void isBetweenIncludesItsEdgesAndIsAfterIsStrict() {
        String start = "2024-05-01 09:00:00";
        String end = "2024-05-01 13:00:00";
        assertTrue(BarberUtils.isBetween(start, end, "2024-05-01 09:00:00"));
        assertTrue(BarberUtils.isBetween(start, end, "2024-05-01 13:00:00"));
        // The time being checked may leave out its seconds; 10:00 lies inside the range.
        assertTrue(BarberUtils.isBetween(start, end, "2024-05-01 10:00"));
        assertFalse(BarberUtils.isBetween(start, end, "2024-05-01 08:59:59"));
        assertFalse(BarberUtils.isBetween(start, end, "2024-05-01 13:00:01"));
        // A time of day inside the range but on another date is outside, so whole date-times are
        // compared.
        assertFalse(BarberUtils.isBetween(start, end, "2024-04-30 10:00:00"));
        // A slot that runs past midnight ends on the next date.
        assertTrue(BarberUtils.isBetween("2024-05-01 22:00:00", "2024-05-02 02:00:00", "2024-05-02 01:00:00"));

        assertTrue(BarberUtils.isAfter(end, start));
        // Two equal moments are not after one another.
        assertFalse(BarberUtils.isAfter(start, start));
        assertFalse(BarberUtils.isAfter(start, end));
        assertTrue(BarberUtils.isAfter("2024-05-02 01:00:00", "2024-05-01 23:00:00"));
        // Text with a date, a trailing space and no time can't be parsed and gives false rather
        // than an exception.
        assertFalse(BarberUtils.isAfter("2024-05-01 ", start));
    }

    @Test
    public void dayOfMonthSuffixes() {
        // 11, 12 and 13 take "th" even though they end in 1, 2 and 3. 21, 22, 23 and 31 follow
        // their last digit.
        int[] days = {1, 2, 3, 4, 11, 12, 13, 21, 22, 23, 31};
        String[] suffixes = {"st", "nd", "rd", "th", "th", "th", "th", "st", "nd", "rd", "st"};
        for (int i = 0; i < days.length; i++) {
            assertEquals("day " + days[i], suffixes[i], BarberUtils.getDayOfMonthSuffix(days[i]));
        }
    }

    @Test
    public void emailAndEmptyValueChecks() {
        assertTrue(BarberUtils.isValidEmail("user.name@example.com"));
        // A domain without a dot, a missing @ or a space each fails, and empty and null text give
        // false too.
        assertFalse(BarberUtils.isValidEmail("user@example"));
        assertFalse(BarberUtils.isValidEmail("userexample.com"));
        assertFalse(BarberUtils.isValidEmail("user @example.com"));
        assertFalse(BarberUtils.isValidEmail(""));
        assertFalse(BarberUtils.isValidEmail(null));

        assertFalse(BarberUtils.checknullValue(null));
        assertFalse(BarberUtils.checknullValue(""));
        assertFalse(BarberUtils.checknullValue("   "));
        // The word null in any letter case counts as no value, as do blank strings.
        assertFalse(BarberUtils.checknullValue("null"));
        assertFalse(BarberUtils.checknullValue("NULL"));
        assertTrue(BarberUtils.checknullValue("0"));
        assertTrue(BarberUtils.checknullValue(" a "));
        // A number is a value: "0.0" counts as present (see SelectLocationActivity's lat check).
        assertTrue(BarberUtils.checknullValue("0.0"));
    }
}
