// Stand-in for the app's backend, which can't be had: barber registration, profile, services,
// schedule, availability and payout details (contract section F).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import static backend.AuthRoutes.with;
import static backend.BackendServer.Access.AUTH;
import static backend.BackendServer.Access.OPEN;
import static backend.Http.fail;
import static backend.Http.o;
import static backend.Http.ok;

/**
 * Registers the barber-side routes on the server: shop search and joining or creating a shop,
 * profile and document or gallery edits, services and prices, the weekly schedule, day
 * availability, payout details, the thank-you text and the Instagram token. Each handler reads
 * form fields from the request, changes the current user or salon records in the shared in-memory
 * Store, and returns an ok body. A rule it breaks is thrown with fail(), and the server turns that
 * into the response. Routes given a default body, such as data:[] or available_status "1", still
 * carry those fields when they fail.
 */
final class BarberRoutes {
    private BarberRoutes() {}

    static final String[] DOCUMENTS = {"qtr_front_id", "qtr_back_id", "passport", "health_certificate"};

    static void register(BackendServer s) {
        s.add("serch_barber_shop", AUTH, r -> {
            String q = r.s("search").toLowerCase();
            List<JsonObject> out = new ArrayList<>();
            for (Store.Salon x : r.store.salons)
                if ((x.saloon_name + " " + x.saloon_location).toLowerCase().contains(q)) out.add(salon(x));
            return with(ok(""), "data", out);
        }, o("data", List.of()));

        s.add("save_saloon_address", AUTH, r -> {
            Store st = r.store;
            Store.User me = r.me();
            Store.Salon sal;
            if (!r.s("salon_id").isEmpty() && !"null".equals(r.s("salon_id"))) {
                sal = st.salon(r.s("salon_id"));                     // joining an existing barbershop
                if (sal == null) throw fail("This barbershop could not be found");
            } else {
                if (r.s("saloon_name").isEmpty()) throw fail("Barbershop name is required");
                if (r.s("preffered_visit_time").isEmpty()) throw fail("Please select a preferred visit time");
                sal = new Store.Salon();
                sal.id = st.nextId("salon", st.salons);
                sal.saloon_name = r.s("saloon_name"); sal.saloon_location = r.s("saloon_location");
                sal.saloon_lat = r.s("saloon_lat"); sal.saloon_lon = r.s("saloon_lon");
                sal.preffered_visit_time = r.s("preffered_visit_time"); sal.created_by = me.id;
                st.salons.add(sal);
            }
            me.salon_id = sal.id; me.service_type = "Salon";
            if (!r.s("ip_address").isEmpty()) me.ip_address = r.s("ip_address");
            // Routing hint (contract F1): "3" lets the app skip the personal-info step, "0" leads to it.
            boolean complete = !me.first_name.isEmpty() && !me.family_name.isEmpty() && !me.email.isEmpty() && !me.country_id.isEmpty();
            return with(ok("Barbershop saved"), "salon_id", sal.id, "provider_status", complete ? "3" : "0");
        }, o("salon_id", "", "provider_status", "3"));

        s.add("get_provider_profile_v2", AUTH, r -> with(ok(""), "data", profile(r, r.me()), "max_upload_filesize", r.store.settings.max_upload_filesize));
        s.add("edit_provider_profile", AUTH, BarberRoutes::editProfile);

        s.add("get_user_services", AUTH, BarberRoutes::services);
        s.add("edit_services", AUTH, BarberRoutes::editServices);

        s.add("get_available_time", AUTH, r -> {
            Store.User me = r.me();
            JsonObject out = ok("");
            if (me.schedule != null) {                  // no schedule yet: leave data out, the app then shows 09:00-17:00
                List<JsonObject> days = new ArrayList<>();
                for (String d : Sched.DAYS) for (Store.Day x : me.schedule) if (d.equalsIgnoreCase(x.day)) days.add(Views.timeModal(x));
                out.add("data", Http.v(days));
            }
            return out;
        });
        s.add("edit_available_time", AUTH, BarberRoutes::editSchedule);

        s.add("check_user_available_status", AUTH, r -> {
            Store.User me = r.me();
            String want = "0".equals(r.s("provider_status")) ? "0" : "1";
            java.time.LocalDate d = Sched.date(r.s("date"));
            if (d == null) d = r.store.today("");
            if ("0".equals(want))
                for (Store.Booking k : r.store.bookings)
                    if (k.provider_id.equals(me.id) && Set.of("2", "5").contains(k.booking_status) && d.equals(Sched.date(k.booking_date)))
                        return with(Http.bad("You have confirmed bookings on this day. Please handle them before going unavailable."), "available_status", "1");
            if ("0".equals(want)) me.availability.put(d.toString(), "0"); else me.availability.remove(d.toString());
            return with(ok("1".equals(want) ? "You are available" : "You are unavailable for the day"), "available_status", want);
        }, o("available_status", "1"));

        s.add("save_account_details", AUTH, r -> {
            Store.User me = r.me();
            String type = r.s("payment_type");
            if (!Set.of("0", "1", "2").contains(type)) throw fail("Please select at least one payment method");
            if (!"1".equals(type))
                for (String k : new String[]{"bank_account", "account_name", "iban", "account_no"})
                    if (r.s(k).isEmpty()) throw fail("Please enter your " + k.replace('_', ' '));
            me.payment_type = type;
            me.bank_account = r.s("bank_account"); me.account_name = r.s("account_name"); me.iban = r.s("iban");
            me.swis_code = r.s("swis_code"); me.account_no = r.s("account_no");
            return ok("Your payment details are saved");
        });
        s.add("get_barber_payment_content", OPEN, r -> {
            JsonObject data = r.store.textJson("barber_payment");
            for (String k : new String[]{"title", "description", "term_and_condition"}) if (!data.has(k)) data.addProperty(k, "");
            return with(ok(""), "data", data);
        });

        s.add("update_provider_form_submition_status", AUTH, r -> {
            Store st = r.store;
            Store.User me = r.me();
            String t = r.s("service_type");
            boolean salon = "4".equals(t) || (!"0".equals(t) && (me.salonType() || !me.salon_id.isEmpty()));
            if (salon && st.salon(me.salon_id) == null) throw fail("Please add your barbershop first");
            if (me.first_name.isEmpty()) throw fail("Please complete your personal info first");
            if (me.offerings.stream().noneMatch(Store.Offering::active)) throw fail("Please add at least one service");
            me.service_type = salon ? "Salon" : "freelancer";
            if (!salon) {
                me.home_service = "1";                           // freelancers only work at the customer's home
                if (me.lat.isEmpty()) { me.lat = me.user_lat; me.lon = me.user_lon; }   // their base: where they logged in
            }
            me.user_role_id = "3";
            me.provider_status = st.settings.auto_approve ? "1" : salon ? "4" : "0";
            return ok("Your application has been submitted");
        });

        s.add("barber_thankyou_page", AUTH, r -> {
            Store.User me = r.me();
            JsonObject data = r.store.textJson(me.salonType() ? "thank_you_salon" : "thank_you_freelancer");
            for (String k : new String[]{"title", "description"}) if (!data.has(k)) data.addProperty(k, "");
            return with(ok(""), "data", data);
        });

        s.add("get_insgtagtram_token", AUTH, r -> with(ok(""), "data",
                o("instagram_token", r.me().instagram_token, "instagram_token_date", r.me().instagram_token_date)));
        s.add("save_insgtagtram_token", AUTH, r -> {
            r.me().instagram_token = r.s("instagram_token");
            r.me().instagram_token_date = r.s("instagram_token_date");
            return ok("Instagram connected");
        });
    }

    static JsonObject salon(Store.Salon x) {
        return o("id", x.id, "saloon_name", x.saloon_name, "saloon_location", x.saloon_location, "preffered_visit_time", x.preffered_visit_time,
                "saloon_lat", x.saloon_lat, "saloon_lon", x.saloon_lon);
    }

    /** AdditionalInfo: the barber's own profile with the lock flags. */
    static JsonObject profile(Http.Req r, Store.User b) {
        Store.Salon sal = r.store.salon(b.salon_id);
        JsonObject j = o("user_language", b.user_language, "second_language", b.second_language, "third_language", b.third_language,
                "about", b.about, "home_service", b.home_service, "home_service_fee", b.home_service_fee,
                "service_type", b.service_type.isEmpty() ? "" : Views.serviceTypeName(b), "payment_type", b.payment_type,
                "saloon_name", sal == null ? "" : sal.saloon_name, "saloon_location", sal == null ? "" : sal.saloon_location,
                "saloon_lat", sal == null ? "" : sal.saloon_lat, "saloon_lon", sal == null ? "" : sal.saloon_lon,
                "instagram_token", b.instagram_token, "provider_status", b.provider_status);
        Map<String, String> docs = Map.of("qtr_front_id", b.qtr_front_id, "qtr_back_id", b.qtr_back_id, "passport", b.passport, "health_certificate", b.health_certificate);
        for (String d : DOCUMENTS) {
            j.addProperty(d, r.url(docs.get(d)));
            j.addProperty(d + "_locked", b.locked_documents.contains(d) ? "1" : "0");
        }
        List<JsonObject> images = new ArrayList<>();
        for (String g : b.gallery) images.add(o("image_path", r.url(g), "image_locked", b.locked_documents.contains(g) ? "1" : "0"));
        j.add("additional_info", Http.v(images));
        Views.hours(j, r.store, b, r.store.now(""));
        return j;
    }

    /** The stored name behind a URL or relative path the app sends back ("uploads/x.png" -> "x.png"). */
    static String storedName(String path) {
        String p = path.trim();
        int i = p.indexOf("uploads/");
        if (i >= 0) return p.substring(i + 8);
        return p.startsWith("/") ? p.substring(1) : p;
    }

    private static JsonObject editProfile(Http.Req r) throws Exception {
        Store st = r.store;
        Store.User me = r.me();
        if (r.s("about").length() > 1000) throw fail("About can be at most 1000 characters");
        for (String k : new String[]{"about", "user_language", "second_language", "third_language", "instagram_token"}) {
            if (!r.has(k)) continue;
            switch (k) {
                case "about": me.about = r.s(k); break;
                case "user_language": me.user_language = r.s(k); break;
                case "second_language": me.second_language = r.s(k); break;
                case "third_language": me.third_language = r.s(k); break;
                default: me.instagram_token = r.s(k);
            }
        }
        String t = r.s("service_type");
        if ("0".equals(t) || "freelancer".equalsIgnoreCase(t)) me.service_type = "freelancer";
        else if ("4".equals(t) || "salon".equalsIgnoreCase(t)) me.service_type = "Salon";
        // Documents: a sent file replaces the stored one unless the team has approved (locked) it.
        for (String d : DOCUMENTS) {
            Http.Upload up = r.files.get(d);
            if (up == null || up.bytes.length == 0 || me.locked_documents.contains(d)) continue;
            String name = st.saveUpload(d + "_" + me.id, up);
            switch (d) {
                case "qtr_front_id": me.qtr_front_id = name; break;
                case "qtr_back_id": me.qtr_back_id = name; break;
                case "passport": me.passport = name; break;
                default: me.health_certificate = name;
            }
        }
        // Gallery: the kept images (additional_data_path), then the new uploads in index order.
        if (r.has("additional_data_path") || r.files.keySet().stream().anyMatch(k -> k.startsWith("additional_info"))) {
            Set<String> keep = new LinkedHashSet<>();
            for (String p : r.s("additional_data_path").split(",")) if (!p.isBlank()) keep.add(storedName(p));
            List<String> gallery = new ArrayList<>();
            for (String g : me.gallery) if (keep.contains(g) || me.locked_documents.contains(g)) gallery.add(g);
            Map<Integer, Http.Upload> added = new TreeMap<>();
            int n = 1000;
            for (Map.Entry<String, Http.Upload> e : r.files.entrySet()) {
                if (!e.getKey().startsWith("additional_info") || e.getValue().bytes.length == 0) continue;
                String idx = e.getKey().replaceAll("\\D", "");
                added.put(idx.isEmpty() ? n++ : Integer.parseInt(idx), e.getValue());
            }
            for (Http.Upload up : added.values()) gallery.add(st.saveUpload("gallery_" + me.id, up));
            me.gallery = gallery;
        }
        return with(ok("Your profile is saved"), "provider_status", me.provider_status);
    }

    static String barberType(Store.User b) { return b.salonType() || (b.service_type.isEmpty() && !b.salon_id.isEmpty()) ? "Salon" : "Freelancer"; }

    private static JsonObject services(Http.Req r) {
        Store st = r.store;
        Store.User me = r.me();
        List<JsonObject> main = new ArrayList<>(), extra = new ArrayList<>();
        for (Store.Service v : st.services) {
            if ("home".equals(v.kind)) continue;       // home service is the separate switch and fee
            Store.Offering f = me.offering(v.id);
            String on = f != null && f.active() ? "1" : "0";
            JsonObject j = o("service_id", v.id, "service_name", v.name, "id", v.id, "name", v.name, "image", r.url(v.image),
                    "price", f == null ? "" : f.price, "description", f == null ? "" : f.description,
                    "user_service_status", on, "service_status", on,
                    "main_service_status", "main".equals(v.kind) ? "1" : "0", "extra_service_status", "extra".equals(v.kind) ? "1" : "0");
            ("extra".equals(v.kind) ? extra : main).add(j);
        }
        return with(ok(""), "barber_type", barberType(me), "main_service", main, "extra_service", extra,
                "home_service", o("home_service_status", barberType(me).equals("Freelancer") ? "1" : me.home_service, "home_service_fee", me.home_service_fee,
                        "service_min_price", st.settings.service_min_price, "service_max_price", st.settings.service_max_price));
    }

    private static JsonObject editServices(Http.Req r) {
        Store st = r.store;
        Store.User me = r.me();
        int min = Http.integer(st.settings.service_min_price, 0), max = Http.integer(st.settings.service_max_price, Integer.MAX_VALUE);
        boolean home = "1".equals(r.s("home_service"));
        double fee = Http.dbl(r.s("home_service_fee"), 0);
        if (home && fee <= 0) throw fail("Please enter your home-service fee");
        if (!home && "Freelancer".equals(barberType(me)) && !me.service_type.isEmpty()) throw fail("Freelancers are only allowed to provide home services");
        List<Store.Offering> next = new ArrayList<>();
        for (Store.Offering f : me.offerings) { Store.Offering c = new Store.Offering(); c.service_id = f.service_id; c.price = f.price; c.description = f.description; c.status = f.status; next.add(c); }
        for (JsonElement e : BookingRoutes.jsonArray(r.s("service_data"))) {
            JsonObject j = e.getAsJsonObject();
            String id = str(j, "service_id");
            Store.Service v = st.service(id);
            if (v == null || "home".equals(v.kind)) continue;
            boolean on = "1".equals(str(j, "service_status"));
            String price = str(j, "price").replace("QAR", "").trim();
            if (on) {
                double p = Http.dbl(price, 0);
                if (p <= 0) throw fail("Please enter a price for " + v.name);
                if (p < min || p > max) throw fail("The price of " + v.name + " must be between " + min + " and " + max + " QAR");
            }
            Store.Offering f = null;
            for (Store.Offering x : next) if (x.service_id.equals(id)) f = x;
            if (f == null) { f = new Store.Offering(); f.service_id = id; next.add(f); }
            f.status = on ? "1" : "0";
            if (!price.isEmpty()) f.price = Http.num(Http.dbl(price, 0));
            f.description = str(j, "description");
        }
        me.offerings = next;
        me.home_service = home ? "1" : "0";
        me.home_service_fee = home ? Http.num(fee) : "0";
        double avg = Views.avgPrice(me);
        if (avg > 0) me.price_range = avg < 40 ? "$" : avg < 80 ? "$$" : "$$$";
        return ok("Your services are saved");
    }

    static String str(JsonObject j, String k) { return j.has(k) && !j.get(k).isJsonNull() ? j.get(k).getAsString().trim() : ""; }

    /** Replaces the whole week: working days need slots that do not overlap (one may run past midnight). */
    private static JsonObject editSchedule(Http.Req r) {
        Store.User me = r.me();
        Map<String, Store.Day> byName = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (JsonElement e : BookingRoutes.jsonArray(r.s("avail_time"))) {
            JsonObject j = e.getAsJsonObject();
            String name = null;
            for (String d : Sched.DAYS) if (d.equalsIgnoreCase(str(j, "day"))) name = d;
            if (name == null) throw fail("Unknown day: " + str(j, "day"));
            Store.Day day = new Store.Day();
            day.day = name;
            day.day_off_status = "1".equals(str(j, "day_off_status")) ? "1" : "0";
            List<int[]> spans = new ArrayList<>();
            if ("1".equals(day.day_off_status) && j.has("time_slots") && j.get("time_slots").isJsonArray())
                for (JsonElement x : j.getAsJsonArray("time_slots")) {
                    int f = Sched.min(str(x.getAsJsonObject(), "time_from")), t = Sched.min(str(x.getAsJsonObject(), "time_to"));
                    if (f < 0 || t < 0) throw fail("Incorrect time slots for " + name);
                    if (f == t) throw fail("Start time and End time should be different for " + name);
                    spans.add(new int[]{f, t < f ? t + 1440 : t});
                }
            spans.sort((a, b) -> Integer.compare(a[0], b[0]));
            for (int i = 1; i < spans.size(); i++) if (spans.get(i)[0] < spans.get(i - 1)[1]) throw fail("Time slots you picked need to be different for " + name);
            if (spans.size() > 1 && spans.get(spans.size() - 1)[1] > 1440 + spans.get(0)[0]) throw fail("Time slots you picked need to be different for " + name);
            for (int[] x : spans) day.time_slots.add(new Store.Slot(Sched.hms(x[0]), Sched.hms(x[1])));
            if (day.time_slots.isEmpty()) day.day_off_status = "0";
            byName.put(name, day);
        }
        if (byName.isEmpty()) throw fail("Please set your working hours");
        List<Store.Day> week = new ArrayList<>();
        for (String d : Sched.DAYS) {
            Store.Day day = byName.get(d);
            if (day == null) { day = new Store.Day(); day.day = d; }
            week.add(day);
        }
        me.schedule = week;
        return ok("Your working hours are saved");
    }
}
