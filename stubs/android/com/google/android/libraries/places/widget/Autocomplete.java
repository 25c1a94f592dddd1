// Stand-in for Google Places' Autocomplete: the real SDK needs Google Play services. The
// autocomplete screen's result Intent carries the picked Place (on RESULT_OK) or a Status (on
// AutocompleteActivity.RESULT_ERROR) in its extras; these read them back.
package com.google.android.libraries.places.widget;

import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;

public final class Autocomplete {

    /** Extra keys of the result Intent. */
    public static final String EXTRA_PLACE = "places/selected_place";
    public static final String EXTRA_STATUS = "places/status";

    private Autocomplete() {
    }

    public static Place getPlaceFromIntent(Intent intent) {
        if (intent == null) throw new NullPointerException("Intent must not be null.");
        Place place = intent.getParcelableExtra(EXTRA_PLACE);
        if (place == null) throw new IllegalArgumentException("Intent expected to contain a Place, but doesn't.");
        return place;
    }

    public static Status getStatusFromIntent(Intent intent) {
        if (intent == null) throw new NullPointerException("Intent must not be null.");
        Status status = intent.getParcelableExtra(EXTRA_STATUS);
        if (status == null) throw new IllegalArgumentException("Intent expected to contain a Status, but doesn't.");
        return status;
    }
}
