// Stand-in for the app's backend, which can't be had: weekly hours, free times and the booking rules.
package backend;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Times are minutes of the day; a slot or booking whose end is not after its start runs past
 * midnight (its end gets 24h added). Blocking bookings have status 1, 2 or 5.
 */
final class Sched {
    private Sched() {}

    static final String[] DAYS = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
    static final Set<String> BLOCKING = Set.of("1", "2", "5");
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static String dayName(LocalDate d) { return DAYS[d.getDayOfWeek().getValue() % 7]; }

    /** "HH:mm:ss", "HH:mm" or "h:mm AM" to minutes of the day; -1 when unreadable. */
    static int min(String t) {
        if (t == null) return -1;
        String s = t.trim().toUpperCase(Locale.ROOT);
        try {
            boolean pm = s.endsWith("PM"), am = s.endsWith("AM");
            if (pm || am) s = s.substring(0, s.length() - 2).trim();
            String[] p = s.split(":");
            int h = Integer.parseInt(p[0].trim()), m = p.length > 1 ? Integer.parseInt(p[1].trim()) : 0;
            if (pm && h < 12) h += 12;
            if (am && h == 12) h = 0;
            if (h < 0 || h > 24 || m < 0 || m > 59) return -1;
            return h * 60 + m;
        } catch (Exception e) { return -1; }
    }

    /** Minutes (any count) to "HH:mm:ss" on a 24-hour clock. */
    static String hms(int m) { m = ((m % 1440) + 1440) % 1440; return String.format("%02d:%02d:00", m / 60, m % 60); }

    /** yyyy-MM-dd (also dd-MM-yyyy and dd/MM/yyyy); null when unreadable. */
    static LocalDate date(String s) {
        if (s == null || s.isBlank()) return null;
        for (String f : new String[]{"yyyy-MM-dd", "dd-MM-yyyy", "dd/MM/yyyy", "yyyy/MM/dd"}) {
            try { return LocalDate.parse(s.trim(), DateTimeFormatter.ofPattern(f)); } catch (Exception ignored) { }
        }
        return null;
    }

    static Store.Day day(Store.User b, LocalDate d) {
        if (b.schedule == null) return null;
        String name = dayName(d);
        for (Store.Day x : b.schedule) if (name.equalsIgnoreCase(x.day)) return x;
        return null;
    }

    /** The working slots of a date as [from, to] minutes (empty on a day off). */
    static List<int[]> slots(Store.User b, LocalDate d) {
        List<int[]> out = new ArrayList<>();
        Store.Day x = day(b, d);
        if (x == null || !"1".equals(x.day_off_status) || x.time_slots == null) return out;
        for (Store.Slot s : x.time_slots) {
            int f = min(s.time_from), t = min(s.time_to);
            if (f < 0 || t < 0) continue;
            out.add(new int[]{f, t <= f ? t + 1440 : t});
        }
        out.sort((a, c) -> Integer.compare(a[0], c[0]));
        return out;
    }

    static int[] span(Store.Booking k) {
        int f = min(k.booking_start_time), t = min(k.booking_end_time);
        return new int[]{f, t <= f ? t + 1440 : t};
    }

    /** When a booking ends, in the server's wall-clock time. */
    static LocalDateTime end(Store.Booking k) {
        LocalDate d = date(k.booking_date);
        if (d == null) return LocalDateTime.MIN;
        return d.atStartOfDay().plusMinutes(span(k)[1]);
    }

    static LocalDateTime start(Store.Booking k) {
        LocalDate d = date(k.booking_date);
        return d == null ? LocalDateTime.MIN : d.atStartOfDay().plusMinutes(Math.max(0, min(k.booking_start_time)));
    }

    /** The provider's blocking bookings that date, but one (e.g. the one being moved). */
    static List<int[]> busy(Store s, Store.User b, LocalDate d, String exceptId) {
        List<int[]> out = new ArrayList<>();
        for (Store.Booking k : s.bookings)
            if (k.provider_id.equals(b.id) && BLOCKING.contains(k.booking_status) && d.equals(date(k.booking_date)) && !k.id.equals(exceptId))
                out.add(span(k));
        return out;
    }

    static boolean unavailable(Store.User b, LocalDate d) { return "0".equals(b.availability.get(d.toString())); }

    /**
     * Rules 1 and 3-5 of contract C3: returns null when [start,end) can be booked on d, else the
     * reason to show.
     */
    static String check(Store s, Store.User b, LocalDate d, int start, int end, String exceptId, ZonedDateTime now) {
        return check(s, b, d, start, end, exceptId, now, b == null ? 0 : Http.integer(b.time_before_booked, 0));
    }

    /** As above with a given notice in minutes (a delay only needs to stay in the future). */
    static String check(Store s, Store.User b, LocalDate d, int start, int end, String exceptId, ZonedDateTime now, int notice) {
        if (b == null || !b.approved()) return "This barber is not taking bookings right now.";
        if (unavailable(b, d)) return "The barber is not available on this date.";
        List<int[]> sl = slots(b, d);
        if (sl.isEmpty()) return "The barber does not work on " + dayName(d) + ".";
        boolean fits = false;
        for (int[] x : sl) if (start >= x[0] && end <= x[1]) { fits = true; break; }
        if (!fits) return "The barber is not working at this time.";
        LocalDateTime at = d.atStartOfDay().plusMinutes(start);
        if (at.isBefore(now.toLocalDateTime().plusMinutes(notice)))
            return notice > 0 ? "Bookings need at least " + notice + " minutes of notice." : "This time has already passed.";
        for (int[] k : busy(s, b, d, exceptId)) if (start < k[1] && k[0] < end) return "This time is already booked.";
        return null;
    }

    /** The earliest later start (this day or the next two weeks) where the same length fits; "" if none. */
    static String nextFree(Store s, Store.User b, LocalDate d, int start, int length, String exceptId, ZonedDateTime now) {
        for (int i = 0; i < 14; i++) {
            LocalDate day = d.plusDays(i);
            for (int[] x : slots(b, day)) {
                int from = x[0];
                if (i == 0) from = Math.max(from, start + 5);
                from = (from + 4) / 5 * 5;              // on a 5-minute step
                for (int t = from; t + length <= x[1]; t += 5)
                    if (check(s, b, day, t, t + length, exceptId, now) == null)
                        return day.atStartOfDay().plusMinutes(t).format(DATE_TIME);
            }
        }
        return "";
    }

    /** The next opening after now: {date, first slot, last slot} or null when the barber never works. */
    static Object[] nextOpening(Store.User b, ZonedDateTime now) {
        LocalDate today = now.toLocalDate();
        int nowMin = now.getHour() * 60 + now.getMinute();
        for (int i = 0; i <= 7; i++) {
            LocalDate d = today.plusDays(i);
            if (unavailable(b, d)) continue;
            List<int[]> sl = slots(b, d);
            for (int[] x : sl)
                if (i > 0 || x[0] > nowMin) return new Object[]{d, x, sl.get(sl.size() - 1)};
        }
        return null;
    }

    /** True when the barber works today but no 30-minute window is left. */
    static boolean fullToday(Store s, Store.User b, ZonedDateTime now) {
        LocalDate d = now.toLocalDate();
        if (slots(b, d).isEmpty() || unavailable(b, d)) return false;
        for (int[] x : slots(b, d))
            for (int t = (x[0] + 4) / 5 * 5; t + 30 <= x[1]; t += 5)
                if (check(s, b, d, t, t + 30, "", now) == null) return false;
        return true;
    }
}
