package com.tallavia.barberapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static access to the one private preferences file that holds the session and profile fields
 * (keys in AppConstant). initialize must run once before values are stored; until then get
 * answers null, contains answers false, and save and clearPref do nothing, so a screen reached
 * before initialize sees a signed-out user instead of crashing.
 */
public class SharedPreferenceHelper {
    private static final String PREF_NAME = "barberapp_prefs";
    private static SharedPreferences preferences;

    /**
     * Opens the file through the application context, so no activity is held by the static field.
     */
    public static void initialize(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns the stored value, or null when the key is absent or initialize has not run.
     */
    public static String get(String key) {
        if (preferences == null) {
            return null;
        }
        return preferences.getString(key, null);
    }

    public static void save(String key, String value) {
        if (preferences == null) {
            return;
        }
        preferences.edit().putString(key, value).apply();
    }

    public static boolean contains(String key) {
        return preferences != null && preferences.contains(key);
    }

    /**
     * Removes every stored value, which signs the user out.
     */
    public static void clearPref() {
        if (preferences == null) {
            return;
        }
        preferences.edit().clear().apply();
    }
}
