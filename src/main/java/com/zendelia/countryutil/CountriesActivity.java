/*
 * Lists each country that BarberUtils.loadAllCountriesJSON loads as one text row and hands the
 * tapped country's dial code back to the screen that started it. The countries field and the
 * adapter's rows are filled in the same order, so a list position indexes both.
 */
package com.zendelia.countryutil;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tallavia.barberapp.R;
import com.tallavia.barberapp.model.Country;
import com.tallavia.barberapp.utils.BarberUtils;

import java.util.ArrayList;

/**
 * Country picker that CountryUtil.build() starts for result 1203 with "KEY_TITLE". A tap returns
 * RESULT_OK with "KEY_COUNTRY_ISD_CODE" (e.g. "+974") and "KEY_COUNTRY_FLAG", an int drawable id.
 * Only Qatar has a flag drawable; other countries return 0, which the callers' setImageResource
 * shows as no image.
 */
public class CountriesActivity extends AppCompatActivity {

    /**
     * Filled once in onCreate; the item click reads it by position, so its order must stay the
     * same as the rows'.
     */
    ArrayList<Country> countries = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_countries);
        String title = getIntent().getStringExtra("KEY_TITLE");
        // A missing or empty title leaves the layout's own toolbar text.
        if (!TextUtils.isEmpty(title)) {
            ((TextView) findViewById(R.id.toolbartext)).setText(title);
        }
        findViewById(R.id.backImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving here sets no result, so the caller gets RESULT_CANCELED with no extras.
                finish();
            }
        });

        countries.addAll(BarberUtils.loadAllCountriesJSON(this));
        // One row per country, built as image, two spaces, name and dial code in brackets, e.g. "…
        // Qatar (+974)".
        ArrayList<String> rows = new ArrayList<>();
        for (Country country : countries) {
            rows.add(country.getImage() + "  " + country.getCountryName() + " (" + country.getDial_code() + ")");
        }
        ListView list = findViewById(R.id.countriesList);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String code = countries.get(position).getDial_code();
                // The flag is chosen by dial code alone, so any loaded country whose code is
                // "+974" gets the Qatar drawable.
                setResult(Activity.RESULT_OK, new Intent()
                        .putExtra("KEY_COUNTRY_ISD_CODE", code)
                        .putExtra("KEY_COUNTRY_FLAG", "+974".equals(code) ? R.drawable.ic_flag_of_qatar : 0));
                finish();
            }
        });
    }
}
