package com.tallavia.barberapp.views;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Loads each font asset once; every custom text view asks for its font here, and creating a
 * Typeface per view would be slow.
 */
public class FontCache {

    private static final HashMap<String, Typeface> fontCache = new HashMap<>();

    /**
     * Returns the Typeface of assets/assetName, or null when the asset can't be loaded, which
     * leaves the view on the default font.
     */
    public static synchronized Typeface getTypeface(String assetName, Context context) {
        Typeface typeface = fontCache.get(assetName);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), assetName);
            } catch (RuntimeException e) {
                return null;
            }
            fontCache.put(assetName, typeface);
        }
        return typeface;
    }
}
