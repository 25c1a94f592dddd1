package com.tallavia.barberapp.utils;

/**
 * Constants of the Instagram login and media fetch.
 */
public class InstagramApp {

    // Redirect of the Instagram OAuth flow; InstagramDialog takes the code from a URL starting
    // with it. A placeholder, since no Instagram app is registered here.
    public static String mCallbackUrl = "https://localhost/instagram-callback";

    // Message codes the media fetch thread sends to its handler.
    public static final int WHAT_FINALIZE = 0;
    public static final int WHAT_ERROR = 1;

    /**
     * Base of Instagram's Graph API, read from the system property "barberapp.instagram.url" as
     * ApiClient reads the API address; Instagram's own host by default. Tests point it at the
     * replacement server.
     */
    public static String graphUrl() {
        String url = System.getProperty("barberapp.instagram.url", "https://graph.instagram.com/");
        return url.endsWith("/") ? url : url + "/";
    }
}
