// Stand-in for the app's backend, which can't be had: home, discover, search, filter and map
// (contract section B).
package backend;

import com.google.gson.JsonObject;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import static backend.AuthRoutes.with;
import static backend.BackendServer.Access.GUEST;
import static backend.Http.o;
import static backend.Http.ok;

final class HomeRoutes {
    private HomeRoutes() {}

    static final int PAGE = 10, SEARCH_PAGE = 5;

    static void register(BackendServer s) {
        JsonObject emptyList = o("data", List.of());

        s.add("home_data_list", GUEST, r -> {
            Store st = r.store;
            Double lat = coord(r.s("user_lat")), lon = coord(r.s("user_lon"));
            List<Store.User> all = st.barbers();
            List<JsonObject> services = new ArrayList<>();
            for (Store.Service v : st.services.subList(0, Math.min(8, st.services.size()))) services.add(service(r, v));
            // My barbers: the ones liked, then the ones booked before.
            List<JsonObject> mine = new ArrayList<>();
            if (r.user != null) {
                Set<String> ids = new LinkedHashSet<>(r.user.likes);
                for (int i = st.bookings.size() - 1; i >= 0; i--) if (st.bookings.get(i).customer_id.equals(r.user.id)) ids.add(st.bookings.get(i).provider_id);
                for (String id : ids) {
                    Store.User b = st.user(id);
                    if (b != null && b.approved()) mine.add(Views.barber(r, b, lat, lon));
                }
            }
            List<Store.User> top = nearestOrBest(st, all, lat, lon);
            return with(ok(""), "total_barber", all.size(), "total_services", st.services.size(), "my_barber", mine,
                    "top_barber", Views.barbers(r, top.subList(0, Math.min(5, top.size())), lat, lon), "service_list", services);
        }, o("my_barber", List.of(), "top_barber", List.of(), "service_list", List.of(), "total_barber", "0", "total_services", "0"));

        // Both the bare and the filter_service variant answer the whole catalogue.
        s.add("all-services-list", BackendServer.Access.OPEN, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (Store.Service v : r.store.services) list.add(service(r, v));
            return with(ok(""), "data", list, "max_distance", r.store.settings.max_distance);
        }, o("data", List.of(), "max_distance", "30"));

        s.add("discover_barber_listing", GUEST, r -> {
            Store st = r.store;
            Double lat = coord(r.s("user_lat")), lon = coord(r.s("user_lon"));
            List<Store.User> list = "2".equals(r.s("filter_type")) ? byRating(st, st.barbers()) : nearestOrBest(st, st.barbers(), lat, lon);
            return barberPage(r, list, Http.integer(r.s("from_limt"), 0), PAGE, lat, lon);
        }, emptyList);

        s.add("nearby_barbers_list", GUEST, r -> {
            Store st = r.store;
            Double lat = coord(r.s("user_lat")), lon = coord(r.s("user_lon"));
            double max = Http.dbl(st.settings.max_distance, 30);
            List<Store.User> list = new ArrayList<>();
            for (Store.User b : st.barbers()) {
                if (!b.salonType() || Views.coords(st, b) == null) continue;
                double d = Views.km(Views.coords(st, b), lat, lon);
                if (Double.isNaN(d) || d <= max) list.add(b);
            }
            return with(ok(""), "data", Views.barbers(r, nearestOrBest(st, list, lat, lon), lat, lon));
        }, emptyList);

        s.add("filter_barber", GUEST, HomeRoutes::filter, emptyList);

        s.add("filter_services", GUEST, r -> {
            Store st = r.store;
            Double lat = coord(r.s("user_lat")), lon = coord(r.s("user_lon"));
            String id = r.s("service_id");
            List<Store.User> list = new ArrayList<>();
            for (Store.User b : st.barbers()) if ("4".equals(id) ? homeService(b) : offers(b, id)) list.add(b);
            return barberPage(r, nearestOrBest(st, list, lat, lon), Http.integer(r.s("from_limt"), 0), PAGE, lat, lon);
        }, emptyList);

        s.add("discover_search", GUEST, r -> {
            String q = r.s("search");
            if (q.length() < 2) return with(ok("Type at least 2 characters"), "data", List.of());
            List<Store.User> list = new ArrayList<>();
            for (Store.User b : r.store.barbers()) if (matches(r.store, b, q)) list.add(b);
            return barberPage(r, byRating(r.store, list), Http.integer(r.s("from_limt"), 0), SEARCH_PAGE, null, null);
        }, emptyList);

        s.add("save_search_query", GUEST, r -> {
            Store.SearchQuery q = new Store.SearchQuery();
            q.user_id = r.user == null ? null : r.user.id;
            q.search = r.s("search"); q.search_type = r.s("search_type"); q.created_at = r.store.nowMillis();
            if (!q.search.isEmpty()) r.store.searchQueries.add(q);
            return ok("Saved");
        });

        s.add("filter_countries_list", GUEST, r -> {
            Map<String, JsonObject> seen = new LinkedHashMap<>();
            for (Store.User b : r.store.barbers()) {
                Store.Country c = r.store.country(b.country_id);
                if (c != null) seen.putIfAbsent(c.num_code, Views.country(c));
            }
            if (seen.isEmpty()) return with(Http.bad("No nationalities to filter by"), "data", List.of());
            return with(ok(""), "data", new ArrayList<>(seen.values()));
        }, emptyList);
    }

    static JsonObject service(Http.Req r, Store.Service v) { return o("id", v.id, "name", v.name, "image", r.url(v.image)); }

    /** A point from a form field; null when empty, unreadable or 0. */
    static Double coord(String s) {
        double d = Http.dbl(s, Double.NaN);
        return Double.isNaN(d) || d == 0 ? null : d;
    }

    /** Nearest first when there is a point, else best rated first. */
    static List<Store.User> nearestOrBest(Store st, List<Store.User> list, Double lat, Double lon) {
        if (lat == null || lon == null) return byRating(st, list);
        return list.stream().sorted(Comparator.comparingDouble((Store.User b) -> {
            double d = Views.km(Views.coords(st, b), lat, lon);
            return Double.isNaN(d) ? Double.MAX_VALUE : d;
        })).collect(Collectors.toList());
    }

    static List<Store.User> byRating(Store st, List<Store.User> list) {
        return list.stream().sorted(Comparator.comparingDouble((Store.User b) -> -Views.avgRating(st, b.id))).collect(Collectors.toList());
    }

    static JsonObject barberPage(Http.Req r, List<Store.User> list, int offset, int size, Double lat, Double lon) {
        List<Store.User> page = new ArrayList<>();
        for (int i = Math.max(0, offset); i < list.size() && page.size() < size; i++) page.add(list.get(i));
        return with(ok(""), "data", Views.barbers(r, page, lat, lon));
    }

    static boolean offers(Store.User b, String serviceId) { Store.Offering f = b.offering(serviceId); return f != null && f.active(); }
    static boolean homeService(Store.User b) { return "1".equals(b.home_service) || !b.salonType(); }

    static boolean matches(Store st, Store.User b, String q) {
        String needle = q.toLowerCase();
        Store.Salon sal = st.salon(b.salon_id);
        String hay = (b.fullName() + " | " + (b.salonType() && sal != null ? sal.saloon_name + " | " + sal.saloon_location : b.area)).toLowerCase();
        return hay.contains(needle);
    }

    /** filter_barber: every set field narrows the list; then one sort; then a page of 10. */
    private static JsonObject filter(Http.Req r) {
        Store st = r.store;
        Double lat = coord(r.s("user_lat")), lon = coord(r.s("user_lon"));
        ZonedDateTime now = st.now("");
        List<Store.User> list = new ArrayList<>();
        Set<String> serviceIds = csv(r.s("service_type_id")), nations = csv(r.s("nationality"));
        String[] range = r.s("distance").split("-");
        double dMin = range.length == 2 ? Http.dbl(range[0], 0) : 0, dMax = range.length == 2 ? Http.dbl(range[1], Double.MAX_VALUE) : Double.MAX_VALUE;
        for (Store.User b : st.barbers()) {
            if (!serviceIds.isEmpty() && serviceIds.stream().noneMatch(id -> "4".equals(id) ? homeService(b) : offers(b, id))) continue;
            if (!r.s("open_now").isEmpty() && !openAt(b, now, Sched.min(r.s("open_now")))) continue;
            if (!r.s("price_range").isEmpty() && !r.s("price_range").equals(b.price_range)) continue;
            if (!nations.isEmpty() && !nations.contains(b.country_id)) continue;
            if ("1".equals(r.s("avail_credit_card")) && !("0".equals(b.payment_type) || "2".equals(b.payment_type))) continue;
            if ("1".equals(r.s("service_at_home")) && !homeService(b)) continue;
            if (!r.s("search").isEmpty() && !matches(st, b, r.s("search"))) continue;
            if (range.length == 2 && lat != null && lon != null) {
                double d = Views.km(Views.coords(st, b), lat, lon);
                if (Double.isNaN(d) || d < dMin || d > dMax) continue;
            }
            list.add(b);
        }
        Comparator<Store.User> sort = null;
        if ("1".equals(r.s("sort_by_price"))) sort = Comparator.comparingDouble(Views::avgPrice);
        else if ("1".equals(r.s("sort_by_rating"))) sort = Comparator.comparingDouble(b -> -Views.avgRating(st, b.id));
        else if ("1".equals(r.s("sort_by_customers"))) sort = Comparator.comparingInt(b -> -Views.served(st, b));
        list = sort == null ? nearestOrBest(st, list, lat, lon) : list.stream().sorted(sort).collect(Collectors.toList());
        return barberPage(r, list, Http.integer(r.s("from_limit"), 0), PAGE, lat, lon);
    }

    /** Works today at that minute (the current minute when unreadable). */
    static boolean openAt(Store.User b, ZonedDateTime now, int minute) {
        if (minute < 0) minute = now.getHour() * 60 + now.getMinute();
        if (Sched.unavailable(b, now.toLocalDate())) return false;
        for (int[] x : Sched.slots(b, now.toLocalDate())) if (minute >= x[0] && minute < x[1]) return true;
        return false;
    }

    static Set<String> csv(String s) {
        Set<String> out = new LinkedHashSet<>();
        for (String p : s.split(",")) if (!p.isBlank()) out.add(p.trim());
        return out;
    }
}
