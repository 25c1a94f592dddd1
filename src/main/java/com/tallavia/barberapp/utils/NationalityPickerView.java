/*
 * Shows a wheel of strings that starts empty, since generateAdapterValues builds no entries; items
 * arrive only through setCountries. Each selection the wheel reports is passed on as a position to
 * the one registered listener.
 */
package com.tallavia.barberapp.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import com.github.florent37.singledateandtimepicker.widget.WheelPicker;

import java.util.ArrayList;
import java.util.List;

public class NationalityPickerView extends WheelPicker<String> {
    ArrayList<String> list = new ArrayList<>();

    public NationalityPickerView(Context context) {
        super(context);
    }

    public NationalityPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String initDefault() {
        return null;
    }

    @Override
    protected void init() {

    }

    private OnNationalitySelectedListener onNationalitySelectedListener;

    @Override
    protected void onItemSelected(int position, String item) {
        // Selections are dropped while no listener is set.
        if (onNationalitySelectedListener != null) {
            onNationalitySelectedListener.onNationalitySelected(this, position);
        }
    }

    /**
     * Keeps a reference to the caller's list and hands it to the adapter. It then scrolls to
     * defaultString, which is an index, not text, with a data refresh before and after the scroll.
     */
    public void setCountries(ArrayList<String> list, int defaultString) {
        this.list = list;
        adapter.addData(list);
        notifyDatasetChanged();
        Log.e("todayText2", defaultString+"--");
        super.scrollTo(defaultString);
        notifyDatasetChanged();

    }

    @Override
    protected List<String> generateAdapterValues() {
        List<String> countries = new ArrayList<>();

        return countries;
    }

    public void setOnNationalitySelectedListener(OnNationalitySelectedListener onNationalitySelectedListener) {
        this.onNationalitySelectedListener = onNationalitySelectedListener;
    }

    public interface OnNationalitySelectedListener {
        void onNationalitySelected(NationalityPickerView picker, int position);
    }
}
