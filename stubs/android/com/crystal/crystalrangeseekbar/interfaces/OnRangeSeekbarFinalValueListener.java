// Stand-in for the crystalrangeseekbar library's final-value listener: that library is not served
// here. Called with both thumbs' values when the user lets go of a thumb.
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnRangeSeekbarFinalValueListener {
    void finalValue(Number minValue, Number maxValue);
}
