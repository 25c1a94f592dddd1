/*
 * Lets the user pick barber search filters and sends them back as a local broadcast. On creation,
 * inIt restores the previous choices from intent extras and builds both chip lists. Then
 * loadBarbersCountry fetches countries and services from the server and marks the items named in
 * the extras as selected. Switch listeners, price chips and the distance seekbar write the shared
 * string fields, while two parallel Boolean lists hold the chip selections. Done calls
 * sendNotificationBroadcast, which packs all of this into string extras, posts them under an
 * action chosen by the from extra and finishes the activity.
 */
package com.tallavia.barberapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarFinalValueListener;
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.tallavia.barberapp.R;
import com.tallavia.barberapp.adapter.Nationalitiessadapter;
import com.tallavia.barberapp.adapter.Servicetypesadapter;
import com.tallavia.barberapp.callback.ResponceCallback;
import com.tallavia.barberapp.model.CountriesRes;
import com.tallavia.barberapp.model.CountryModal;
import com.tallavia.barberapp.model.ServicesModal;
import com.tallavia.barberapp.model.ServicesRes;
import com.tallavia.barberapp.services.ServiceHandler;
import com.tallavia.barberapp.utils.BarberUtils;

import java.util.ArrayList;

/**
 * Serves as its own click listener for the price chips, Done, Reset and the more-services toggle,
 * and as the listener both adapters call with a tapped row position, so all selection state lives
 * in this activity's fields.
 */
public class FilterBarbers extends AppCompatActivity implements View.OnClickListener, Servicetypesadapter.Listener, Nationalitiessadapter.Listener {
    @BindView(R.id.servicetypes_recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.nationalities_recyclerview)
    RecyclerView nationalities_recyclerview;
    @BindView(R.id.servicetext)
    TextView servicetext;
    @BindView(R.id.viewmorelayout)
    LinearLayout viewmorelayout;
    @BindView(R.id.maxdistext)
    TextView maxdistext;
    @BindView(R.id.mindistext)
    TextView mindistext;
    @BindView(R.id.tvDone)
    TextView tvDone;
    @BindView(R.id.priceBtn)
    Switch priceBtn;
    @BindView(R.id.numberOfCustomersBtn)
    Switch numberOfCustomersBtn;
    @BindView(R.id.ratingsBtn)
    Switch ratingsBtn;
    @BindView(R.id.tvHighPrice)
    TextView tvHighPrice;
    @BindView(R.id.tvLowPrice)
    TextView tvLowPrice;
    @BindView(R.id.tvMediumPrice)
    TextView tvMediumPrice;
    @BindView(R.id.tvDistanceLabel)
    TextView tvDistanceLabel;
    @BindView(R.id.rangeSeekbar1)
    CrystalRangeSeekbar rangeSeekbar;
    @BindView(R.id.reset)
    TextView reset;
    @BindView(R.id.hasCreditCard)
    Switch hasCreditCard;
    @BindView(R.id.serviceAtHomeBtn)
    Switch serviceAtHomeBtn;
    @BindView(R.id.openNowBtn)
    Switch openNowBtn;
    @BindView(R.id.barberNationalityLabel)
    TextView barberNationalityLabel;
    @BindView(R.id.barberNationalityLine)
    View barberNationalityLine;
    /**
     * Both adapters are created in inIt and must exist before either server callback calls
     * notifyDataSetChanged on them.
     */
    Servicetypesadapter servicetypesadapter;
    Nationalitiessadapter nationalitiessadapter;
    GridLayoutManager gridLayoutManager;
    ArrayList<String> services = new ArrayList<>();
    /**
     * countries and servicesList are filled from server responses, and selectedCountry and
     * selectedServices are kept the same length and order, so flag i always belongs to item i. The
     * selection callbacks, sendNotificationBroadcast and clearFilter all index the flag lists by
     * item position.
     */
    ArrayList<CountryModal> countries = new ArrayList<>();
    ArrayList<ServicesModal> servicesList = new ArrayList<>();
    ArrayList<Boolean> selectedServices = new ArrayList<>();
    ArrayList<Boolean> selectedCountry = new ArrayList<>();
    /**
     * The sort and switch filters are strings: "1" or "0" once an extra or a listener has set
     * them, and "" when never set or after reset. price holds "$", "$$", "$$$", or "" for no price
     * level.
     */
    String price = "";
    /**
     * Holds "min-max" in kilometres, for example "5-20". It stays empty until an extra supplies it
     * or the seekbar reports a final value, and clearFilter empties it again.
     */
    String distance = "";
    /**
     * A non-empty value sends the result under the "filterMapBarbers" action instead of
     * "filterBarbers".
     */
    String from ="";
    /**
     * Replaced by the server's maximum distance, or by 30 when the response has none. It bounds
     * the seekbar and is the upper value clearFilter restores.
     */
    int maxDistance = 0;
    String ratings = "";
    String serviceAtHome = "";
    String creditCard = "";
    String openNow = "";
    String numberOfCustomers = "";
    String sortByPrice = "";
    boolean isReset = false;
    /**
     * Handle positions parsed from the distance extra. They keep these defaults when no extra is
     * given.
     */
    int minSelectedValue = 0;
    int maxSelectedValue = 30;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_barbers);
        ButterKnife.bind(this);
        // inIt must run first because it creates the adapters over the shared lists that the
        // server callbacks in loadBarbersCountry later fill and refresh.
        inIt();
        loadBarbersCountry();

    }

    /**
     * Starts two server requests, countries and services. Each appends to its data list and builds
     * the matching selection flags from the comma-separated codes the caller passed in. Both
     * failure callbacks do nothing, which leaves that list and its flags empty.
     */
    private void loadBarbersCountry() {

        ServiceHandler.filterCountriesApi(FilterBarbers.this, new ResponceCallback() {
            @Override
            public void onFailure(String msg) {
            }
            @Override
            public void onSuccess(Object object) {
                // Only a CountriesRes with a true status is used. A false status hides the
                // nationality label and its divider, and any other object type is ignored.
                if (object instanceof CountriesRes){
                    if (((CountriesRes) object).isStatus()){
                        if (((CountriesRes) object).getData()!=null) {
                            countries.addAll(((CountriesRes) object).getData());
                            // Each country is pre-selected when its num_code matches, ignoring
                            // case, one entry of the "countrySelected" extra. For example, "12,34"
                            // marks the country whose code is "34". Without the extra, every flag
                            // starts false.
                            for (int i = 0; i < countries.size(); i++) {
                                if (getIntent().hasExtra("countrySelected")) {
                                    String list = getIntent().getStringExtra("countrySelected");
                                    // Without a comma, the whole extra is compared as one code.
                                    if (list.contains(",")) {
                                        String[] ss = list.split(",");
                                        boolean exist = false;
                                        for (int j = 0; j < ss.length; j++) {
                                            if (ss[j].equalsIgnoreCase(countries.get(i).getNum_code())) {
                                                exist = true;
                                                break;
                                            }
                                        }
                                        if (exist) {
                                            selectedCountry.add(true);
                                        } else {
                                            selectedCountry.add(false);
                                        }
                                    } else {
                                        if (list.equalsIgnoreCase(countries.get(i).getNum_code())) {
                                            selectedCountry.add(true);
                                        } else {
                                            selectedCountry.add(false);
                                        }
                                    }

                                } else {
                                    selectedCountry.add(false);
                                }
                            }
                            // Redraws the chips only after every flag exists, so the adapter never
                            // reads a flag index past the end of selectedCountry.
                            nationalitiessadapter.notifyDataSetChanged();
                        }
                    }else {

                        barberNationalityLabel.setVisibility(View.GONE);
                        barberNationalityLine.setVisibility(View.GONE);
                    }

                }
            }
        });
        // Besides the service list, this response carries the maximum distance that sets the
        // seekbar range.
        ServiceHandler.loadSericesApi(FilterBarbers.this, "1", new ResponceCallback() {
            @Override
            public void onSuccess(Object object) {
                if (object instanceof ServicesRes) {
                    servicesList.addAll(((ServicesRes) object).getData());
                    // Uses the same matching as the countries, but on service ids from the
                    // "services" extra. For example, "3,7" pre-selects the services whose ids are
                    // 3 and 7.
                    for (int i = 0; i < servicesList.size(); i++) {
                        if (getIntent().hasExtra("services")) {
                            String list = getIntent().getStringExtra("services");
                            if (list.contains(",")) {
                                String[] ss = list.split(",");
                                boolean exist = false;
                                for (int j = 0; j < ss.length; j++) {
                                    if (ss[j].equalsIgnoreCase(servicesList.get(i).getId())) {
                                        exist = true;
                                        break;
                                    }
                                }
                                if (exist) {
                                    selectedServices.add(true);
                                } else {
                                    selectedServices.add(false);
                                }
                            } else {
                                if (list.equalsIgnoreCase(servicesList.get(i).getId())) {
                                    selectedServices.add(true);
                                } else {
                                    selectedServices.add(false);
                                }
                            }

                        } else {
                            selectedServices.add(false);
                        }
                    }
                    servicetypesadapter.notifyDataSetChanged();
                    // When checknullValue rejects the server value, 30 km becomes the top of the
                    // range.
                    if (BarberUtils.checknullValue(((ServicesRes) object).getMax_distance())) {
                        maxDistance = Integer.parseInt(((ServicesRes) object).getMax_distance());
                    } else {
                        maxDistance = 30;
                    }
                    // Both labels show the top of the range until the seekbar's change listener
                    // overwrites maxdistext as the handles move.
                    maxdistext.setText(String.valueOf(maxDistance) + " KM");
                    tvDistanceLabel.setText(String.valueOf(maxDistance) + " KM");
                    rangeSeekbar.setMaxValue(maxDistance);
                    // A restored "min-max" extra re-positions the handles and is kept in distance,
                    // so it is broadcast again even if the user never touches the seekbar.
                    if (getIntent().hasExtra("distance")) {
                        distance = getIntent().getStringExtra("distance");
                        if (BarberUtils.checknullValue(distance)) {
                            // For "5-20", indexOf("-") is 1, so the minimum is substring(0, 1) = 5
                            // and the maximum is everything after the dash, 20. The value must
                            // contain a dash, because indexOf would return -1 and substring(0, -1)
                            // would throw.
                            minSelectedValue =Integer.parseInt(distance.substring(0, distance.indexOf("-")));
                            maxSelectedValue =Integer.parseInt(distance.substring(distance.indexOf("-")+1, distance.length()));
                            Log.e("distance", distance + "--" +minSelectedValue+ "->" +maxSelectedValue);
                            // This runs only after setMaxValue so the restored handles fall inside
                            // the server range.
                            rangeSeekbar.setMinStartValue(minSelectedValue).setMaxStartValue(maxSelectedValue).apply();
                            // These logs print the lower part and the dash-prefixed upper part,
                            // for example "-20".
                            Log.e("distance", distance + "--" +  distance.substring(0, distance.indexOf("-")));
                            Log.e("distance", distance + "--" + distance.substring(distance.indexOf("-"), distance.length()));

                        }
                    }
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }




    /**
     * Restores the previous filter from intent extras onto the switches, fields and price chips,
     * then builds both chip lists and attaches all listeners. The extras are applied before any
     * switch listener exists, so setChecked here writes no field, and each branch sets its field
     * itself.
     */
    private void inIt() {
        if (getIntent().hasExtra("from")) {
            from = getIntent().getStringExtra("from");
        }
        if (getIntent().hasExtra("openNow")) {
            // This extra only sets the switch; the broadcast reads openNowBtn directly rather than
            // a field.
            if (getIntent().getStringExtra("openNow").equalsIgnoreCase("1")) {
                openNowBtn.setChecked(true);
            } else {
                openNowBtn.setChecked(false);
            }
        }
        // Only "1" or "0" changes the switch and the field; any other value leaves both at their
        // defaults. The next four extras follow the same rule.
        if (BarberUtils.checknullValue(getIntent().getStringExtra("creditCard")) && getIntent().hasExtra("creditCard")) {
            if (getIntent().getStringExtra("creditCard").equalsIgnoreCase("1")) {
                hasCreditCard.setChecked(true);
                creditCard = "1";
            } else if (getIntent().getStringExtra("creditCard").equalsIgnoreCase("0")) {
                hasCreditCard.setChecked(false);
                creditCard = "0";
            }
        }

        if (getIntent().hasExtra("serviceAtHome")) {
            if (getIntent().getStringExtra("serviceAtHome").equalsIgnoreCase("1")) {
                serviceAtHomeBtn.setChecked(true);
                serviceAtHome = "1";
            } else if (getIntent().getStringExtra("serviceAtHome").equalsIgnoreCase("0")) {
                serviceAtHomeBtn.setChecked(false);
                serviceAtHome = "0";
            }
        }


        if (getIntent().hasExtra("sortByPrice")) {
            if (getIntent().getStringExtra("sortByPrice").equalsIgnoreCase("1")) {
                priceBtn.setChecked(true);
                sortByPrice = "1";
            } else if (getIntent().getStringExtra("sortByPrice").equalsIgnoreCase("0")) {
                priceBtn.setChecked(false);
                sortByPrice = "0";
            }
        }
        if (getIntent().hasExtra("numberOfCustomers")) {
            if (getIntent().getStringExtra("numberOfCustomers").equalsIgnoreCase("1")) {
                numberOfCustomersBtn.setChecked(true);
                numberOfCustomers = "1";
            } else if (getIntent().getStringExtra("numberOfCustomers").equalsIgnoreCase("0")) {
                numberOfCustomersBtn.setChecked(false);
                numberOfCustomers = "0";
            }
        }
        if (getIntent().hasExtra("ratings")) {
            if (getIntent().getStringExtra("ratings").equalsIgnoreCase("1")) {
                ratingsBtn.setChecked(true);
                ratings = "1";
            } else if (getIntent().getStringExtra("ratings").equalsIgnoreCase("0")) {
                ratingsBtn.setChecked(false);
                ratings = "0";
            }
        }

        // The chosen price chip gets the startbutton background with white text, and the other two
        // are drawn unselected in black. Any other value leaves the chips as laid out and price
        // empty.
        if (getIntent().hasExtra("price")) {
            if (getIntent().getStringExtra("price").equalsIgnoreCase("$")) {
                price = "$";
                tvLowPrice.setBackgroundResource(R.drawable.startbutton_drawable);
                tvMediumPrice.setBackgroundResource(R.drawable.unsel_servicetypebg);
                tvHighPrice.setBackgroundResource(R.drawable.unsel_servicetypebg);
                tvLowPrice.setTextColor(ContextCompat.getColor(this, R.color.white));
                tvMediumPrice.setTextColor(ContextCompat.getColor(this, R.color.black));
                tvHighPrice.setTextColor(ContextCompat.getColor(this, R.color.black));
            } else if (getIntent().getStringExtra("price").equalsIgnoreCase("$$")) {
                price = "$$";
                tvLowPrice.setBackgroundResource(R.drawable.unsel_servicetypebg);
                tvMediumPrice.setBackgroundResource(R.drawable.startbutton_drawable);
                tvHighPrice.setBackgroundResource(R.drawable.unsel_servicetypebg);
                tvLowPrice.setTextColor(ContextCompat.getColor(this, R.color.black));
                tvMediumPrice.setTextColor(ContextCompat.getColor(this, R.color.white));
                tvHighPrice.setTextColor(ContextCompat.getColor(this, R.color.black));
            } else if (getIntent().getStringExtra("price").equalsIgnoreCase("$$$")) {
                price = "$$$";
                tvLowPrice.setBackgroundResource(R.drawable.unsel_servicetypebg);
                tvMediumPrice.setBackgroundResource(R.drawable.unsel_servicetypebg);
                tvHighPrice.setBackgroundResource(R.drawable.startbutton_drawable);
                tvLowPrice.setTextColor(ContextCompat.getColor(this, R.color.black));
                tvMediumPrice.setTextColor(ContextCompat.getColor(this, R.color.black));
                tvHighPrice.setTextColor(ContextCompat.getColor(this, R.color.white));
            }
        }
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        layoutManager.setAlignItems(AlignItems.CENTER);
        // The adapter gets the current servicetext label, which onClick later swaps to rebuild the
        // adapter in the other mode. It shares selectedServices, so toggles survive that rebuild.
        servicetypesadapter = new Servicetypesadapter(this, servicesList, servicetext.getText().toString(), selectedServices, this);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setAdapter(servicetypesadapter);
        viewmorelayout.setOnClickListener(this);
        tvDone.setOnClickListener(this);
        tvLowPrice.setOnClickListener(this);
        tvMediumPrice.setOnClickListener(this);
        tvHighPrice.setOnClickListener(this);
        reset.setOnClickListener(this);


        FlexboxLayoutManager lmanager = new FlexboxLayoutManager(this);
        lmanager.setFlexDirection(FlexDirection.ROW);
        lmanager.setJustifyContent(JustifyContent.FLEX_START);
        lmanager.setAlignItems(AlignItems.CENTER);
        nationalitiessadapter = new Nationalitiessadapter(this, countries, selectedCountry, this);
        nationalities_recyclerview.setLayoutManager(lmanager);
        nationalities_recyclerview.setAdapter(nationalitiessadapter);

        // valueChanged only refreshes the two labels while the handles move; the chosen range is
        // stored only when finalValue reports it.
        rangeSeekbar.setOnRangeSeekbarChangeListener(new OnRangeSeekbarChangeListener() {
            @Override
            public void valueChanged(Number minValue, Number maxValue) {
                mindistext.setText(minValue + " KM");
                maxdistext.setText(maxValue + " KM");
            }
        });

        rangeSeekbar.setOnRangeSeekbarFinalValueListener(new OnRangeSeekbarFinalValueListener() {
            @Override
            public void finalValue(Number minValue, Number maxValue) {
                Log.d("CRS=>", String.valueOf(minValue) + " : " + String.valueOf(maxValue));
                // Handles at 0 and 25 store "0-25". Any stored value counts as a distance filter
                // at broadcast, even the full range.
                distance = minValue + "-" + maxValue;
                Log.e("distance", distance + "--");
            }
        });
        // The price, ratings and number-of-customers switches are mutually exclusive sorts:
        // checking one unchecks the other two and clears any price chip. Unchecking a switch that
        // was on fires that switch's own listener, which writes "0" to its field.
        priceBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ratingsBtn.setChecked(false);
                    numberOfCustomersBtn.setChecked(false);
                    // A price level and sort-by-price cannot both be active, so the price choice
                    // is dropped and all three chips are drawn unselected.
                    price = "";
                    sortByPrice = "1";
                    tvLowPrice.setBackgroundResource(R.drawable.unsel_servicetypebg);
                    tvMediumPrice.setBackgroundResource(R.drawable.unsel_servicetypebg);
                    tvHighPrice.setBackgroundResource(R.drawable.unsel_servicetypebg);
                    tvLowPrice.setTextColor(ContextCompat.getColor(FilterBarbers.this, R.color.black));
                    tvMediumPrice.setTextColor(ContextCompat.getColor(FilterBarbers.this, R.color.black));
                    tvHighPrice.setTextColor(ContextCompat.getColor(FilterBarbers.this, R.color.black));
                } else {
                    sortByPrice = "0";
                }
            }
        });

        ratingsBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    priceBtn.setChecked(false);
                    numberOfCustomersBtn.setChecked(false);
                    price = "";
                    ratings = "1";
                    tvLowPrice.setBackgroundResource(R.drawable.unsel_servicetypebg);
                    tvMediumPrice.setBackgroundResource(R.drawable.unsel_servicetypebg);
                    tvHighPrice.setBackgroundResource(R.drawable.unsel_servicetypebg);
                    tvLowPrice.setTextColor(ContextCompat.getColor(FilterBarbers.this, R.color.black));
                    tvMediumPrice.setTextColor(ContextCompat.getColor(FilterBarbers.this, R.color.black));
                    tvHighPrice.setTextColor(ContextCompat.getColor(FilterBarbers.this, R.color.black));
                } else {
                    ratings = "0";
                }
            }
        });

        numberOfCustomersBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ratingsBtn.setChecked(false);
                    priceBtn.setChecked(false);
                    price = "";
                    numberOfCustomers = "1";
                    tvLowPrice.setBackgroundResource(R.drawable.unsel_servicetypebg);
                    tvMediumPrice.setBackgroundResource(R.drawable.unsel_servicetypebg);
                    tvHighPrice.setBackgroundResource(R.drawable.unsel_servicetypebg);
                    tvLowPrice.setTextColor(ContextCompat.getColor(FilterBarbers.this, R.color.black));
                    tvMediumPrice.setTextColor(ContextCompat.getColor(FilterBarbers.this, R.color.black));
                    tvHighPrice.setTextColor(ContextCompat.getColor(FilterBarbers.this, R.color.black));
                } else {
                    numberOfCustomers = "0";
                }
            }
        });
        // These two switches are independent of the rest and only mirror their state into "1" or
        // "0".
        serviceAtHomeBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    serviceAtHome = "1";
                } else {
                    serviceAtHome = "0";
                }
            }
        });
        hasCreditCard.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    creditCard = "1";
                } else {
                    creditCard = "0";
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.viewmorelayout:
                // The label text is the mode flag. A new adapter is built for the new mode and
                // swapped in, reusing servicesList and selectedServices.
                if (servicetext.getText().toString().equalsIgnoreCase("more services")) {
                    servicetext.setText("less services");
                    servicetypesadapter = new Servicetypesadapter(this, servicesList, servicetext.getText().toString(), selectedServices, this);
                    recyclerview.setAdapter(servicetypesadapter);
                } else {
                    servicetext.setText("more services");
                    servicetypesadapter = new Servicetypesadapter(this, servicesList, servicetext.getText().toString(), selectedServices, this);
                    recyclerview.setAdapter(servicetypesadapter);
                }
                break;

            case R.id.tvDone:
                sendNotificationBroadcast();
                break;

            // Tapping the chip that is already selected clears the price level. Tapping another
            // chip selects it and turns off the three sort switches, whose listeners write "0"
            // into any that were on. For example, with ratings on, tapping $$ sets price to "$$"
            // and ratings to "0".
            case R.id.tvMediumPrice:
                if (price.equalsIgnoreCase("$$")) {
                    tvLowPrice.setBackgroundResource(R.drawable.unsel_servicetypebg);
                    tvMediumPrice.setBackgroundResource(R.drawable.unsel_servicetypebg);
                    tvHighPrice.setBackgroundResource(R.drawable.unsel_servicetypebg);
                    price = "";
                    tvLowPrice.setTextColor(ContextCompat.getColor(this, R.color.black));
                    tvMediumPrice.setTextColor(ContextCompat.getColor(this, R.color.black));
                    tvHighPrice.setTextColor(ContextCompat.getColor(this, R.color.black));
                } else {
                    tvLowPrice.setBackgroundResource(R.drawable.unsel_servicetypebg);
                    tvMediumPrice.setBackgroundResource(R.drawable.startbutton_drawable);
                    tvHighPrice.setBackgroundResource(R.drawable.unsel_servicetypebg);
                    price = "$$";
                    tvLowPrice.setTextColor(ContextCompat.getColor(this, R.color.black));
                    tvMediumPrice.setTextColor(ContextCompat.getColor(this, R.color.white));
                    tvHighPrice.setTextColor(ContextCompat.getColor(this, R.color.black));
                    numberOfCustomersBtn.setChecked(false);
                    priceBtn.setChecked(false);
                    ratingsBtn.setChecked(false);
                }
                break;
            // Same toggle for the $$$ chip.
            case R.id.tvHighPrice:
                if (price.equalsIgnoreCase("$$$")) {
                    tvLowPrice.setBackgroundResource(R.drawable.unsel_servicetypebg);
                    tvMediumPrice.setBackgroundResource(R.drawable.unsel_servicetypebg);
                    tvHighPrice.setBackgroundResource(R.drawable.unsel_servicetypebg);
                    tvLowPrice.setTextColor(ContextCompat.getColor(this, R.color.black));
                    tvMediumPrice.setTextColor(ContextCompat.getColor(this, R.color.black));
                    tvHighPrice.setTextColor(ContextCompat.getColor(this, R.color.black));
                    price = "";
                } else {
                    tvLowPrice.setBackgroundResource(R.drawable.unsel_servicetypebg);
                    tvMediumPrice.setBackgroundResource(R.drawable.unsel_servicetypebg);
                    tvHighPrice.setBackgroundResource(R.drawable.startbutton_drawable);
                    tvLowPrice.setTextColor(ContextCompat.getColor(this, R.color.black));
                    tvMediumPrice.setTextColor(ContextCompat.getColor(this, R.color.black));
                    tvHighPrice.setTextColor(ContextCompat.getColor(this, R.color.white));
                    price = "$$$";
                    numberOfCustomersBtn.setChecked(false);
                    priceBtn.setChecked(false);
                    ratingsBtn.setChecked(false);
                }
                break;
            // Same toggle for the $ chip.
            case R.id.tvLowPrice:
                if (price.equalsIgnoreCase("$")) {
                    tvLowPrice.setBackgroundResource(R.drawable.unsel_servicetypebg);
                    tvMediumPrice.setBackgroundResource(R.drawable.unsel_servicetypebg);
                    tvHighPrice.setBackgroundResource(R.drawable.unsel_servicetypebg);
                    price = "";
                    tvLowPrice.setTextColor(ContextCompat.getColor(this, R.color.black));
                    tvMediumPrice.setTextColor(ContextCompat.getColor(this, R.color.black));
                    tvHighPrice.setTextColor(ContextCompat.getColor(this, R.color.black));
                } else {
                    tvLowPrice.setBackgroundResource(R.drawable.startbutton_drawable);
                    tvMediumPrice.setBackgroundResource(R.drawable.unsel_servicetypebg);
                    tvHighPrice.setBackgroundResource(R.drawable.unsel_servicetypebg);
                    price = "$";
                    tvLowPrice.setTextColor(ContextCompat.getColor(this, R.color.white));
                    tvMediumPrice.setTextColor(ContextCompat.getColor(this, R.color.black));
                    tvHighPrice.setTextColor(ContextCompat.getColor(this, R.color.black));
                    numberOfCustomersBtn.setChecked(false);
                    priceBtn.setChecked(false);
                    ratingsBtn.setChecked(false);
                }
                break;
            // clearFilter only resets the UI and fields, and nothing is broadcast. The result is
            // sent on Done.
            case R.id.reset:
                clearFilter();
                isReset = true;
                break;
        }
    }

    /**
     * Flips the flag at the tapped position and redraws the whole list; the position indexes both
     * servicesList and selectedServices.
     */
    @Override
    public void onServiceSelect(int position) {
        if (selectedServices.get(position)) {
            selectedServices.set(position, false);
        } else {
            selectedServices.set(position, true);
        }
        servicetypesadapter.notifyDataSetChanged();
    }

    /**
     * Flips the tapped country's flag the same way, with the position indexing both countries and
     * selectedCountry.
     */
    @Override
    public void onCountrySelect(int position) {
        if (selectedCountry.get(position)) {
            selectedCountry.set(position, false);
        } else {
            selectedCountry.set(position, true);
        }
        nationalitiessadapter.notifyDataSetChanged();
    }

    /**
     * Turns the current selection into string extras, posts them through LocalBroadcastManager and
     * closes the screen.
     */
    private void sendNotificationBroadcast() {
        String services = "";
        String countrySelected = "";
        String filter = "";
        // Selected service ids are joined with commas in list order, so ids "3" and "7" give
        // "3,7". The first hit takes the else branch because services is still empty.
        for (int i = 0; i < servicesList.size(); i++) {
            if (selectedServices.get(i)) {
                if (BarberUtils.checknullValue(services)) {
                    services = services + "," + servicesList.get(i).getId();
                } else {
                    services = servicesList.get(i).getId();
                    filter = "true";
                }
            }
        }
        // Country codes are joined the same way from num_code.
        for (int i = 0; i < countries.size(); i++) {
            if (selectedCountry.get(i)) {
                if (BarberUtils.checknullValue(countrySelected)) {
                    countrySelected = countrySelected + "," + countries.get(i).getNum_code();
                } else {
                    countrySelected = countries.get(i).getNum_code();
                    filter = "true";
                }
            }
        }
        // filter becomes "true" as soon as any chip, sort switch, other switch, price level or
        // distance is active. With nothing active it is sent as an empty string.
        if (ratingsBtn.isChecked()) {
            filter = "true";
        }
        if (numberOfCustomersBtn.isChecked()) {
            filter = "true";
        }
        if (priceBtn.isChecked()) {
            filter = "true";
        }
        if (serviceAtHomeBtn.isChecked()) {
            filter = "true";
        }
        if (hasCreditCard.isChecked()) {
            filter = "true";
        }
        // This local hides the openNow field and comes from the switch: "1" when on, otherwise "".
        String openNow;
        if (openNowBtn.isChecked()) {
            filter = "true";
            openNow = "1";
        } else {
            openNow = "";
        }
        if (BarberUtils.checknullValue(price)) {
            filter = "true";
        }
        if (BarberUtils.checknullValue(distance)) {
            filter = "true";
        }
        Intent intent ;
        // The action depends only on whether a from extra arrived.
        if (BarberUtils.checknullValue(from)){
            intent = new Intent("filterMapBarbers");
        }else {
            intent = new Intent("filterBarbers");
        }
        // Every extra is a string, under the same keys that inIt and loadBarbersCountry read back.
        intent.putExtra("openNow", openNow);
        intent.putExtra("creditCard", creditCard);
        intent.putExtra("serviceAtHome", serviceAtHome);
        intent.putExtra("sortByPrice", sortByPrice);
        intent.putExtra("numberOfCustomers", numberOfCustomers);
        intent.putExtra("ratings", ratings);
        intent.putExtra("countrySelected", countrySelected);
        intent.putExtra("services", services);
        intent.putExtra("distance", distance);
        intent.putExtra("price", price);
        intent.putExtra("filter", filter);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        // The screen closes right after the broadcast is posted.
        finish();
    }

    /**
     * Returns every control and field to the unfiltered state without sending anything.
     */
    private void clearFilter() {
        Intent intent ;
        if (BarberUtils.checknullValue(from)){
            intent = new Intent("filterMapBarbers");
        }else {
            intent = new Intent("filterBarbers");
        }
        // Unchecking the switches fires their listeners, which write "0" into the fields. The
        // string fields are therefore emptied only after all setChecked calls, so they end as "".
        priceBtn.setChecked(false);
        tvLowPrice.setBackgroundResource(R.drawable.unsel_servicetypebg);
        tvMediumPrice.setBackgroundResource(R.drawable.unsel_servicetypebg);
        tvHighPrice.setBackgroundResource(R.drawable.unsel_servicetypebg);
        tvLowPrice.setTextColor(ContextCompat.getColor(FilterBarbers.this, R.color.black));
        tvMediumPrice.setTextColor(ContextCompat.getColor(FilterBarbers.this, R.color.black));
        tvHighPrice.setTextColor(ContextCompat.getColor(FilterBarbers.this, R.color.black));
        serviceAtHomeBtn.setChecked(false);
        ratingsBtn.setChecked(false);
        numberOfCustomersBtn.setChecked(false);
        hasCreditCard.setChecked(false);
        openNowBtn.setChecked(false);
        // Puts the seekbar back to its full range, 0 to maxDistance.
        rangeSeekbar.setMinStartValue(0).setMaxStartValue(maxDistance).apply();
        distance = "";
        numberOfCustomers = "";
        ratings = "";
        sortByPrice = "";
        serviceAtHome = "";
        creditCard = "";
        openNow = "";
        price = "";
        // Flags are reset in place, not removed, so they stay aligned with countries and
        // servicesList.
        for (int i = 0;i<countries.size();i++){
            selectedCountry.set(i, false);
        }
        nationalitiessadapter.notifyDataSetChanged();
        for (int i = 0;i<servicesList.size();i++){
            selectedServices.set(i, false);
        }
        servicetypesadapter.notifyDataSetChanged();
    }


}
