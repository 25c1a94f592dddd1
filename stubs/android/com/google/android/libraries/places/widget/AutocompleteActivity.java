// Stand-in for Google Places' AutocompleteActivity: the real SDK needs Google Play services, and
// the app never starts the search screen; it only compares a result code with RESULT_ERROR.
package com.google.android.libraries.places.widget;

import android.app.Activity;

public class AutocompleteActivity extends Activity {
    /** The result code of a failed search: the first code after Activity.RESULT_FIRST_USER. */
    public static final int RESULT_ERROR = Activity.RESULT_FIRST_USER + 1;
}
