// Stand-in for the app's backend, which can't be had: notifications and their settings
// (contract section E).
package backend;

import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static backend.AuthRoutes.with;
import static backend.BackendServer.Access.AUTH;
import static backend.BackendServer.Access.GUEST;
import static backend.BackendServer.Access.OPEN;
import static backend.Http.fail;
import static backend.Http.o;
import static backend.Http.ok;

final class NotificationRoutes {
    private NotificationRoutes() {}

    static final int PAGE = 15;
    static final String[] SETTINGS = {"reminder_push_notification", "reminder_email", "promo_email", "promo_push_notification", "promo_text_message", "promo_phone_call"};
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd MMM, hh:mm a", Locale.ENGLISH);

    static void register(BackendServer s) {
        // MainActivity parses total without a guard, so every answer carries one.
        s.add("count_notification", GUEST, r -> {
            long n = r.user == null ? 0 : r.store.notificationsOf(r.user.id).stream().filter(x -> "0".equals(x.read_status)).count();
            return with(ok(""), "total", n);
        }, o("total", "0"));

        s.add("get_user_notification", AUTH, r -> {
            int page = Math.max(1, Http.integer(r.s("page"), 1));
            List<Store.Notification> all = r.store.notificationsOf(r.me().id);
            List<JsonObject> out = new ArrayList<>();
            for (int i = (page - 1) * PAGE; i < all.size() && out.size() < PAGE; i++) {
                Store.Notification n = all.get(i);
                String time = Instant.ofEpochMilli(n.created_at).atZone(r.store.zone(r.s("time_zone"))).format(SHOWN);
                out.add(o("notification_id", n.notification_id, "title", n.title, "content", n.content, "notification_time", time,
                        "read_status", n.read_status, "booking_id", n.booking_id));
            }
            if (out.isEmpty()) return o("status", false, "message", "No more notifications", "user_status_code", "200", "data", List.of());
            return with(ok(""), "data", out);
        }, o("data", List.of()));

        s.add("update_seen_status", AUTH, r -> {
            Store.User me = r.me();
            for (Store.Notification n : r.store.notifications)
                if (n.notification_id.equals(r.s("notification_id")) && n.user_id.equals(me.id)) { n.read_status = "1"; return ok("Marked as read"); }
            throw fail("This notification could not be found");
        });

        // An unknown caller gets status:false with "404", which the settings screen takes as an ended session.
        s.add("get_notification_settings", AUTH, r -> settings(r.user, "", r));
        s.add("update_notification_settings", AUTH, r -> {
            for (String k : SETTINGS) if (r.has(k)) r.user.notification_settings.put(k, "1".equals(r.s(k)) ? "1" : "0");
            return settings(r.user, "Your notification settings are saved", r);
        });
    }

    private static JsonObject settings(Store.User u, String message, Http.Req r) {
        JsonObject data = new JsonObject();
        for (String k : SETTINGS) data.addProperty(k, u == null ? "1" : u.notification_settings.getOrDefault(k, "1"));
        data.addProperty("user_id", u == null ? "" : u.id);
        return o("status", true, "message", message, "user_status_code", u == null ? "404" : "200", "data", data);
    }
}
