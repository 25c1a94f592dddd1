package com.tallavia.barberapp.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The date and time picker of the delay dialogs: the library picker as it is, named in this
 * package for the layouts. Its OnDateChangedListener is the library's, reached by inheritance.
 */
public class SingleDateAndTimePicker extends com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker {

    public SingleDateAndTimePicker(Context context) {
        super(context);
    }

    public SingleDateAndTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleDateAndTimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
