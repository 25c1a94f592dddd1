// Stand-in for the app's backend, which can't be had: barber detail, availability, coupons,
// booking, payment, booking lists and status changes (contract sections C and D).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import static backend.AuthRoutes.with;
import static backend.BackendServer.Access.AUTH;
import static backend.BackendServer.Access.GUEST;
import static backend.BackendServer.Access.OPEN;
import static backend.Http.fail;
import static backend.Http.o;
import static backend.Http.ok;

final class BookingRoutes {
    private BookingRoutes() {}

    static void register(BackendServer s) {
        s.add("barber_detail", GUEST, BookingRoutes::barberDetail);
        s.add("update_like_status", AUTH, r -> {
            Store.User me = r.me(), b = r.store.user(r.s("service_provider_id"));
            if (b == null || !b.isBarber()) throw fail("This barber could not be found");
            if ("1".equals(r.s("like_status"))) me.likes.add(b.id); else me.likes.remove(b.id);
            String now = me.likes.contains(b.id) ? "1" : "0";
            return with(ok("1".equals(now) ? "Added to my barbers" : "Removed from my barbers"), "data", o("like_status", now));
        });

        JsonObject checkDefaults = o("title", "", "service_fee", "0", "next_avail_time", "", "users_salons_status", "0", "users_service_status", "1");
        s.add("check_bookingis_available", AUTH, r -> availability(r, r.s("time_zone"), true), checkDefaults);
        s.add("check_bookingis_available_onconfirmation", AUTH, r -> {
            JsonObject res = availability(r, "", false);
            return o("status", res.get("status"), "message", res.get("message"), "user_status_code", res.get("user_status_code"));
        });
        s.add("booking_terms_and_conditions", AUTH, r -> {
            Store.User b = r.store.user(r.s("provider_id"));
            String fee = Http.num(commission(r.store, Http.dbl(r.s("service_price"), 0)));
            JsonObject page = r.store.textJson("booking_terms");
            page.addProperty("top_content", page.has("top_content") ? page.get("top_content").getAsString().replace("{fee}", fee) : "");
            if (!page.has("termsAndCondition")) page.addProperty("termsAndCondition", "");
            return with(ok(""), "page_content", page, "admin_commission", fee, "barber_payment_type", b == null ? "2" : b.payment_type);
        }, o("page_content", o("termsAndCondition", "", "top_content", ""), "admin_commission", "0", "barber_payment_type", "2"));
        s.add("get_booking_service_content", OPEN, r -> {
            Store.User b = r.store.user(r.s("provider_id"));
            JsonObject data = r.store.textJson("home_service");
            String fee = b == null ? "0" : b.home_service_fee;
            for (String k : new String[]{"title", "description", "term_and_condition"})
                data.addProperty(k, data.has(k) ? data.get(k).getAsString().replace("{fee}", fee) : "");
            return with(ok(""), "data", data);
        });
        s.add("apply_coupons", AUTH, r -> {
            double price = Http.dbl(r.s("price"), -1);
            if (price < 0) throw fail("Invalid price");
            Store.Coupon c = coupon(r.store, r.me(), r.s("coupon_code"), "", price, r.s("service_provider_id"));
            return with(ok("Coupon applied"), "data", o("coupon_id", c.id, "discount_price", Http.num(discounted(c, price)), "coupon_type", c.type));
        });
        s.add("create_booking", AUTH, BookingRoutes::create);
        s.add("pay_booking", AUTH, BookingRoutes::pay);

        // ---- lists ----------------------------------------------------------------------------
        JsonObject listsEmpty = o("upcoming_list", o("total", "0", "result", List.of()), "history_list", o("total", "0", "result", List.of()),
                "pending_list", o("total", "0", "result", List.of()));
        s.add("customer_booking_listing", AUTH, r -> lists(r, false, Http.integer(r.s("history_from_limit"), 0),
                Http.integer(r.s("history_show_limit"), 3), r.s("time_zone")), listsEmpty);
        s.add("barber_booking_listing", AUTH, r -> lists(r, true, 0, 3, ""), listsEmpty);
        JsonObject seeAllEmpty = o("data", o("total", "0", "result", List.of()));
        s.add("customer_allbooking_listing", AUTH, r -> seeAll(r, false), seeAllEmpty);
        s.add("barber_allbooking_listing", AUTH, r -> seeAll(r, true), seeAllEmpty);
        s.add("confirm_pending_booking", GUEST, BookingRoutes::confirmPending, o("confirm_booking_data", o("total", "0", "result", List.of())));
        s.add("booking_detail", AUTH, BookingRoutes::detail);
        s.add("get_booking_progress", AUTH, BookingRoutes::progress);

        // ---- status changes -------------------------------------------------------------------
        s.add("cancel_booking", AUTH, BookingRoutes::cancel);
        s.add("delay_booking", AUTH, r -> delay(r, false));
        s.add("report_delay_booking", AUTH, r -> delay(r, true));
        s.add("accept_booking", AUTH, r -> {
            Store.Booking k = mine(r, true);
            need(k, Set.of("1", "5"), "Only a pending booking can be accepted.");
            k.booking_status = "2";
            r.store.notify(k.customer_id, "Booking Confirmed", name(r, k.provider_id) + " confirmed your booking on " + when(k) + ".", k.id, "2");
            return with(ok("Booking accepted"), "booking_id", k.id);
        });
        s.add("decline_booking", AUTH, r -> {
            Store.Booking k = mine(r, true);
            need(k, Set.of("1", "5"), "Only a pending booking can be declined.");
            k.booking_status = "6";
            releaseCoupon(r.store, k);
            r.store.notify(k.customer_id, "Booking Declined", name(r, k.provider_id) + " can't take your booking on " + when(k)
                    + ". Click here to find another barber.", k.id, "6");
            return with(ok("Booking declined"), "booking_id", k.id);
        });
        s.add("complete_booking", AUTH, r -> {
            Store.Booking k = mine(r, true);
            need(k, Set.of("2", "5"), "Only a confirmed booking can be marked as done.");
            k.booking_status = "3";
            r.store.notify(k.customer_id, "Booking Completed", "How was your visit to " + name(r, k.provider_id) + "? Tap to rate it.", k.id, "13");
            return with(ok("The booking is marked as done"), "booking_id", k.id);
        });
        s.add("customer_didnot_come", AUTH, r -> {
            Store.Booking k = mine(r, true);
            need(k, Set.of("2", "5"), "Only a confirmed booking can be marked as a no-show.");
            k.booking_status = "7";
            r.store.notify(k.customer_id, "Missed Booking", name(r, k.provider_id) + " marked your booking on " + when(k) + " as missed.", k.id, "7");
            return with(ok("The booking is marked as customer didn't come"), "booking_id", k.id);
        });
        s.add("add_rating", AUTH, BookingRoutes::rate);
        s.add("save_booking_complains", AUTH, r -> {
            Store.Booking k = mine(r, false);
            String text = r.s("comment");
            if (text.isEmpty()) throw fail("Please add a comment");
            if (text.length() > 500) throw fail("A complaint can be at most 500 characters");
            if ("7".equals(k.booking_status)) throw fail("This booking can't get a complaint");
            if ("1".equals(k.complain_status)) throw fail("You have already sent a complaint about this booking");
            Store.Complaint c = new Store.Complaint();
            c.id = r.store.nextId("complaint", r.store.complaints); c.booking_id = k.id; c.provider_id = k.provider_id;
            c.customer_id = k.customer_id; c.comment = text; c.ip_address = r.s("ip_address"); c.created_at = r.store.nowMillis();
            r.store.complaints.add(c);
            k.complain_status = "1";
            return ok("Your complaint has been sent. Our team will look into it.");
        });
        s.add("view_booking_rating", AUTH, r -> {
            Store.Booking k = mine(r, true);
            Store.Rating rt = null;
            for (Store.Rating x : r.store.ratings) if (k.id.equals(x.booking_id)) rt = x;
            if (rt == null) throw fail("No rating yet");
            Store.User c = r.store.user(k.customer_id);
            List<JsonObject> lines = new ArrayList<>();
            for (Store.Line l : k.services) lines.add(o("name", l.name, "price", l.price));
            return with(ok(""), "userInfo", o("name", c == null ? "" : c.fullName(), "image", c == null ? "" : r.url(c.profile_image), "services", lines),
                    "ratingData", o("comment", rt.comment, "rating", rt.rating));
        });
    }

    // ---- barber detail ------------------------------------------------------------------------

    private static JsonObject barberDetail(Http.Req r) {
        Store st = r.store;
        Store.User b = st.user(r.s("service_provider_id"));
        if (b == null || !b.isBarber() || (!b.approved() && r.user != b)) throw fail("This barber could not be found");
        ZonedDateTime now = st.now("");
        LocalDate today = now.toLocalDate();
        Store.Salon sal = b.salonType() ? st.salon(b.salon_id) : null;
        JsonObject info = o("user_language", b.user_language, "second_language", b.second_language, "third_language", b.third_language,
                "about", b.about, "qtr_front_id", r.url(b.qtr_front_id), "qtr_back_id", r.url(b.qtr_back_id), "passport", r.url(b.passport),
                "health_certificate", r.url(b.health_certificate), "home_service", HomeRoutes.homeService(b) ? "1" : "0",
                "home_service_fee", b.home_service_fee, "service_type", Views.serviceTypeName(b), "payment_type", b.payment_type,
                "saloon_name", sal == null ? "" : sal.saloon_name, "saloon_location", sal == null ? "" : sal.saloon_location,
                "saloon_lat", sal == null ? "0" : sal.saloon_lat, "saloon_lon", sal == null ? "0" : sal.saloon_lon,
                "instagram_token", b.instagram_token, "provider_status", b.provider_status, "additional_info", Views.galleryUrls(r, b));
        Views.hours(info, st, b, now);
        List<JsonObject> week = new ArrayList<>();
        for (String day : Sched.DAYS) {
            Store.Day d = null;
            if (b.schedule != null) for (Store.Day x : b.schedule) if (day.equalsIgnoreCase(x.day)) d = x;
            if (d == null) { d = new Store.Day(); d.day = day; }
            boolean working = "1".equals(d.day_off_status) && d.time_slots != null && !d.time_slots.isEmpty();
            JsonObject t = Views.timeModal(d);
            t.addProperty("day_off_status", working ? "1" : "0");
            week.add(t);
        }
        List<JsonObject> main = new ArrayList<>(), extra = new ArrayList<>();
        for (Store.Offering f : b.offerings) {
            Store.Service v = st.service(f.service_id);
            if (!f.active() || v == null || "home".equals(v.kind)) continue;
            JsonObject j = o("service_id", v.id, "price", f.price, "isSelected", "0",
                    "services_data", o("service_id", v.id, "service_name", v.name, "estimated_time", v.estimated_time));
            ("extra".equals(v.kind) ? extra : main).add(j);
        }
        List<JsonObject> ratings = new ArrayList<>();
        st.ratings.stream().filter(x -> x.provider_id.equals(b.id)).sorted(Comparator.comparingLong((Store.Rating x) -> -x.created_at))
                .forEach(x -> ratings.add(o("first_name", x.first_name, "comment", x.comment, "rating", x.rating)));
        List<Store.User> others = st.barbers().stream().filter(x -> x != b).collect(Collectors.toList());
        double[] here = Views.coords(st, b);
        List<Store.User> rec = here == null ? HomeRoutes.byRating(st, others) : HomeRoutes.nearestOrBest(st, others, here[0], here[1]);
        Store.Country c = st.country(b.country_id);
        JsonObject data = o("barber_personal_detail", o("id", b.id, "first_name", b.first_name, "family_name", b.family_name, "country_name", Views.country(c)),
                "barber_additional_detail", info, "time_before_booked", Http.integer(b.time_before_booked, 0),
                "deep_link_url", st.settings.deep_link_base + b.id, "avg_rating", Views.rating1(Views.avgRating(st, b.id)),
                "total_customer", Views.served(st, b), "total_barber", others.size(),
                "like_status", r.user != null && r.user.likes.contains(b.id) ? "1" : "0",
                "available_time", Views.todayTimes(b, today), "booking_time", Views.bookedToday(st, b, today), "barber_availTime", week,
                "barber_main_services", main, "barber_extra_services", extra, "barber_rating", ratings,
                "recomended_barbers", Views.barbers(r, rec.subList(0, Math.min(5, rec.size())), null, null));
        return with(ok(""), "data", data);
    }

    // ---- availability, money ------------------------------------------------------------------

    /** The admin commission on an amount (a percent from the settings, 2 decimals). */
    static double commission(Store st, double amount) { return Math.round(amount * st.settings.admin_commission_percent) / 100.0; }

    /** Start and end minutes of a picked range; the end may run past midnight. */
    static int[] range(Http.Req r, String from, String to) {
        int a = Sched.min(r.s(from)), b = Sched.min(r.s(to));
        if (a < 0 || b < 0) throw fail("Please pick a start and an end time");
        return new int[]{a, b <= a ? b + 1440 : b};
    }

    /** Contract C3 (also C4): the provider, its services, the slot, the notice and overlaps. */
    private static JsonObject availability(Http.Req r, String zone, boolean offerNext) {
        Store st = r.store;
        Store.User b = st.user(r.s("service_provider_id"));
        if (b == null || !b.approved()) return with(Http.bad("This barber is not taking bookings right now."), "title", "Not available");
        LocalDate d = Sched.date(r.s("date"));
        if (d == null) return with(Http.bad("Please pick a date"), "title", "No date");
        int[] t = range(r, "start_time", "end_time");
        double total = 0;
        Set<String> ids = HomeRoutes.csv(r.s("booked_services_id"));
        if (ids.isEmpty()) return with(Http.bad("Please select at least one service."), "title", "No service selected", "users_service_status", "0");
        for (String id : ids) {
            Store.Offering f = b.offering(id);
            if (f == null || !f.active()) {
                Store.Service v = st.service(id);
                return with(Http.bad((v == null ? "A service you picked" : v.name) + " is no longer offered by this barber."),
                        "title", "Service not available", "users_service_status", "0");
            }
            total += Http.dbl(f.price, 0);
        }
        ZonedDateTime now = st.now(zone);
        String reason = Sched.check(st, b, d, t[0], t[1], "", now);
        if (reason != null) {
            String next = offerNext ? Sched.nextFree(st, b, d, t[0], t[1] - t[0], "", now) : "";
            String msg = next.isEmpty() ? reason : reason + " The next free time is " + next.substring(0, 16) + ".";
            return with(Http.bad(msg), "title", "Time not available", "next_avail_time", next, "users_service_status", "1");
        }
        Store.Salon sal = st.salon(b.salon_id);
        boolean inSalon = b.salonType() && sal != null && !sal.saloon_location.isEmpty();
        return with(ok("This time is available"), "title", "Available", "service_fee", Http.num(commission(st, total)),
                "next_avail_time", "", "users_salons_status", inSalon ? "1" : "0", "users_service_status", "1");
    }

    /** Finds and checks a coupon for this user, total and provider (by id when given, else by code). */
    static Store.Coupon coupon(Store st, Store.User u, String code, String id, double price, String providerId) {
        Store.Coupon c = null;
        for (Store.Coupon x : st.coupons)
            if ((!id.isEmpty() && !"0".equals(id) && x.id.equals(id)) || (!code.isEmpty() && x.code.equalsIgnoreCase(code.trim()))) { c = x; break; }
        if (c == null || !c.active) throw fail("Invalid coupon code");
        LocalDate today = st.today(""), from = Sched.date(c.valid_from), to = Sched.date(c.valid_to);
        if ((from != null && today.isBefore(from)) || (to != null && today.isAfter(to))) throw fail("This coupon has expired");
        if (!c.provider_id.isEmpty() && !c.provider_id.equals(providerId)) throw fail("This coupon is not valid for this barber");
        if (price < Http.dbl(c.min_price, 0)) throw fail("This coupon needs a total of at least " + c.min_price + " QAR");
        if (c.per_user_limit > 0 && c.used_by.stream().filter(u.id::equals).count() >= c.per_user_limit) throw fail("You have already used this coupon");
        return c;
    }

    /** A booking that will not happen gives its coupon use back. */
    static void releaseCoupon(Store st, Store.Booking k) {
        if (!"1".equals(k.coupon_applied)) return;
        for (Store.Coupon c : st.coupons) if (c.id.equals(k.coupon_id)) c.used_by.remove(k.customer_id);
    }

    /** The price after the coupon (never below 0). */
    static double discounted(Store.Coupon c, double price) {
        double v = Http.dbl(c.value, 0);
        double out = "1".equals(c.type) ? price * (1 - v / 100) : price - v;
        return Math.max(0, Math.round(out * 100) / 100.0);
    }

    // ---- booking and payment ------------------------------------------------------------------

    private static JsonObject create(Http.Req r) {
        Store st = r.store;
        Store.User me = r.me(), b = st.user(r.s("service_provider_id"));
        if (b == null || !b.approved()) throw fail("This barber is not taking bookings right now.");
        // A retry after a timeout carries the same invoice_id: give back the first booking (§0.6).
        String invoice = r.s("invoice_id");
        if (!invoice.isEmpty())
            for (Store.Booking k : st.bookings)
                if (k.customer_id.equals(me.id) && invoice.equals(k.invoice_id)) return with(ok("Your booking request has been sent"), "booking_id", k.id);
        List<Store.Line> lines = new ArrayList<>();
        double services = 0;
        for (JsonElement e : jsonArray(r.s("services"))) {
            JsonObject j = e.getAsJsonObject();
            String id = j.has("service_id") ? j.get("service_id").getAsString() : j.has("id") ? j.get("id").getAsString() : "";
            Store.Offering f = b.offering(id);
            Store.Service v = st.service(id);
            if (f == null || !f.active() || v == null) throw fail("A service you picked is no longer offered by this barber.");
            Store.Line l = new Store.Line();
            l.service_id = id; l.name = v.name; l.price = f.price;
            lines.add(l);
            services += Http.dbl(f.price, 0);
        }
        if (lines.isEmpty()) throw fail("Please select at least one service.");
        LocalDate d = Sched.date(r.s("booking_date"));
        if (d == null) throw fail("Please pick a date");
        int[] t = range(r, "booking_start_time", "booking_end_time");
        String reason = Sched.check(st, b, d, t[0], t[1], "", st.now(""));
        if (reason != null) throw fail(reason);
        boolean home = "1".equals(r.s("home_service_status"));
        if (home && !HomeRoutes.homeService(b)) throw fail("This barber does not offer home service.");
        String payType = "0".equals(r.s("payment_type")) ? "0" : "1";
        if ("0".equals(payType) && "1".equals(b.payment_type)) throw fail("This barber only takes cash.");
        if ("1".equals(payType) && "0".equals(b.payment_type)) throw fail("This barber only takes card payments.");

        Store.Booking k = new Store.Booking();
        k.id = st.nextId("booking", st.bookings);
        k.invoice_id = invoice.isEmpty() ? "INV" + k.id : invoice;
        k.customer_id = me.id; k.provider_id = b.id; k.services = lines;
        k.booking_date = d.toString(); k.booking_start_time = Sched.hms(t[0]); k.booking_end_time = Sched.hms(t[1]);
        // Totals are worked out here from the barber's own prices, as contract C8 defines them.
        double homeFee = home ? Http.dbl(b.home_service_fee, 0) : 0, actual = services + homeFee, fee = commission(st, actual), price = actual;
        if ("1".equals(r.s("applied_promocode"))) {
            Store.Coupon c = coupon(st, me, r.s("coupon_code"), r.s("coupon_code_id"), actual + fee, b.id);
            price = Math.max(0, discounted(c, actual + fee) - fee);
            c.used_by.add(me.id);
            k.coupon_applied = "1"; k.coupon_code = c.code; k.coupon_id = c.id; k.coupon_type = c.type;
        }
        k.actual_price = Http.num(actual); k.price = Http.num(price); k.admin_comission_price = Http.num(fee);
        k.home_service_fee = Http.num(homeFee); k.home_service_status = home ? "1" : "0";
        k.payment_type = payType;
        k.payment_status_id = r.s("payment_status_id").isEmpty() ? ("1".equals(payType) ? "1" : "0") : r.s("payment_status_id");
        k.txn_id = r.s("txn_id");
        if (!k.txn_id.isEmpty()) k.txn_ids.add(k.txn_id);
        k.adress_area = r.s("adress_area"); k.address_street = r.s("address_street"); k.address_building = r.s("address_building");
        k.more_direction = r.s("more_direction"); k.address_lat = r.s("address_lat"); k.address_lon = r.s("address_lon");
        k.customer_phone_number = r.s("customer_phone_number").isEmpty() ? me.phone_number : r.s("customer_phone_number");
        k.cancel_before_hr = st.settings.cancel_before_hr; k.cancel_charges_fee = st.settings.cancel_charges_fee;
        k.cancel_before_hr_message = "Free cancellation up to " + k.cancel_before_hr + " hours before your appointment; later cancellations are charged "
                + k.cancel_charges_fee + " QAR. Do you want to cancel this booking?";
        k.created_at = st.nowMillis();
        st.bookings.add(k);
        st.notify(b.id, "New booking request", (me.fullName().isEmpty() ? "A customer" : me.fullName()) + " asked for "
                + services(k) + " on " + when(k) + ".", k.id, "1");
        return with(ok("Your booking request has been sent"), "booking_id", k.id);
    }

    private static JsonObject pay(Http.Req r) {
        Store st = r.store;
        Store.Booking k = mine(r, false);
        String txn = r.s("txn_id");
        if (!txn.isEmpty() && k.txn_ids.contains(txn)) return with(ok("Payment saved"), "booking_id", k.id);   // a re-sent payment
        if (Set.of("4", "6", "7", "8").contains(k.booking_status)) throw fail("This booking was cancelled.");
        if ("2".equals(k.payment_status_id)) throw fail("This booking is already paid.");
        if ("1".equals(r.s("applied_promocode")) && !"1".equals(k.coupon_applied)) {
            double actual = Http.dbl(k.actual_price, 0), fee = Http.dbl(k.admin_comission_price, 0);
            Store.Coupon c = coupon(st, r.me(), r.s("coupon_code"), r.s("coupon_code_id"), actual + fee, k.provider_id);
            k.price = Http.num(Math.max(0, discounted(c, actual + fee) - fee));
            c.used_by.add(r.me().id);
            k.coupon_applied = "1"; k.coupon_code = c.code; k.coupon_id = c.id; k.coupon_type = c.type;
        }
        k.payment_status_id = r.s("payment_status_id").isEmpty() ? "2" : r.s("payment_status_id");
        if (!txn.isEmpty()) { k.txn_id = txn; k.txn_ids.add(txn); }
        if ("2".equals(k.payment_status_id)) {
            k.payment_type = "0";
            st.notify(k.provider_id, "Booking Paid", name(r, k.customer_id) + " paid for the booking on " + when(k) + " by card.", k.id, "11");
        }
        return with(ok("Payment saved"), "booking_id", k.id);
    }

    static JsonArray jsonArray(String text) {
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        } catch (Exception ex) { throw fail("The services could not be read"); }
    }

    // ---- lists --------------------------------------------------------------------------------

    /** "pending", "upcoming" or "history" as contract D1 splits them. */
    static String bucket(Store.Booking k, LocalDateTime now) {
        boolean ended = Sched.end(k).isBefore(now);
        if ("1".equals(k.booking_status) && !ended) return "pending";
        if (("2".equals(k.booking_status) || "5".equals(k.booking_status)) && !ended) return "upcoming";
        return "history";
    }

    /** One side's bookings in one bucket, soonest first (history: latest first). */
    static List<Store.Booking> of(Http.Req r, boolean provider, String bucket, String zone) {
        Store.User me = r.me();
        LocalDateTime now = r.store.now(zone).toLocalDateTime();
        Comparator<Store.Booking> order = Comparator.comparing(Sched::start);
        if ("history".equals(bucket)) order = order.reversed();
        return r.store.bookings.stream().filter(k -> (provider ? k.provider_id : k.customer_id).equals(me.id))
                .filter(k -> bucket.equals(bucket(k, now))).sorted(order).collect(Collectors.toList());
    }

    private static JsonObject lists(Http.Req r, boolean provider, int historyFrom, int limit, String zone) {
        return with(ok(""), "upcoming_list", Views.page(r, of(r, provider, "upcoming", zone), 0, limit),
                "history_list", Views.page(r, of(r, provider, "history", zone), historyFrom, limit),
                "pending_list", Views.page(r, of(r, provider, "pending", zone), 0, limit));
    }

    private static JsonObject seeAll(Http.Req r, boolean provider) {
        String type = r.s("listing_type");
        String bucket = "1".equals(type) ? "upcoming" : "2".equals(type) ? "history" : "3".equals(type) ? "pending" : null;
        if (bucket == null) throw fail("Unknown listing type");
        return with(ok(""), "data", Views.page(r, of(r, provider, bucket, r.s("time_zone")), Http.integer(r.s("from_limit"), 0), 10));
    }

    /** Finished bookings that still wait for the customer's rating, or the barber's done/no-show. */
    private static JsonObject confirmPending(Http.Req r) {
        if (r.user == null) return with(ok(""), "confirm_booking_data", o("total", "0", "result", List.of()));
        boolean barber = "2".equals(r.s("user_status"));
        LocalDateTime now = r.store.now("").toLocalDateTime();
        List<Store.Booking> list = new ArrayList<>();
        for (Store.Booking k : r.store.bookings) {
            if (!Sched.end(k).isBefore(now)) continue;
            if (barber && k.provider_id.equals(r.user.id) && Set.of("2", "5").contains(k.booking_status)) list.add(k);
            if (!barber && k.customer_id.equals(r.user.id) && Set.of("2", "3", "5").contains(k.booking_status)
                    && !"1".equals(k.completed_by_customer) && !"1".equals(k.rating_status)) list.add(k);
        }
        return with(ok(""), "confirm_booking_data", Views.page(r, list, 0, list.size()));
    }

    private static JsonObject detail(Http.Req r) {
        Store st = r.store;
        Store.Booking k = mine(r, null);
        Store.User c = st.user(k.customer_id), p = st.user(k.provider_id);
        Store.Salon sal = p == null || !p.salonType() ? null : st.salon(p.salon_id);
        List<JsonObject> lines = new ArrayList<>();
        for (Store.Line l : k.services) lines.add(o("service_id", l.service_id, "name", l.name, "price", l.price));
        JsonObject data = o("booking_data", o("id", k.id, "invoice_id", k.invoice_id, "booking_date", k.booking_date,
                        "booking_start_time", k.booking_start_time, "booking_end_time", k.booking_end_time,
                        "price", k.price, "actual_price", k.actual_price, "admin_comission_price", k.admin_comission_price,
                        "payment_type", k.payment_type, "home_service_status", k.home_service_status,
                        "adress_area", k.adress_area, "address_street", k.address_street, "address_building", k.address_building,
                        "more_direction", k.more_direction, "address_lat", k.address_lat, "address_lon", k.address_lon,
                        "booking_status", k.booking_status, "payment_status_id", k.payment_status_id,
                        "customer_info", o("first_name", c == null ? "" : c.first_name, "family_name", c == null ? "" : c.family_name),
                        "barber_info", o("first_name", p == null ? "" : p.first_name, "family_name", p == null ? "" : p.family_name)),
                "service_data", lines,
                "coupon_data", "1".equals(k.coupon_applied) ? o("coupon_code", k.coupon_code) : null,
                "home_service_fee", k.home_service_fee,
                "saloon_location", o("id", sal == null ? "" : sal.id, "saloon_name", sal == null ? "" : sal.saloon_name,
                        "saloon_location", sal == null ? "" : sal.saloon_location, "preffered_visit_time", sal == null ? "" : sal.preffered_visit_time,
                        "saloon_lat", sal == null ? (p == null ? "" : p.lat) : sal.saloon_lat, "saloon_lon", sal == null ? (p == null ? "" : p.lon) : sal.saloon_lon));
        return with(ok(""), "data", data);
    }

    /** The barber dashboard's figures (contract D17). */
    private static JsonObject progress(Http.Req r) {
        Store st = r.store;
        Store.User me = r.me();
        LocalDate today = st.today("");
        List<Store.Booking> todays = of(r, true, "upcoming", "").stream().filter(k -> today.equals(Sched.date(k.booking_date))).collect(Collectors.toList());
        List<Store.Booking> pending = of(r, true, "pending", "");
        long confirmed = st.bookings.stream().filter(k -> k.provider_id.equals(me.id) && Set.of("2", "5").contains(k.booking_status)).count();
        double revenue = 0; int done = 0, total = 0;
        for (Store.Booking k : st.bookings) if (k.provider_id.equals(me.id)) {
            total++;
            if ("3".equals(k.booking_status)) { done++; revenue += Http.dbl(k.price, 0); }
        }
        return with(ok(""), "confirm_bookinng", confirmed, "pending_bookinng", pending.size(),
                "today_booking", Views.page(r, todays, 0, todays.size()), "pending_booking", Views.page(r, pending, 0, pending.size()),
                "total_booking", total, "total_revenue", Http.num(revenue), "served_customer", done,
                "avg_rating", Views.rating1(Views.avgRating(st, me.id)), "provider_name", me.fullName());
    }

    // ---- status changes -----------------------------------------------------------------------

    /**
     * The booking named by booking_id, if the caller may act on it: its provider (provider=true),
     * its customer (false) or either (null).
     */
    static Store.Booking mine(Http.Req r, Boolean provider) {
        Store.User me = r.me();
        Store.Booking k = r.store.booking(r.s("booking_id"));
        if (k == null) throw fail("This booking could not be found");
        boolean isProvider = k.provider_id.equals(me.id), isCustomer = k.customer_id.equals(me.id);
        if (provider == null ? !(isProvider || isCustomer) : provider ? !isProvider : !isCustomer) throw fail("This booking is not yours");
        return k;
    }

    static void need(Store.Booking k, Set<String> statuses, String message) { if (!statuses.contains(k.booking_status)) throw fail(message); }

    static String name(Http.Req r, String userId) {
        Store.User u = r.store.user(userId);
        return u == null || u.fullName().isEmpty() ? "Your " + (u != null && u.isBarber() ? "barber" : "customer") : u.fullName();
    }

    static String when(Store.Booking k) { return k.booking_date + " at " + k.booking_start_time.substring(0, 5); }

    static String services(Store.Booking k) { return k.services.stream().map(l -> l.name).collect(Collectors.joining(", ")); }

    private static JsonObject cancel(Http.Req r) {
        Store st = r.store;
        Store.Booking k = mine(r, null);
        boolean byProvider = k.provider_id.equals(r.me().id);
        need(k, Sched.BLOCKING, "This booking can't be cancelled.");
        String msg = "Your booking has been cancelled.";
        if (!byProvider) {
            LocalDateTime now = st.now(r.s("time_zone")).toLocalDateTime();
            if (!now.isBefore(Sched.start(k).minusHours(Http.integer(k.cancel_before_hr, 0)))) {
                k.cancel_charge_applied = "1";
                msg = "Your booking has been cancelled. As it was less than " + k.cancel_before_hr + " hours before the start, a fee of "
                        + k.cancel_charges_fee + " QAR applies.";
            }
            k.booking_status = "4";
            releaseCoupon(st, k);
            st.notify(k.provider_id, "Booking Cancelled", name(r, k.customer_id) + " cancelled the booking on " + when(k) + ".", k.id, "4");
        } else {
            k.booking_status = "8";
            releaseCoupon(st, k);
            msg = "The booking has been cancelled and the customer notified.";
            st.notify(k.customer_id, "Booking Cancelled", name(r, k.provider_id) + " had to cancel your booking on " + when(k)
                    + ". Click here to book another barber.", k.id, "8");
        }
        return with(ok(msg), "booking_id", k.id);
    }

    /** delay_booking (customer asks) and report_delay_booking (barber says): both push the times later. */
    private static JsonObject delay(Http.Req r, boolean byProvider) {
        Store st = r.store;
        Store.Booking k = mine(r, byProvider);
        int minutes = Http.integer(r.s("delay_minutes"), 0);
        if (minutes <= 0) throw fail("Please pick how many minutes to delay");
        need(k, byProvider ? Set.of("2", "5") : Sched.BLOCKING, "This booking can't be delayed.");
        int[] span = Sched.span(k);
        LocalDate d = Sched.date(k.booking_date);
        int start = span[0] + minutes, end = span[1] + minutes;
        if (start >= 1440) { d = d.plusDays(1); start -= 1440; end -= 1440; }
        if (!byProvider) {
            // The customer's request must still fit the barber's hours and other bookings.
            String reason = Sched.check(st, st.user(k.provider_id), d, start, end, k.id, st.now(""), 0);
            if (reason != null) throw fail(reason);
        }
        k.booking_date = d.toString(); k.booking_start_time = Sched.hms(start); k.booking_end_time = Sched.hms(end);
        if (!"1".equals(k.booking_status)) k.booking_status = "5";      // a pending request stays pending
        k.delay_minutes = String.valueOf(Http.integer(k.delay_minutes, 0) + minutes);
        if (byProvider) st.notify(k.customer_id, "Booking Delayed", name(r, k.provider_id) + " is running " + minutes
                + " minutes late. Your booking now starts at " + k.booking_start_time.substring(0, 5) + ".", k.id, "5");
        else st.notify(k.provider_id, "Booking Delayed", name(r, k.customer_id) + " delayed the booking by " + minutes
                + " minutes. It now starts at " + k.booking_start_time.substring(0, 5) + ".", k.id, "5");
        return with(ok("The booking is delayed by " + minutes + " minutes. It now starts at " + k.booking_start_time.substring(0, 5) + "."), "booking_id", k.id);
    }

    private static JsonObject rate(Http.Req r) {
        Store st = r.store;
        Store.Booking k = mine(r, false);
        double stars = Http.dbl(r.s("rating"), 0);
        if (stars < 1 || stars > 5) throw fail("Please add a rating");
        String text = r.s("comment");
        if (text.isEmpty()) throw fail("Please add a comment");
        if (text.length() > 100) throw fail("A comment can be at most 100 characters");
        if ("1".equals(k.rating_status)) throw fail("You have already rated this booking");
        boolean ended = Sched.end(k).isBefore(st.now("").toLocalDateTime());
        if (!("3".equals(k.booking_status) || (ended && Set.of("2", "5").contains(k.booking_status)))) throw fail("This booking can't be rated yet");
        Store.Rating x = new Store.Rating();
        x.id = st.nextId("rating", st.ratings); x.booking_id = k.id; x.provider_id = k.provider_id; x.customer_id = k.customer_id;
        Store.User me = r.me();
        x.first_name = me.first_name.isEmpty() ? "Customer" : me.first_name;
        x.rating = Views.rating1(stars); x.comment = text; x.created_at = st.nowMillis();
        st.ratings.add(x);
        k.rating_status = "1"; k.completed_by_customer = "1";
        if (!"3".equals(k.booking_status)) k.booking_status = "3";
        st.notify(k.provider_id, "New Rating", x.first_name + " rated the booking on " + when(k) + " " + x.rating + " stars.", k.id, "14");
        return ok("Thank you for your rating!");
    }
}
