// Stand-in for Instagram's sign-in page (api.instagram.com/oauth/authorize) that
// AdditionalInfoActivity loads in InstagramDialog's WebView: a sign-in service, not rebuilt, and
// under Robolectric no page loads. It plays a user who signs in as ACCOUNT and allows the app: the
// redirect to the page's redirect_uri with a code that the replacement server, which holds the
// Instagram accounts (at the Graph address setting), issued for that account, handed to the
// WebView's own WebViewClient as a real redirect would be (the host's WebView hook, stubs/host,
// calls it whenever the app loads the sign-in page).
package com.instagram.signin;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public final class InstagramSignIn {

    /** The account the user signs in with, one of the replacement server's seed accounts. */
    public static final String ACCOUNT = "new.barber.doha";

    private InstagramSignIn() {
    }

    public static boolean isSignInPage(String url) {
        return url != null && url.startsWith("https://api.instagram.com/oauth/authorize");
    }

    /**
     * Answers the sign-in page the WebView last loaded: hands the redirect with a new code to the
     * WebView's client. Returns false when it shows no sign-in page, has no client or the server
     * gives no code.
     */
    public static boolean signIn(WebView webView) {
        String page = webView.getUrl();
        String redirectUri = isSignInPage(page) ? Uri.parse(page).getQueryParameter("redirect_uri") : null;
        WebViewClient client = webView.getWebViewClient();
        String code = redirectUri == null || client == null ? null : issueCode();
        if (code == null) {
            return false;
        }
        String redirect = redirectUri + "?code=" + code;
        if (!client.shouldOverrideUrlLoading(webView, redirect)) {
            webView.loadUrl(redirect);
        }
        return true;
    }

    /** A code the server issues for ACCOUNT's sign-in, or null when it gives none. */
    private static String issueCode() {
        String base = System.getProperty("barberapp.instagram.url", "https://graph.instagram.com/");
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(base + (base.endsWith("/") ? "" : "/") + "oauth/authorize").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(("username=" + URLEncoder.encode(ACCOUNT, "UTF-8")).getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).optString("code", null);
            }
        } catch (Exception e) {
            return null;
        }
    }
}
