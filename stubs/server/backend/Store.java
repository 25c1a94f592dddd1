// Stand-in for the app's backend, which can't be had: the in-memory state, loaded from seed.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Clock;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Everything one server instance knows. Lists and fields are public and plain so that tests can
 * read (and arrange) what the server stored. Routes change it only while holding its lock.
 */
public final class Store {

    // ---- records ------------------------------------------------------------------------------

    /** A customer or barber. A barber is user_role_id "3"; the provider fields stay empty for customers. */
    public static final class User {
        public String id, phone_number = "", country_code = "", api_token, device_token = "", device_type = "";
        public String user_role_id = "2", provider_status = "3";
        public String first_name = "", family_name = "", email = "", dob = "", country_id = "", country_iso = "";
        public String area = "", street = "", building = "", more_direction = "", profile_image = "";
        public String ip_address = "", user_lat = "", user_lon = "";
        // provider side
        public String service_type = "";              // "Salon" or "freelancer" ("" until registration says)
        public String salon_id = "";
        public String lat = "", lon = "";             // a freelancer's base (salon barbers use the salon's)
        public String about = "", user_language = "", second_language = "", third_language = "";
        public String qtr_front_id = "", qtr_back_id = "", passport = "", health_certificate = "";
        public Set<String> locked_documents = new LinkedHashSet<>();  // document names approved by the team
        public List<String> gallery = new ArrayList<>();
        public String home_service = "0", home_service_fee = "0", payment_type = "2", price_range = "$$";
        public String instagram_token = "", instagram_token_date = "";
        public String time_before_booked = "30";      // minutes of notice a booking needs
        public int served_before = 0;                 // customers served before this server's records
        public List<Offering> offerings = new ArrayList<>();
        public List<Day> schedule;                    // null until the barber saves one
        public Map<String, String> availability = new HashMap<>();   // date -> "0" when switched off
        public String bank_account = "", account_name = "", iban = "", swis_code = "", account_no = "";
        public Map<String, String> notification_settings = new LinkedHashMap<>();
        public Set<String> likes = new LinkedHashSet<>();           // liked provider ids

        public String fullName() { return (first_name + " " + family_name).trim(); }
        public boolean isBarber() { return "3".equals(user_role_id); }
        public boolean approved() { return isBarber() && "1".equals(provider_status); }
        public boolean salonType() { return "Salon".equalsIgnoreCase(service_type); }
        public Offering offering(String serviceId) {
            for (Offering o : offerings) if (o.service_id.equals(serviceId)) return o;
            return null;
        }
    }

    /** One service a barber offers, with its price. */
    public static final class Offering {
        public String service_id, price = "", description = "", status = "1";
        public boolean active() { return "1".equals(status); }
    }

    /** One weekday of a schedule. day_off_status "1" means a working day. */
    public static final class Day {
        public String day, day_off_status = "0";
        public List<Slot> time_slots = new ArrayList<>();
    }

    public static final class Slot {
        public String time_from, time_to;
        public Slot() {}
        public Slot(String from, String to) { time_from = from; time_to = to; }
    }

    public static final class Salon {
        public String id, saloon_name = "", saloon_location = "", saloon_lat = "", saloon_lon = "", preffered_visit_time = "", created_by = "";
    }

    /** A catalogue service; kind is "main" or "extra"; id "4" is Home Service. */
    public static final class Service {
        public String id, name, image = "", kind = "main", estimated_time = "30";
    }

    public static final class Country {
        public String id, num_code, nationality, alpha_2_code, country_name, dial_code = "";
    }

    public static final class Language { public String id, name; }

    public static final class Page { public String id, title, description, image; }

    /** coupon type "1" takes value percent off, "2" takes value QAR off. */
    public static final class Coupon {
        public String id, code, type = "1", value = "0", valid_from = "", valid_to = "", provider_id = "", min_price = "0";
        public int per_user_limit = 0;      // 0 = no limit
        public boolean active = true;
        public List<String> used_by = new ArrayList<>();   // one user id per use
    }

    public static final class Booking {
        public String id, invoice_id = "", customer_id, provider_id;
        public String booking_date, booking_start_time, booking_end_time;
        public List<Line> services = new ArrayList<>();
        public String price = "0", actual_price = "0", admin_comission_price = "0", home_service_fee = "0", home_service_status = "0";
        public String payment_type = "1", payment_status_id = "1", txn_id = "";
        public List<String> txn_ids = new ArrayList<>();
        public String booking_status = "1";
        public String coupon_applied = "0", coupon_code = "", coupon_id = "", coupon_type = "";
        public String adress_area = "", address_street = "", address_building = "", more_direction = "", address_lat = "", address_lon = "";
        public String customer_phone_number = "";
        public String rating_status = "4", complain_status = "0", completed_by_customer = "0";
        public String cancel_before_hr = "", cancel_charges_fee = "", cancel_before_hr_message = "", cancel_charge_applied = "0";
        public String delay_minutes = "0";
        public long created_at;
    }

    public static final class Line { public String service_id, name, price; }

    public static final class Notification {
        public String notification_id, user_id, title, content, booking_id = "0", read_status = "0", type = "";
        public long created_at;
    }

    public static final class Rating {
        public String id, booking_id = "", provider_id, customer_id = "", first_name, rating, comment;
        public long created_at;
    }

    public static final class Complaint { public String id, booking_id, provider_id, customer_id, comment, ip_address; public long created_at; }
    public static final class Feedback { public String id, user_id, report_type, report_type_text, message, ip_address; public long created_at; }
    public static final class HelpRequest { public String id, user_id, contact_reason, message, ip_address; public long created_at; }
    public static final class SearchQuery { public String user_id, search, search_type; public long created_at; }

    /**
     * An account of Instagram, whose Graph API this server stands in for. Its token, and any code
     * its sign-ins were given (the app keeps that code as its token), open its media.
     */
    public static final class InstagramAccount {
        public String id, username, access_token;
        public List<InstagramMedia> media = new ArrayList<>();
        public List<String> codes = new ArrayList<>();
    }

    /** media_url is a stored image name, like the seed's other images. */
    public static final class InstagramMedia { public String id, caption, media_type = "IMAGE", media_url, timestamp; }

    /** The last code sent to one phone (key: country code + number). */
    public static final class Otp { public String key, code; public long sent_at, expires_at; public boolean used; }

    /** Tunable rules; seed.json sets them. */
    public static final class Settings {
        public double admin_commission_percent = 10;
        public String max_distance = "30", upload_size = "5mb", max_upload_filesize = "5";
        public int otp_resend_seconds = 60, otp_valid_seconds = 600;
        public String service_min_price = "10", service_max_price = "500";
        public String cancel_before_hr = "2", cancel_charges_fee = "10";
        public String time_zone = "Asia/Qatar";
        public String deep_link_base = "https://www.salonapp.example/barber/";
        public boolean auto_approve = false;    // approve a submitted barber at once
    }

    // ---- state ------------------------------------------------------------------------------

    public final List<User> users = new ArrayList<>();
    public final List<Salon> salons = new ArrayList<>();
    public final List<Service> services = new ArrayList<>();
    public final List<Country> countries = new ArrayList<>();
    public final List<Language> languages = new ArrayList<>();
    public final List<Page> onboarding = new ArrayList<>();
    public final List<Coupon> coupons = new ArrayList<>();
    public final List<Booking> bookings = new ArrayList<>();
    public final List<Notification> notifications = new ArrayList<>();
    public final List<Rating> ratings = new ArrayList<>();
    public final List<Complaint> complaints = new ArrayList<>();
    public final List<Feedback> feedback = new ArrayList<>();
    public final List<HelpRequest> helpRequests = new ArrayList<>();
    public final List<SearchQuery> searchQueries = new ArrayList<>();
    public final List<InstagramAccount> instagram = new ArrayList<>();
    public final Map<String, Otp> otps = new HashMap<>();
    public final Map<String, Map<String, String>> texts = new HashMap<>();
    public Settings settings = new Settings();
    /** "Now" for every rule; tests may set a fixed clock. */
    public Clock clock = Clock.systemUTC();
    final Path uploads;
    private final Map<String, Integer> ids = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    /** The shape of seed.json. */
    private static final class Seed {
        Settings settings; List<User> users; List<Salon> salons; List<Service> services; List<Country> countries;
        List<Language> languages; List<Page> onboarding; List<Coupon> coupons; List<Rating> ratings;
        List<InstagramAccount> instagram_accounts;
        Map<String, Map<String, String>> texts;
    }

    Store(Path uploads) throws IOException {
        this.uploads = uploads;
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IOException("backend/seed.json is not on the class path");
            Seed s = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
            if (s.settings != null) settings = s.settings;
            users.addAll(s.users); salons.addAll(s.salons); services.addAll(s.services); countries.addAll(s.countries);
            languages.addAll(s.languages); onboarding.addAll(s.onboarding); coupons.addAll(s.coupons); ratings.addAll(s.ratings);
            texts.putAll(s.texts); instagram.addAll(s.instagram_accounts);
        }
        for (User u : users) defaults(u);
        // Seed images are named "seed/..."; draw a small placeholder for each so their URLs load.
        Set<String> names = new LinkedHashSet<>();
        for (User u : users) { names.add(u.profile_image); names.addAll(u.gallery); }
        for (Service v : services) names.add(v.image);
        for (Page p : onboarding) names.add(p.image);
        for (InstagramAccount a : instagram) for (InstagramMedia m : a.media) names.add(m.media_url);
        for (String n : names) if (n != null && n.startsWith("seed/")) {
            Path p = uploads.resolve(n);
            Files.createDirectories(p.getParent());
            Files.write(p, Png.solid(48, 48, n.hashCode()));
        }
    }

    /** Fills what a seed or new user may leave out. */
    void defaults(User u) {
        if (u.notification_settings == null) u.notification_settings = new LinkedHashMap<>();
        for (String k : new String[]{"reminder_push_notification", "reminder_email", "promo_email", "promo_push_notification", "promo_text_message", "promo_phone_call"})
            u.notification_settings.putIfAbsent(k, "1");
        if (u.likes == null) u.likes = new LinkedHashSet<>();
        if (u.offerings == null) u.offerings = new ArrayList<>();
        if (u.gallery == null) u.gallery = new ArrayList<>();
        if (u.availability == null) u.availability = new HashMap<>();
        if (u.locked_documents == null) u.locked_documents = new LinkedHashSet<>();
    }

    // ---- lookups and helpers for routes and tests ----------------------------------------------

    public List<User> users() { return users; }
    public List<Booking> bookings() { return bookings; }
    public List<Notification> notifications() { return notifications; }
    public List<Rating> ratings() { return ratings; }
    public List<Complaint> complaints() { return complaints; }
    public List<Feedback> feedback() { return feedback; }
    public List<HelpRequest> helpRequests() { return helpRequests; }
    public List<SearchQuery> searchQueries() { return searchQueries; }
    public List<Salon> salons() { return salons; }
    public List<Coupon> coupons() { return coupons; }
    public Settings settings() { return settings; }

    public User user(String id) { for (User u : users) if (u.id.equals(id)) return u; return null; }
    public User userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (User u : users) if (token.equals(u.api_token)) return u;
        return null;
    }
    public User userByPhone(String countryCode, String phone) {
        for (User u : users) if (u.phone_number.equals(phone) && u.country_code.equals(countryCode)) return u;
        return null;
    }
    /** The Instagram account this access token (or a code its sign-in was given) opens, or null. */
    public InstagramAccount instagramAccount(String token) {
        for (InstagramAccount a : instagram) if (a.access_token.equals(token) || a.codes.contains(token)) return a;
        return null;
    }
    public Booking booking(String id) { for (Booking b : bookings) if (b.id.equals(id)) return b; return null; }
    public Salon salon(String id) { for (Salon s : salons) if (s.id.equals(id)) return s; return null; }
    public Service service(String id) { for (Service s : services) if (s.id.equals(id)) return s; return null; }
    public Country country(String numCode) { for (Country c : countries) if (c.num_code.equals(numCode)) return c; return null; }
    /** The code last sent to this phone, or null. */
    public String lastOtp(String countryCode, String phone) { Otp o = otps.get(countryCode + phone); return o == null ? null : o.code; }
    /** Notifications of one user, newest first. */
    public List<Notification> notificationsOf(String userId) {
        return notifications.stream().filter(n -> n.user_id.equals(userId))
                .sorted((a, b) -> a.created_at != b.created_at ? Long.compare(b.created_at, a.created_at)
                        : Integer.compare(Integer.parseInt(b.notification_id), Integer.parseInt(a.notification_id)))
                .collect(Collectors.toList());
    }
    /** Approved barbers, in seed/registration order. */
    public List<User> barbers() { return users.stream().filter(User::approved).collect(Collectors.toList()); }

    /** Next id of one kind, above every seed id. */
    String nextId(String kind, List<?> existing) {
        int max = ids.computeIfAbsent(kind, k -> {
            int m = 0;
            for (Object o : existing) {
                try { m = Math.max(m, Integer.parseInt(idOf(o))); } catch (Exception ignored) { }
            }
            return m;
        }) + 1;
        ids.put(kind, max);
        return String.valueOf(max);
    }

    private static String idOf(Object o) throws ReflectiveOperationException {
        for (String f : new String[]{"id", "notification_id"}) {
            try { return (String) o.getClass().getField(f).get(o); } catch (NoSuchFieldException ignored) { }
        }
        return "0";
    }

    String newToken() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    String newOtp() { return String.valueOf(1000 + random.nextInt(9000)); }

    long nowMillis() { return clock.millis(); }

    /** Now in the given IANA zone (the server's zone when the id is empty or unknown). */
    ZonedDateTime now(String zone) { return ZonedDateTime.now(clock).withZoneSameInstant(zone(zone)); }
    LocalDate today(String zone) { return now(zone).toLocalDate(); }
    ZoneId zone(String zone) {
        try { return zone == null || zone.isBlank() ? ZoneId.of(settings.time_zone) : ZoneId.of(zone.trim()); }
        catch (Exception e) { return ZoneId.of(settings.time_zone); }
    }

    /** A static text block from seed.json (never null). */
    Map<String, String> text(String key) { return texts.getOrDefault(key, new HashMap<>()); }

    /** Adds a notification for one user about one booking. */
    Notification notify(String userId, String title, String content, String bookingId, String type) {
        Notification n = new Notification();
        n.notification_id = nextId("notification", notifications);
        n.user_id = userId; n.title = title; n.content = content; n.booking_id = bookingId == null ? "0" : bookingId; n.type = type;
        n.created_at = nowMillis();
        notifications.add(n);
        return n;
    }

    /** Absolute URL for a stored image name: names are kept relative to /uploads/. */
    static String url(String base, String name) {
        if (name == null || name.isEmpty()) return "";
        if (name.startsWith("http://") || name.startsWith("https://")) return name;
        return base + "uploads/" + name;
    }

    /** Saves an uploaded file under a fresh name and returns that name. */
    String saveUpload(String prefix, Http.Upload up) throws IOException {
        String ext = "";
        int dot = up.filename == null ? -1 : up.filename.lastIndexOf('.');
        if (dot >= 0) ext = up.filename.substring(dot).replaceAll("[^A-Za-z0-9.]", "");
        String name = prefix + "_" + newToken().substring(0, 12) + ext;
        Files.write(uploads.resolve(name), up.bytes);
        return name;
    }

    JsonObject textJson(String key) { JsonObject j = new JsonObject(); text(key).forEach(j::addProperty); return j; }
}
