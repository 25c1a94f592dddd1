/*
 * Shows a vertical list of countries loaded by BarberUtils.loadAllCountriesJSON, rendered through
 * CountriesAdapter. The back image closes the screen.
 */
package com.tallavia.barberapp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallavia.barberapp.R;
import com.tallavia.barberapp.adapter.CountriesAdapter;
import com.tallavia.barberapp.model.Country;
import com.tallavia.barberapp.utils.BarberUtils;

import java.util.ArrayList;

public class SelectCountryActivity extends AppCompatActivity {

    @BindView(R.id.backImage)
    ImageView backImage;
    @BindView(R.id.listview)
    RecyclerView listview;

    /**
     * Filled once in inIt before the adapter is built. Rows come only from the loaded country
     * data.
     */
    ArrayList<Country> countries = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_country);
        ButterKnife.bind(this);

        inIt();
    }

    private void inIt() {
        // The list is appended to, so it must start empty for each created activity.
        countries.addAll(BarberUtils.loadAllCountriesJSON(this));
        listview.setLayoutManager(new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false));
        listview.setAdapter(new CountriesAdapter(this, countries));
    }

    @OnClick(R.id.backImage)
    public void onClick(View v) {
        // finish closes this screen directly and sends back no result.
        if (v.getId() == R.id.backImage)
            finish();
    }
}
