// Stand-in for the crystalrangeseekbar library's change listener: that library is not served
// here. Called with both thumbs' values while they move.
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnRangeSeekbarChangeListener {
    void valueChanged(Number minValue, Number maxValue);
}
