// Stand-in for Google Places' Places entry point: the real SDK needs Google Play services and a
// network key check. It keeps the key it was initialised with and hands out a client.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {

    private static String apiKey;

    private Places() {
    }

    public static synchronized void initialize(Context context, String key) {
        if (context == null) throw new NullPointerException("Application context must not be null.");
        if (key == null || key.trim().isEmpty()) throw new IllegalArgumentException("API Key must not be empty.");
        apiKey = key;
    }

    public static synchronized PlacesClient createClient(Context context) {
        if (context == null) throw new NullPointerException("Context must not be null.");
        if (apiKey == null) throw new IllegalStateException("Places must be initialized first.");
        return new PlacesClient() {
        };
    }
}
