/*
 * Opens CountriesActivity for a result, passing an optional title set by chaining setTitle before
 * build.
 */
package com.zendelia.countryutil;

import android.app.Activity;
import android.content.Intent;

public class CountryUtil {
    Activity mContext;
    String mTitle = "";

    public CountryUtil(Activity context) {
        mContext = context;
    }

    public void build() {
        Intent intent = new Intent(mContext, CountriesActivity.class);
        intent.putExtra("KEY_TITLE", mTitle);
        // The calling activity receives the result in onActivityResult under request code 1203.
        mContext.startActivityForResult(intent, 1203);
    }

    public CountryUtil setTitle(String title){
        // A null title is ignored, which keeps the earlier or empty title.
        if(title!=null) {
            mTitle = title;
        }
        return this;
    }
}
