/*
 * Lets the user find an existing barbershop by name and submit it as their shop. Each text change
 * calls searchBarbers, which refills shopsList from ServiceHandler.searchBarberShopApi and shows
 * the list. Tapping a row runs onItemSelect, which copies that shop's fields into the selection
 * strings and hides the list. Continue sends those strings through registerBarberShopApi and opens
 * Edit_personal_info on success. Separately, afterTextChanged schedules saveQuery, which records
 * the typed text through saveSearchQueries with at most one request in flight.
 */
package com.tallavia.barberapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallavia.barberapp.R;
import com.tallavia.barberapp.adapter.SearchBarbershopAdapter;
import com.tallavia.barberapp.callback.DelayCallback;
import com.tallavia.barberapp.callback.ResponceCallback;
import com.tallavia.barberapp.model.GeneralRes;
import com.tallavia.barberapp.model.SalonModal;
import com.tallavia.barberapp.model.SearchShopRes;
import com.tallavia.barberapp.services.ServiceHandler;
import com.tallavia.barberapp.utils.BarberUtils;

import java.util.ArrayList;

public class SearchBarbershopActivity extends AppCompatActivity implements SearchBarbershopAdapter.Listener {

    @BindView(R.id.toolbartext)
    TextView toolbartext;
    @BindView(R.id.etSearchEditText)
    EditText etSearchEditText;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * The adapter is given this same instance, so results are loaded with clear and addAll rather
     * than by assigning a new list.
     */
    ArrayList<SalonModal> shopsList = new ArrayList<>();
    SearchBarbershopAdapter adapter;
    /**
     * The selected shop's fields, empty until a row is tapped. They are cleared again whenever a
     * result for the current search text arrives, so Continue only sends a shop picked from the
     * current results.
     */
    String shop_id = "", shopName = "", salonLocation = "", visitTime = "";
    String lat = "", lng = "", keyword = "", salon_id = "";
    /**
     * True while a saveSearchQueries request is pending. Both callbacks reset it, so a failed save
     * does not block later saves.
     */
    boolean isSearchQuery = false;
    String lastSearchText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_barbershop);

        ButterKnife.bind(this);

        inIt();
    }

    private void inIt() {
        BarberUtils.changeStatusBar(this);
        toolbartext.setText(getString(R.string.select_barbershop));
        recyclerview.setLayoutManager(new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false));
        adapter = new SearchBarbershopAdapter(this, shopsList, this);
        recyclerview.setAdapter(adapter);
        etSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Text that is blank after trimming hides the results instead of sending an empty
                // query.
                if (charSequence.toString().trim().length() > 0) {
                    searchBarbers(charSequence.toString());
                } else {
                    recyclerview.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The length is counted untrimmed: "abcd" schedules a save, "abc" does not.
                if (editable.toString().length() > 3) {
                    // Every qualifying keystroke schedules its own delayed call. saveQuery reads
                    // the box when the delay ends, so typing "fade" then "fades" fires two calls
                    // that both see "fades", and the lastSearchText check skips the second.
                    BarberUtils.makeDelay(4000, new DelayCallback() {
                        @Override
                        public void afterDelay() {
                            saveQuery();
                        }
                    });
                }
            }
        });
    }

    private void searchBarbers(String toString) {
        // keyword holds the name just chosen in onItemSelect. This return stops the setText there
        // from starting a search for the shop the user already picked.
        if (keyword.equalsIgnoreCase(etSearchEditText.getText().toString().trim()))
            return;

        // Cleared so that any later edit, even one restoring the same name, searches again.
        keyword = "";
        ServiceHandler.searchBarberShopApi(this, toString, new ResponceCallback() {
            @Override
            public void onFailure(String message) {

            }

            @Override
            public void onSuccess(Object t) {
                if (!keyword.isEmpty() || !toString.equals(etSearchEditText.getText().toString()))
                    return;
                if (t instanceof SearchShopRes) {
                    recyclerview.setVisibility(View.VISIBLE);
                    shopsList.clear();
                    // A fresh result set makes the earlier selection stale, so its fields are
                    // reset before the new shops are shown.
                    shop_id = "";
                    salonLocation = "";
                    lat = "";
                    lng = "";
                    shopName = "";
                    salon_id = "";
                    shopsList.addAll(((SearchShopRes) t).getData());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @OnClick({R.id.backImage, R.id.tvRegisterShop, R.id.tvContinue})
    public void onClick(View v) {
        if (v.getId() == R.id.backImage) {
            onBackPressed();
        }

        if (v.getId() == R.id.tvRegisterShop) {
            startActivity(new Intent(this, RegisterBarbershopActivity.class));
        }

        if (v.getId() == R.id.tvContinue) {
            // Only when BarberUtils.checknullValue(shop_id) returns true is the selection sent.
            // Otherwise the error message is shown against the clicked view.
            if (BarberUtils.checknullValue(shop_id)){
                saveBarbershopDetails();
            } else {
                BarberUtils.showErrorMsg(SearchBarbershopActivity.this, v,
                        "Opps, you didn't select a barbershop");
            }
        }
    }

    private void saveBarbershopDetails() {
        // lat and lng are already strings here, taken from the selected SalonModal.
        ServiceHandler.registerBarberShopApi(this, shopName,
                visitTime,
                salonLocation,
                String.valueOf(lat),
                String.valueOf(lng), salon_id, new ResponceCallback() {
                    @Override
                    public void onFailure(String message) {
                        BarberUtils.showDialog(SearchBarbershopActivity.this, getString(R.string.alert), message, getString(R.string.ok_str));
                    }

                    @Override
                    public void onSuccess(Object t) {
                        if (t instanceof GeneralRes) {
                            startActivity(new Intent(SearchBarbershopActivity.this, Edit_personal_info.class)
                                    .putExtra("service_type", "4"));
                        }
                    }
                });
    }

    @Override
    public void onItemSelect(int pos) {
        // keyword must be set before setText below, because setText fires onTextChanged and
        // searchBarbers compares against it.
        keyword = shopsList.get(pos).getSaloon_name();
        etSearchEditText.setText(shopsList.get(pos).getSaloon_name());
        // Puts the cursor after the inserted name.
        etSearchEditText.setSelection(etSearchEditText.getText().toString().length());
        BarberUtils.hideKeyboard(this);
        // shop_id and salon_id both take getId(). shop_id is the one Continue checks.
        shop_id = shopsList.get(pos).getId();
        shopName = shopsList.get(pos).getSaloon_name();
        salonLocation = shopsList.get(pos).getSaloon_location();
        visitTime = shopsList.get(pos).getPreffered_visit_time();
        lat = shopsList.get(pos).getSaloon_lat();
        lng = shopsList.get(pos).getSaloon_lon();
        salon_id = shopsList.get(pos).getId();
        // Hides the results after a pick. The next text change shows them again when a search
        // succeeds.
        recyclerview.setVisibility(View.GONE);
    }

    // Save Search Queries
    public void saveQuery() {
        // Skips the save while one is pending, or when the text matches the last saved text
        // ignoring case. lastSearchText keeps the untrimmed text, while the request sends the
        // trimmed text.
        if (!isSearchQuery && !etSearchEditText.getText().toString().equalsIgnoreCase(lastSearchText)) {
            lastSearchText = etSearchEditText.getText().toString();
            isSearchQuery = true;
            ServiceHandler.saveSearchQueries(this, etSearchEditText.getText().toString().trim(), "0", new ResponceCallback() {
                @Override
                public void onFailure(String message) {
                    isSearchQuery = false;
                }

                @Override
                public void onSuccess(Object t) {
                    isSearchQuery = false;
                }
            });
        }
    }
}
