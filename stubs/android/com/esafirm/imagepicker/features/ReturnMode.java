// Stand-in for the esafirm imagepicker library's ReturnMode: that library is not served here.
// When the picker returns: the system picker always returns as soon as a pick is made.
package com.esafirm.imagepicker.features;

public enum ReturnMode {
    NONE, ALL, CAMERA_ONLY, GALLERY_ONLY
}
