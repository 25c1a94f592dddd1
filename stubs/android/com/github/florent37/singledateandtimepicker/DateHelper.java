// Stand-in for the singledateandtimepicker library's DateHelper: that library is not served here,
// so this keeps the one static member the app calls (getTimeZone) plus the day helpers the
// picker stand-ins share.
package com.github.florent37.singledateandtimepicker;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateHelper {

    /** The zone every wheel formats and splits dates in: the device zone. */
    public static TimeZone getTimeZone() {
        return TimeZone.getDefault();
    }

    /** A calendar in the picker zone set to the given date. */
    public static Calendar getCalendarOfDate(Date date) {
        Calendar calendar = Calendar.getInstance(getTimeZone());
        calendar.setTime(date);
        return calendar;
    }

    /** Midnight of the given date's day. */
    public static Date startOfDay(Date date) {
        Calendar calendar = getCalendarOfDate(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /** True when both dates fall on the same calendar day. */
    public static boolean isSameDay(Date a, Date b) {
        return a != null && b != null && startOfDay(a).equals(startOfDay(b));
    }
}
