package com.tallavia.barberapp.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The picker of the delay dialogs: the library picker, named in this package for the layouts.
 * The dialogs send the picked date's minute as the delay, so only the minutes wheel is shown. Its
 * OnDateChangedListener is the library's, reached by inheritance.
 */
public class SingleDateAndTimePicker extends com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker {

    {
        setDisplayDays(false);
        setDisplayHours(false);
    }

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
