/*
 * Constants for the image picker: selection modes, a selection cap, a request code and the Intent
 * extra key for selected images.
 */
package com.tallavia.barberapp.imagepicker;

public class IpCons {

    // Modes
    public static final int MODE_SINGLE = 1;
    public static final int MODE_MULTIPLE = 2;

    // Limits
    public static final int MAX_LIMIT = 999;

    // Intent
    public static final int RC_IMAGE_PICKER = 553;

    // Intent put extra keys
    static final String EXTRA_SELECTED_IMAGES = "selectedImages";

}
