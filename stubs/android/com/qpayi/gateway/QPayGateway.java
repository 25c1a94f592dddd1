// Stand-in for the QPay card gateway that BookingSummary loads in its WebView: the gateway is
// billing and is not rebuilt, and under Robolectric no page loads. It plays the gateway's last
// step only, and only ever the unpaid one: the redirect to the page's returnUrl with status
// "cancel", handed to the WebView's own WebViewClient as a real redirect would be, whenever the
// app loads a gateway page (the host's WebView hook, stubs/host, calls it). It never answers paid.
package com.qpayi.gateway;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class QPayGateway {

    /** The reason the gateway gives for a payment the customer did not complete. */
    public static final String CANCEL_REASON = "Cancelled";

    private QPayGateway() {
    }

    /**
     * The gateway's unpaid answer to a gateway page URL: its returnUrl with status first,
     * the page's referenceId, an empty transaction id and the reason last. Null when the URL is
     * not a gateway page with a returnUrl.
     */
    public static String unpaidRedirect(String gatewayUrl) {
        if (gatewayUrl == null || !gatewayUrl.startsWith("https://qpayi.com")) {
            return null;
        }
        Uri page = Uri.parse(gatewayUrl);
        String returnUrl = page.getQueryParameter("returnUrl");
        if (returnUrl == null || returnUrl.isEmpty()) {
            return null;
        }
        String reference = page.getQueryParameter("referenceId");
        return returnUrl + "?status=cancel&referenceId=" + (reference == null ? "" : reference)
                + "&transactionId=&reason=" + CANCEL_REASON;
    }

    /**
     * Answers the gateway page the WebView last loaded: hands the unpaid redirect to the
     * WebView's client. Returns false when the WebView shows no gateway page or has no client.
     */
    public static boolean answerUnpaid(WebView webView) {
        String redirect = unpaidRedirect(webView.getUrl());
        WebViewClient client = webView.getWebViewClient();
        if (redirect == null || client == null) {
            return false;
        }
        if (!client.shouldOverrideUrlLoading(webView, redirect)) {
            webView.loadUrl(redirect);
        }
        return true;
    }
}
