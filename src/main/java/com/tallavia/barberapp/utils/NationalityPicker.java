/*
 * Wraps a single country wheel and a selector bar in a styled layout, and maps wheel positions
 * back to country names and codes. setNationalities copies parallel name and code lists into this
 * view and scrolls the wheel to the entry whose code matches. Once the view is attached to a
 * window, each wheel selection is turned into a name and code pair and handed to the one
 * registered OnNationalityChangedListener. Styling setters fan out over the pickers list, so they
 * apply to every wheel added there.
 */
package com.tallavia.barberapp.utils;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.github.florent37.singledateandtimepicker.widget.WheelPicker;
import com.tallavia.barberapp.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class NationalityPicker extends LinearLayout {

    public static final boolean IS_CURVED_DEFAULT = false;
    public static final boolean IS_CYCLIC_DEFAULT = true;
    public static final int DELAY_BEFORE_CHECK_PAST = 200;
    public static final boolean MUST_BE_ON_FUTUR_DEFAULT = true;
    /**
     * Used when the layout gives no picker_visibleItemCount. In the same way, curved defaults to
     * off and cyclic to on.
     */
    private static final int VISIBLE_ITEM_COUNT_DEFAULT = 7;
    private static final int PM_HOUR_ADDITION = 12;

    private final NationalityPickerView nationalityPicker;
    private View dtSelector;
    private OnNationalityChangedListener listener;
    /**
     * Holds the one wheel from the layout; every text, curve, cycle and count setter loops over
     * this list.
     */
    private List<WheelPicker> pickers = new ArrayList<>();

    private ArrayList<String> countries = new ArrayList<>();
    private ArrayList<String> countries_code = new ArrayList<>();

    public NationalityPicker(Context context) {
        this(context, null);
    }

    public NationalityPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NationalityPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The inflated layout must contain views with ids nationalityPicker and dtSelector, which
        // the lines below look up and which init then styles.
        inflate(context, R.layout.nationality_picker, this);

        nationalityPicker = (NationalityPickerView) findViewById(R.id.nationalityPicker);
        dtSelector = findViewById(R.id.dtSelector);

         pickers.addAll(Arrays.asList(
                nationalityPicker));

        // Must come after pickers is filled and dtSelector is found, because the setters that init
        // calls read both.
        init(context, attrs);
    }

    /**
     * list and list_code are parallel, with index i describing the same country. Each call
     * replaces the previously set entries.
     */
    public void setNationalities(ArrayList<String> list,ArrayList<String> list_code,String country_code){

        countries.clear();
        countries_code.clear();
        countries.addAll(list);
        countries_code.addAll(list_code);

        // Example: codes [AE, IN] with country_code "in" match case-insensitively at index 1. A
        // code that fails BarberUtils.checknullValue, or equals "0", selects index 0.
        if(BarberUtils.checknullValue(country_code) && !country_code.equalsIgnoreCase("0")) {

            for (int i = 0; i < countries_code.size(); i++) {

                // A code that matches nothing falls back to the first country below.
                if (countries_code.get(i).equalsIgnoreCase(country_code)) {
                    // The wheel receives the countries field itself, not a copy, so the next
                    // setNationalities call clears and refills the list the wheel holds.
                    nationalityPicker.setCountries(countries, i);
                    return;
                }
            }
            nationalityPicker.setCountries(countries, 0);
        }else {
            nationalityPicker.setCountries(countries, 0);

        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

            // Registered on attach, so selections made while detached are not forwarded. Each
            // attach sets a new listener object in place of the old one.
            nationalityPicker.setOnNationalitySelectedListener(new NationalityPickerView.OnNationalitySelectedListener() {
                @Override
                public void onNationalitySelected(NationalityPickerView picker, int position) {

                    Log.e("nationality",position+"--");
                    if (listener != null) {
                        // The position indexes both lists, so they must be the same length or get
                        // throws IndexOutOfBoundsException.
                        listener.onNationalityChanged(countries.get(position),countries_code.get(position));
                    }
                }
            });
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        for (WheelPicker picker : pickers) {
            picker.setEnabled(enabled);
        }
    }

    private void init(Context context, AttributeSet attrs) {
        // Reads the date picker library's styleable. Each value falls back to an app color or
        // dimension resource, and the TypedArray is recycled once all are read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SingleDateAndTimePicker);
        Resources r = getResources();

        Log.e("todaytext", new Date()+"--");

        setTextColor(a.getColor(R.styleable.SingleDateAndTimePicker_picker_textColor, ContextCompat.getColor(context, R.color.picker_default_text_color)));
        setSelectedTextColor(a.getColor(R.styleable.SingleDateAndTimePicker_picker_selectedTextColor, ContextCompat.getColor(context, R.color.picker_default_selected_text_color)));
        setSelectorColor(a.getColor(R.styleable.SingleDateAndTimePicker_picker_selectorColor, ContextCompat.getColor(context, R.color.picker_default_selector_color)));
        setSelectorHeight(a.getDimensionPixelSize(R.styleable.SingleDateAndTimePicker_picker_selectorHeight, r.getDimensionPixelSize(R.dimen.wheelSelectorHeight)));
        setTextSize(a.getDimensionPixelSize(R.styleable.SingleDateAndTimePicker_picker_textSize, r.getDimensionPixelSize(R.dimen.WheelItemTextSize)));
        setCurved(a.getBoolean(R.styleable.SingleDateAndTimePicker_picker_curved, IS_CURVED_DEFAULT));
        setCyclic(a.getBoolean(R.styleable.SingleDateAndTimePicker_picker_cyclic, IS_CYCLIC_DEFAULT));
        setVisibleItemCount(a.getInt(R.styleable.SingleDateAndTimePicker_picker_visibleItemCount, VISIBLE_ITEM_COUNT_DEFAULT));
        a.recycle();
    }

    public void setSelectedTextColor(int selectedTextColor) {
        for (WheelPicker picker : pickers) {
            picker.setSelectedItemTextColor(selectedTextColor);
        }
    }

    public void setTextColor(int textColor) {
        for (WheelPicker picker : pickers) {
            picker.setItemTextColor(textColor);
        }
    }

    public void setSelectorColor(int selectorColor) {
        dtSelector.setBackgroundColor(selectorColor);
    }

    /**
     * Height is in pixels and replaces only the height of the selector's existing layout params.
     */
    public void setSelectorHeight(int selectorHeight) {
        ViewGroup.LayoutParams dtSelectorLayoutParams = dtSelector.getLayoutParams();
        dtSelectorLayoutParams.height = selectorHeight;
        dtSelector.setLayoutParams(dtSelectorLayoutParams);
    }

    public void setTextSize(int textSize) {
        for (WheelPicker picker : pickers) {
            picker.setItemTextSize(textSize);
        }
    }

    public void setCurved(boolean isCurved) {
        for (WheelPicker picker : pickers) {
            picker.setCurved(isCurved);
        }
    }

    public void setCyclic(boolean isCyclic) {
        for (WheelPicker picker : pickers) {
            picker.setCyclic(isCyclic);
        }
    }

    public void setVisibleItemCount(int visibleItemCount) {
        for (WheelPicker picker : pickers) {
            picker.setVisibleItemCount(visibleItemCount);
        }
    }

    /**
     * Only one listener is kept; adding another replaces it.
     */
    public void addOnNationalityChangedListener(OnNationalityChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Clears the listener whatever argument is passed.
     */
    public void removeOnNationalityChangedListener(OnNationalityChangedListener listener) {
        this.listener = null;
    }

    public interface OnNationalityChangedListener {
        /**
         * The second argument receives the country code from the parallel code list.
         */
        void onNationalityChanged(String country,String sub_adminArea);
    }

}
