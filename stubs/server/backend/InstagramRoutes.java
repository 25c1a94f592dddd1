// Stand-in for Instagram's Graph API, which can't be had: the two calls a barber's profile makes
// (GET me and me/media), answered from the Instagram accounts the server holds, and the codes the
// sign-in stand-in (stubs/android/com/instagram/signin) gets for an account.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.Access.OPEN;
import static backend.Http.fail;
import static backend.Http.o;

final class InstagramRoutes {
    private InstagramRoutes() {}

    /** The Graph paths this server answers (GET). */
    static final List<String> GRAPH = Arrays.asList("/me", "/me/media");

    static void register(BackendServer s) {
        // A sign-in to this account: a new code, which the app then uses as the account's token.
        s.add("oauth/authorize", OPEN, r -> {
            for (Store.InstagramAccount a : r.store.instagram) {
                if (a.username.equals(r.s("username"))) {
                    String code = r.store.newToken();
                    a.codes.add(code);
                    return o("code", code);
                }
            }
            throw fail("No such Instagram account");
        });
    }

    /**
     * A Graph call: the fields asked for (only id when none), of the account the access_token
     * opens; an unknown token gets the Graph error (sent as HTTP 400). The media come in one page,
     * newest first: the app reads data and follows no paging.
     */
    static JsonObject graph(Store st, String path, Map<String, String> query, String base) {
        Store.InstagramAccount a = st.instagramAccount(query.getOrDefault("access_token", ""));
        if (a == null) {
            return o("error", o("message", "Invalid OAuth access token - Cannot parse access token",
                    "type", "OAuthException", "code", new JsonPrimitive(190)));
        }
        List<String> fields = Arrays.asList(query.getOrDefault("fields", "id").split(","));
        if (path.equals("/me")) return only(fields, "id", a.id, "username", a.username);
        JsonArray data = new JsonArray();
        for (Store.InstagramMedia m : a.media) {
            data.add(only(fields, "id", m.id, "caption", m.caption, "media_type", m.media_type,
                    "media_url", Store.url(base, m.media_url), "timestamp", m.timestamp));
        }
        JsonObject out = o("data", data);
        if (!a.media.isEmpty()) {
            out.add("paging", o("cursors", o("before", a.media.get(0).id, "after", a.media.get(a.media.size() - 1).id)));
        }
        return out;
    }

    /** The asked-for keys among key/value pairs; an empty value is left out, as Graph does. */
    private static JsonObject only(List<String> fields, String... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            if (fields.contains(kv[i]) && kv[i + 1] != null && !kv[i + 1].isEmpty()) j.addProperty(kv[i], kv[i + 1]);
        }
        return j;
    }
}
