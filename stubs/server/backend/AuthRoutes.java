// Stand-in for the app's backend, which can't be had: sign-in by OTP, the user's profile and the
// static content (contract sections A and G).
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.BackendServer.Access.AUTH;
import static backend.BackendServer.Access.GUEST;
import static backend.BackendServer.Access.OPEN;
import static backend.Http.fail;
import static backend.Http.o;
import static backend.Http.ok;

final class AuthRoutes {
    private AuthRoutes() {}

    static void register(BackendServer s) {
        // ---- static content -------------------------------------------------------------------
        s.add("onboarding-screens", OPEN, r -> {
            List<JsonObject> pages = new ArrayList<>();
            for (Store.Page p : r.store.onboarding) pages.add(o("id", p.id, "title", p.title, "description", p.description, "image", r.url(p.image)));
            return with(ok(""), "data", pages);
        });
        s.add("countries_list", GUEST, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (Store.Country c : r.store.countries) list.add(Views.country(c));
            return with(ok(""), "data", list);
        }, o("data", List.of()));
        s.add("language_list", OPEN, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (Store.Language l : r.store.languages) list.add(o("id", l.id, "name", l.name));
            return with(ok(""), "data", list);
        });
        s.add("terms_and_conditions", OPEN, r -> with(ok(""), "data", r.store.textJson("terms")));
        s.add("privacy_policy", OPEN, r -> with(ok(""), "data", r.store.textJson("privacy")));

        // ---- OTP sign-in ----------------------------------------------------------------------
        s.add("sendotp", OPEN, AuthRoutes::sendOtp);
        s.add("resendotp", OPEN, AuthRoutes::sendOtp);
        s.add("login", OPEN, AuthRoutes::login);
        s.add("logout", OPEN, r -> {
            // Always succeeds so that the user can leave even with a dead session (A4).
            if (r.user != null) r.user.api_token = null;
            return ok("Logged out successfully");
        });

        // ---- profile --------------------------------------------------------------------------
        s.add("get_customer_profile", AUTH, r -> with(ok(""), "data", Views.user(r, r.me())));
        s.add("edit_personal_profile", AUTH, r -> {
            Store.User u = r.me();
            names(r);
            String country = r.s("country_id");
            if (!country.isEmpty() && r.store.country(country) == null) throw fail("Please select a valid nationality");
            u.first_name = r.s("first_name"); u.family_name = r.s("family_name");
            u.dob = r.s("dob"); u.email = r.s("email"); u.country_id = country;
            u.area = r.s("area"); u.street = r.s("street"); u.building = r.s("building"); u.more_direction = r.s("more_direction");
            return ok("Your personal data updated");
        });
        s.add("save_booking_profile", AUTH, r -> {
            Store.User u = r.me();
            names(r);
            if (r.s("area").isEmpty()) throw fail("Please enter your area/zone");
            u.first_name = r.s("first_name"); u.family_name = r.s("family_name"); u.email = r.s("email");
            if (!r.s("dob").isEmpty()) u.dob = r.s("dob");
            if (!r.s("country_id").isEmpty()) u.country_id = r.s("country_id");
            u.area = r.s("area");
            // The booking screen always sends street and building empty: keep stored ones.
            if (!r.s("street").isEmpty()) u.street = r.s("street");
            if (!r.s("building").isEmpty()) u.building = r.s("building");
            return ok("Profile saved");
        });
        s.add("save_booking_address", AUTH, r -> {
            Store.User u = r.me();
            u.area = r.s("area"); u.street = r.s("street"); u.building = r.s("building"); u.more_direction = r.s("more_direction");
            return ok("Address saved");
        });
        s.add("booking_check_profile_status", AUTH, r -> {
            Store.User u = r.me();
            boolean complete = !u.first_name.isEmpty() && !u.family_name.isEmpty() && !u.email.isEmpty() && !u.area.isEmpty();
            return complete ? ok("Profile complete") : Http.bad("Please complete your profile before booking");
        });
        s.add("update_profile", AUTH, r -> {
            Store.User u = r.me();
            Http.Upload up = r.files.get("profile_image");
            if (up == null || up.bytes.length == 0) throw fail("Please choose an image");
            u.profile_image = r.store.saveUpload("profile_" + u.id, up);
            return with(ok("Profile image updated"), "data", r.url(u.profile_image));
        });
        s.add("service_provider_status", AUTH, r -> {
            Store.User u = r.me();
            String today = r.store.today("").toString();
            return with(ok(""), "provider_status", u.provider_status, "first_name", u.first_name, "family_name", u.family_name,
                    "user_image", r.url(u.profile_image), "reject_content", "2".equals(u.provider_status) ? r.store.text("reject").getOrDefault("content", "") : "",
                    "upload_size", r.store.settings.upload_size, "user_available", "0".equals(u.availability.get(today)) ? "0" : "1");
        });

        // ---- help and feedback ----------------------------------------------------------------
        s.add("submit_help_request", AUTH, r -> {
            if (r.s("contact_reason").isEmpty()) throw fail("Please select a reason of contact");
            if (r.s("message").isEmpty()) throw fail("Please enter some info");
            Store.HelpRequest h = new Store.HelpRequest();
            h.id = r.store.nextId("help", r.store.helpRequests); h.user_id = r.me().id;
            h.contact_reason = r.s("contact_reason"); h.message = r.s("message"); h.ip_address = r.s("ip_address"); h.created_at = r.store.nowMillis();
            r.store.helpRequests.add(h);
            return ok("Thank you for contacting us. Our team will get back to you soon.");
        });
        s.add("send_feedback", AUTH, r -> {
            if (r.s("message").isEmpty()) throw fail("Please enter some feedback");
            if (r.s("message").length() > 500) throw fail("Feedback can be at most 500 characters");
            Store.Feedback f = new Store.Feedback();
            f.id = r.store.nextId("feedback", r.store.feedback); f.user_id = r.me().id;
            f.report_type = r.s("report_type"); f.report_type_text = r.s("report_type_text");
            f.message = r.s("message"); f.ip_address = r.s("ip_address"); f.created_at = r.store.nowMillis();
            r.store.feedback.add(f);
            return ok("Thank you for your feedback!");
        });
    }

    /** Adds fields to an answer. */
    static JsonObject with(JsonObject j, Object... kv) {
        JsonObject more = o(kv);
        more.entrySet().forEach(e -> j.add(e.getKey(), e.getValue()));
        return j;
    }

    private static void names(Http.Req r) {
        if (r.s("first_name").isEmpty()) throw fail("First name is required");
        if (r.s("family_name").isEmpty()) throw fail("Family name is required");
        String email = r.s("email");
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail("Please enter a valid email");
    }

    /** Digits only; for +974 exactly 8 starting 3/5/6/7, otherwise 8 to 15 digits. */
    private static String phoneProblem(String phone, String code) {
        if (phone.isEmpty()) return "Please enter your phone number";
        if (!phone.matches("\\d+")) return "The phone number may only hold digits";
        if ("+974".equals(code)) return phone.matches("[3567]\\d{7}") ? null : "Qatar numbers have 8 digits and start with 3, 5, 6 or 7";
        return phone.length() >= 8 && phone.length() <= 15 ? null : "The phone number should be at least 8 digits";
    }

    /** sendotp and resendotp: a new 4-digit code, given back in data.otp (there is no SMS gateway). */
    private static JsonObject sendOtp(Http.Req r) {
        String phone = r.s("phone_number"), code = r.s("country_code");
        if (code.isEmpty()) code = "+974";
        else if (!code.startsWith("+")) code = "+" + code;
        String problem = phoneProblem(phone, code);
        if (problem != null) return with(Http.bad(problem), "title", "Invalid phone number");
        Store st = r.store;
        long now = st.nowMillis();
        Store.Otp last = st.otps.get(code + phone);
        long waitMs = last == null ? 0 : last.sent_at + st.settings.otp_resend_seconds * 1000L - now;
        if (waitMs > 0) {
            long secs = (waitMs + 999) / 1000;
            return with(Http.bad("Please wait " + secs + " seconds before asking for a new code."), "title", "Please wait",
                    "data", o("otp", null, "time", secs));
        }
        Store.Otp o = new Store.Otp();
        o.key = code + phone; o.code = st.newOtp(); o.sent_at = now; o.expires_at = now + st.settings.otp_valid_seconds * 1000L;
        st.otps.put(o.key, o);
        return with(ok("A verification code was sent to " + code + " " + phone), "title", "Code sent",
                "data", o("otp", o.code, "time", st.settings.otp_resend_seconds));
    }

    /** Checks the code, makes the user on a first login (a customer), and issues a new token. */
    private static JsonObject login(Http.Req r) {
        String phone = r.s("phone_number"), code = r.s("country_code");
        if (!code.isEmpty() && !code.startsWith("+")) code = "+" + code;
        if (code.isEmpty()) code = "+974";
        Store st = r.store;
        Store.Otp o = st.otps.get(code + phone);
        if (o == null || o.used || !o.code.equals(r.s("otp"))) throw fail("Invalid OTP");
        if (st.nowMillis() > o.expires_at) throw fail("The code has expired, please ask for a new one");
        o.used = true;
        Store.User u = st.userByPhone(code, phone);
        if (u == null) {
            u = new Store.User();
            u.id = st.nextId("user", st.users);
            u.phone_number = phone; u.country_code = code;
            for (Store.Country c : st.countries) if (code.equals(c.dial_code)) u.country_iso = c.alpha_2_code;
            st.defaults(u);
            st.users.add(u);
        }
        u.api_token = st.newToken();
        u.device_token = r.s("device_token"); u.device_type = r.s("device_type");
        u.ip_address = r.s("ip_address"); u.user_lat = r.s("user_lat"); u.user_lon = r.s("user_lon");
        return with(ok("Login successful"), "data", Views.user(r, u));
    }
}
