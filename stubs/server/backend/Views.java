// Stand-in for the app's backend, which can't be had: the JSON shapes the app's models read.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

import static backend.Http.o;

/** Builds BarberModal, BookingDetail, TimeModal, UserData and friends from stored records. */
final class Views {
    private Views() {}

    // ---- barbers ------------------------------------------------------------------------------

    /** {lat, lon} of a barber: the salon's for a salon barber, the base otherwise; null when unknown. */
    static double[] coords(Store s, Store.User b) {
        String la = b.lat, lo = b.lon;
        Store.Salon sal = s.salon(b.salon_id);
        if (b.salonType() && sal != null) { la = sal.saloon_lat; lo = sal.saloon_lon; }
        double a = Http.dbl(la, Double.NaN), c = Http.dbl(lo, Double.NaN);
        return Double.isNaN(a) || Double.isNaN(c) ? null : new double[]{a, c};
    }

    /** Great-circle distance in km, or NaN when either point is missing. */
    static double km(double[] p, Double lat, Double lon) {
        if (p == null || lat == null || lon == null) return Double.NaN;
        double r = 6371, dLat = Math.toRadians(lat - p[0]), dLon = Math.toRadians(lon - p[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(p[0])) * Math.cos(Math.toRadians(lat)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.sqrt(h));
    }

    static double avgRating(Store s, String providerId) {
        double sum = 0; int n = 0;
        for (Store.Rating r : s.ratings) if (r.provider_id.equals(providerId)) { sum += Http.dbl(r.rating, 0); n++; }
        return n == 0 ? 0 : Math.round(sum / n * 10) / 10.0;
    }

    static String rating1(double d) { return String.format(java.util.Locale.ROOT, "%.1f", d); }

    /** Customers served: the seed's count plus bookings marked done here. */
    static int served(Store s, Store.User b) {
        int n = b.served_before;
        for (Store.Booking k : s.bookings) if (k.provider_id.equals(b.id) && "3".equals(k.booking_status)) n++;
        return n;
    }

    /** Mean price of the active services (used to sort by price). */
    static double avgPrice(Store.User b) {
        double sum = 0; int n = 0;
        for (Store.Offering f : b.offerings) if (f.active()) { sum += Http.dbl(f.price, 0); n++; }
        return n == 0 ? 0 : sum / n;
    }

    static String nationality(Store s, Store.User u) { Store.Country c = s.country(u.country_id); return c == null ? "" : c.nationality; }

    static String languages(Store s, Store.User u) {
        List<String> out = new ArrayList<>();
        for (String l : new String[]{u.user_language, u.second_language, u.third_language}) {
            if (l == null || l.isBlank()) continue;
            String name = l;
            for (Store.Language x : s.languages) if (x.id.equals(l)) name = x.name;
            out.add(name);
        }
        return String.join(", ", out);
    }

    static String serviceTypeName(Store.User b) { return b.salonType() ? "Salon" : "freelancer"; }

    static List<String> galleryUrls(Http.Req r, Store.User b) {
        List<String> out = new ArrayList<>();
        for (String g : b.gallery) out.add(r.url(g));
        if (out.isEmpty() && !b.profile_image.isEmpty()) out.add(r.url(b.profile_image));   // the cards show [0]
        return out;
    }

    static JsonObject timeModal(Store.Day d) {
        List<JsonObject> slots = new ArrayList<>();
        if (d.time_slots != null) for (Store.Slot x : d.time_slots) slots.add(o("time_from", norm(x.time_from), "time_to", norm(x.time_to)));
        String from = slots.isEmpty() ? "" : slots.get(0).get("time_from").getAsString();
        String to = slots.isEmpty() ? "" : slots.get(slots.size() - 1).get("time_to").getAsString();
        return o("day", d.day, "day_off_status", "1".equals(d.day_off_status) ? "1" : "0", "time_from", from, "time_to", to, "time_slots", slots);
    }

    static String norm(String t) { int m = Sched.min(t); return m < 0 ? (t == null ? "" : t) : Sched.hms(m); }

    /** Today's entry as a one-item list, or [] on a day off (the app indexes time_slots[0]). */
    static JsonArray todayTimes(Store.User b, LocalDate today) {
        JsonArray a = new JsonArray();
        Store.Day d = Sched.day(b, today);
        if (d != null && "1".equals(d.day_off_status) && d.time_slots != null && !d.time_slots.isEmpty() && !Sched.unavailable(b, today)) a.add(timeModal(d));
        return a;
    }

    static JsonArray bookedToday(Store s, Store.User b, LocalDate today) {
        JsonArray a = new JsonArray();
        for (int[] k : Sched.busy(s, b, today, ""))
            a.add(o("booking_time_from", Sched.hms(k[0]), "booking_time_to", Sched.hms(k[1])));
        return a;
    }

    /** The opening-hours fields shared by BarberModal and BarberInfo. */
    static void hours(JsonObject j, Store s, Store.User b, ZonedDateTime now) {
        List<int[]> today = Sched.unavailable(b, now.toLocalDate()) ? new ArrayList<>() : Sched.slots(b, now.toLocalDate());
        j.addProperty("barber_start_time", today.isEmpty() ? "" : Sched.hms(today.get(0)[0]));
        j.addProperty("barber_clsoe_time", today.isEmpty() ? "" : Sched.hms(today.get(today.size() - 1)[1]));
        Object[] next = Sched.nextOpening(b, now);
        if (next == null) {
            j.addProperty("tomorrow_start_time", ""); j.addProperty("tomorrow_clsoe_time", "");
            j.addProperty("next_day_status_name", "0"); j.addProperty("next_open_day_name", "");
        } else {
            LocalDate d = (LocalDate) next[0];
            j.addProperty("tomorrow_start_time", Sched.hms(((int[]) next[1])[0]));
            j.addProperty("tomorrow_clsoe_time", Sched.hms(((int[]) next[2])[1]));
            j.addProperty("next_day_status_name", d.isAfter(now.toLocalDate().plusDays(1)) ? "0" : "1");
            j.addProperty("next_open_day_name", Sched.dayName(d));
        }
    }

    /** BarberModal: one card in every barber list. lat/lon are the user's point (may be null). */
    static JsonObject barber(Http.Req r, Store.User b, Double lat, Double lon) {
        Store s = r.store;
        Store.Salon sal = b.salonType() ? s.salon(b.salon_id) : null;
        double[] p = coords(s, b);
        double d = km(p, lat, lon);
        ZonedDateTime now = s.now("");
        String type = serviceTypeName(b);
        JsonObject j = o("id", b.id, "user_id", b.id, "first_name", b.first_name, "family_name", b.family_name,
                "name", b.fullName(), "barber_name", b.fullName(), "image", r.url(b.profile_image),
                "saloon_name", sal == null ? "" : sal.saloon_name, "saloon_location", sal == null ? "" : sal.saloon_location,
                "salonAddress", sal == null ? "" : sal.saloon_location,
                "saloon_lat", sal == null ? "0" : sal.saloon_lat, "saloon_lon", sal == null ? "0" : sal.saloon_lon,
                "preffered_visit_time", sal == null ? "" : sal.preffered_visit_time,
                "distance", Double.isNaN(d) ? "" : rating1(d),
                "barber_address", sal == null ? b.area : sal.saloon_location, "about", b.about,
                "nationality", nationality(s, b), "language", languages(s, b),
                "avg_rating", rating1(avgRating(s, b.id)), "total_customer", served(s, b),
                "serviceType", type, "service_type", type,
                "provide_home_service", "1".equals(b.home_service) || !b.salonType() ? "1" : "0",
                "home_service_fee", b.home_service_fee, "price_range", b.price_range,
                "additional_info", galleryUrls(r, b),
                "fully_occupied_status", Sched.fullToday(s, b, now) ? "1" : "0",
                "available_time", todayTimes(b, now.toLocalDate()), "booking_time", bookedToday(s, b, now.toLocalDate()));
        hours(j, s, b, now);
        String start = j.get("barber_start_time").getAsString(), end = j.get("barber_clsoe_time").getAsString();
        j.addProperty("timing", start.isEmpty() ? "" : start + " - " + end);
        return j;
    }

    static List<JsonObject> barbers(Http.Req r, List<Store.User> list, Double lat, Double lon) {
        List<JsonObject> out = new ArrayList<>();
        for (Store.User b : list) out.add(barber(r, b, lat, lon));
        return out;
    }

    // ---- bookings -----------------------------------------------------------------------------

    static JsonObject booking(Http.Req r, Store.Booking k) {
        Store s = r.store;
        Store.User c = s.user(k.customer_id), p = s.user(k.provider_id);
        Store.Salon sal = p == null ? null : s.salon(p.salon_id);
        JsonObject loc = "1".equals(k.home_service_status) || sal == null
                ? o("lat", k.address_lat, "lon", k.address_lon, "name", String.join(", ", nonEmpty(k.adress_area, k.address_street, k.address_building)))
                : o("lat", sal.saloon_lat, "lon", sal.saloon_lon, "name", sal.saloon_name);
        List<JsonObject> lines = new ArrayList<>();
        for (Store.Line l : k.services) lines.add(o("id", l.service_id, "service_id", l.service_id, "name", l.name, "service_name", l.name, "price", l.price));
        return o("id", k.id, "service_provider_id", k.provider_id, "booking_services", lines,
                "booking_date", k.booking_date, "booking_start_time", k.booking_start_time, "booking_close_time", k.booking_end_time,
                "booking_location", loc, "price", k.price, "actual_price", k.actual_price,
                "admin_comission_price", k.admin_comission_price, "home_service_fee", k.home_service_fee,
                "payment_type", k.payment_type, "barber_payment_type", p == null ? "2" : p.payment_type, "payment_status_id", k.payment_status_id,
                "booking_status", k.booking_status, "booking_status_id", k.booking_status, "home_service_status", k.home_service_status,
                "service_provider_name", p == null ? "" : p.fullName(), "service_provider_image", p == null ? "" : r.url(p.profile_image),
                "customer_name", c == null ? "" : c.fullName(), "customer_image", c == null ? "" : r.url(c.profile_image),
                "rating_status", k.rating_status, "complain_status", k.complain_status,
                "coupon_applied", k.coupon_applied, "coupon_code", k.coupon_code, "coupon_id", k.coupon_id, "coupon_type", k.coupon_type,
                "cancel_before_hr", k.cancel_before_hr, "cancel_charges_fee", k.cancel_charges_fee,
                // The barber is charged nothing for cancelling: the barber's listing gets its own text.
                "cancel_before_hr_message", r.user != null && r.user.id.equals(k.provider_id)
                        ? "The customer will be told the booking is cancelled. Do you want to cancel this booking?" : k.cancel_before_hr_message,
                "completed_by_customer", k.completed_by_customer);
    }

    /** BookingsRes.Bookings: {total, result} of one page. */
    static JsonObject page(Http.Req r, List<Store.Booking> all, int offset, int limit) {
        List<JsonObject> res = new ArrayList<>();
        for (int i = Math.max(0, offset); i < all.size() && res.size() < limit; i++) res.add(booking(r, all.get(i)));
        return o("total", all.size(), "result", res);
    }

    static List<String> nonEmpty(String... xs) {
        List<String> out = new ArrayList<>();
        for (String x : xs) if (x != null && !x.isBlank()) out.add(x);
        return out;
    }

    // ---- people -------------------------------------------------------------------------------

    static JsonObject country(Store.Country c) {
        if (c == null) return o("num_code", "", "nationality", "", "alpha_2_code", "", "country_name", "", "id", "");
        return o("num_code", c.num_code, "nationality", c.nationality, "alpha_2_code", c.alpha_2_code, "country_name", c.country_name, "id", c.id);
    }

    /** UserData: login data, get_customer_profile data. */
    static JsonObject user(Http.Req r, Store.User u) {
        return o("id", u.id, "api_token", u.api_token == null ? "" : u.api_token, "user_role_id", u.user_role_id, "provider_status", u.provider_status,
                "first_name", u.first_name, "family_name", u.family_name, "email", u.email, "dob", u.dob,
                "phone_number", u.phone_number, "country_code", u.country_code, "country_id", u.country_id, "country_iso", u.country_iso,
                "area", u.area, "street", u.street, "building", u.building, "more_direction", u.more_direction,
                "profile_image", r.url(u.profile_image));
    }
}
