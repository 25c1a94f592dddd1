/*
 * Collects and checks a customer's profile before a booking continues. onCreate binds the views.
 * inIt then copies the booking details from the launching Intent into string fields and prefills
 * the form from SharedPreferenceHelper, and loadBarbersCountry fills the country spinner
 * asynchronously. Tapping save runs checkValidations, which stops at the first failing field. When
 * every check passes it posts the profile through ServiceHandler. On a successful response it
 * stores the values back into preferences and forwards the booking extras to either the address
 * screen or the payment screen.
 */
package com.tallavia.barberapp.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallavia.barberapp.R;
import com.tallavia.barberapp.callback.ResponceCallback;
import com.tallavia.barberapp.model.CountriesRes;
import com.tallavia.barberapp.model.UpdatedServicesRes;
import com.tallavia.barberapp.services.ServiceHandler;
import com.tallavia.barberapp.utils.AppConstant;
import com.tallavia.barberapp.utils.BarberUtils;
import com.tallavia.barberapp.utils.SharedPreferenceHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Acts as its own date-set listener for the DOB picker and its own item-selected listener for the
 * country spinner, so both callbacks land in this class and write into its fields.
 */
public class CustomerProfileActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener, AdapterView.OnItemSelectedListener {
    @BindView(R.id.etFirstName)
    EditText etFirstName;
    @BindView(R.id.etFamilyName)
    EditText etFamilyName;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.etAreaZone)
    EditText etAreaZone;
    @BindView(R.id.etDOB)
    TextView etDOB;
    @BindView(R.id.toolbartext)
    TextView toolbartext;
    @BindView(R.id.CountrySpinner)
    Spinner CountrySpinner;
    /**
     * Built once in inIt and reused each time the DOB field is tapped.
     */
    DatePickerDialog datePicker;
    /**
     * Booking details passed through from the launching screen; each keeps its empty default when
     * the Intent lacks that extra, and is forwarded unchanged after a successful save. country_id
     * and country_code are instead set by onItemSelected.
     */
    String services = "", home_service_fee = "", home_service = "", date = "", service_fee = "",
            barber_payment_type = "", start_time = "", country_id = "", country_code = "",
            end_time = "", total_price = "", service_povider_id = "", service_type = "";
    /**
     * Three parallel lists indexed by spinner position: a country's name, id and two-letter code
     * share one index, with the placeholder row at index 0.
     */
    ArrayList<String> countries = new ArrayList<>();
    ArrayList<String> countriesIDList = new ArrayList<String>();
    ArrayList<String> countriesCodesList = new ArrayList<String>();
    /**
     * Salon location and name are forwarded only to the payment screen, while barberfname goes to
     * both possible next screens.
     */
    String salonlat = "", salonlng = "", salonName = "", barberfname = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_customer_profile );
        // Views must be bound before inIt touches them, and loadBarbersCountry runs last so the
        // spinner listener is already set when its adapter arrives.
        ButterKnife.bind(this);
        inIt();
        loadBarbersCountry();
    }

    private void inIt() {
        toolbartext.setText(getString(R.string.complete_profile));
        CountrySpinner.setOnItemSelectedListener(this);
        BarberUtils.changeStatusBar(this);
        Calendar newCalendar = Calendar.getInstance();
        // Opens on today's date; the max date set next keeps future birth dates from being picked.
        datePicker = new DatePickerDialog(this, this, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        datePicker.getDatePicker().setMaxDate(new Date().getTime());
        // Each extra is read only when present, so a missing one leaves the field's empty string
        // rather than null.
        if (getIntent().hasExtra("barber_payment_type")) {
            barber_payment_type = getIntent().getStringExtra("barber_payment_type");
        }
        if (getIntent().hasExtra("barberfname")) {
            barberfname = getIntent().getStringExtra("barberfname");
        }
        if (getIntent().hasExtra("salonlat")) {
            salonlat = getIntent().getStringExtra("salonlat");
        }
        if (getIntent().hasExtra("salonlng")) {
            salonlng = getIntent().getStringExtra("salonlng");
        }
        if (getIntent().hasExtra("salonName")) {
            salonName = getIntent().getStringExtra("salonName");
        }
        if (getIntent().hasExtra("services")) {
            services = getIntent().getStringExtra("services");
        }
        if (getIntent().hasExtra("home_service_fee")) {
            home_service_fee = getIntent().getStringExtra("home_service_fee");
        }
        if (getIntent().hasExtra("home_service")) {
            home_service = getIntent().getStringExtra("home_service");
        }
        if (getIntent().hasExtra("date")) {
            date = getIntent().getStringExtra("date");
        }
        if (getIntent().hasExtra("start_time")) {
            start_time = getIntent().getStringExtra("start_time");
        }
        if (getIntent().hasExtra("end_time")) {
            end_time = getIntent().getStringExtra("end_time");
        }
        if (getIntent().hasExtra("total_price")) {
            total_price = getIntent().getStringExtra("total_price");
        }
        if (getIntent().hasExtra("service_povider_id")) {
            service_povider_id = getIntent().getStringExtra("service_povider_id");
        }
        if (getIntent().hasExtra("service_type")) {
            service_type = getIntent().getStringExtra("service_type");
        }
        if (getIntent().hasExtra("service_fee")) {
            service_fee = getIntent().getStringExtra("service_fee");
        }
        // Prefill from values saved by an earlier successful save; setSelection puts the cursor
        // after the restored text.
        if (SharedPreferenceHelper.contains(AppConstant.FIRST_NAME)) {
            etFirstName.setText(SharedPreferenceHelper.get(AppConstant.FIRST_NAME));
            etFirstName.setSelection(etFirstName.getText().toString().length());
        }
        if (SharedPreferenceHelper.contains(AppConstant.LAST_NAME)) {
            etFamilyName.setText(SharedPreferenceHelper.get(AppConstant.LAST_NAME));
            etFamilyName.setSelection(etFamilyName.getText().toString().length());
        }
        if (SharedPreferenceHelper.contains(AppConstant.EMAIL)) {
            etEmail.setText(SharedPreferenceHelper.get(AppConstant.EMAIL));
            etEmail.setSelection(etEmail.getText().toString().length());
        }
        // The DOB field is a TextView filled only from the picker, so it gets no cursor placement.
        if (SharedPreferenceHelper.contains(AppConstant.DOB)) {
            etDOB.setText(SharedPreferenceHelper.get(AppConstant.DOB));
        }
        if (SharedPreferenceHelper.contains(AppConstant.AREA_ZONE)) {
            etAreaZone.setText(SharedPreferenceHelper.get(AppConstant.AREA_ZONE));
            etAreaZone.setSelection(etAreaZone.getText().toString().length());
        }
        // Caps typed area zone input at 35 characters.
        etAreaZone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(35)});
    }

    /**
     * One handler serves three views; their ids differ, so at most one branch runs per click.
     */
    @OnClick({R.id.tvSave, R.id.backImage, R.id.etDOB})
    public void onClick(View v) {
        if (v.getId() == R.id.tvSave) {
            checkValidations(v);
        }
        if (v.getId() == R.id.backImage) {
            finish();
        }
        if (v.getId() == R.id.etDOB) {
            datePicker.show();
        }
    }

    /**
     * Checks run in a fixed order and the first failure shows one alert and returns, so the user
     * sees one message at a time. Example: a first name of "Al" passes the empty check but fails
     * the three-character minimum.
     */
    private void checkValidations(View v) {
        if (etFirstName.getText().toString().trim().length() < 1) {
            BarberUtils.showDialog(this, getString(R.string.alert), getString(R.string.first_name_is_required), getString(R.string.ok_str));
            return;
        } else if (etFirstName.getText().toString().trim().length() < 3) {
            BarberUtils.showDialog(this, getString(R.string.alert), getString(R.string.min_first_name_text), getString(R.string.ok_str));
            return;
        }
        if (etFamilyName.getText().toString().trim().length() < 1) {
            BarberUtils.showDialog(this, getString(R.string.alert), getString(R.string.family_name_is_required), getString(R.string.ok_str));
            return;
        } else if (etFamilyName.getText().toString().trim().length() < 3) {
            BarberUtils.showDialog(this, getString(R.string.alert), getString(R.string.min_family_name_text), getString(R.string.ok_str));
            return;
        }
        // Date of birth is optional: it is checked only once text is present, and an age under 18,
        // computed by BarberUtils from the parsed text, is rejected.
        if (etDOB.getText().toString().trim().length() > 1 && BarberUtils.getAge(BarberUtils.getDate(etDOB.getText().toString())) < 18) {
            BarberUtils.showDialog(this, getString(R.string.alert), getString(R.string.dob_validation), getString(R.string.ok_str));
            return;
        }
        if (etEmail.getText().toString().trim().length() < 1) {
            BarberUtils.showDialog(this, getString(R.string.alert), getString(R.string.please_enter_email), getString(R.string.ok_str));
            return;
        } else if (BarberUtils.checknullValue(etEmail.getText().toString()) && !BarberUtils.isValidEmail(etEmail.getText().toString().trim())) {
            BarberUtils.showDialog(this, getString(R.string.alert), getString(R.string.please_enter_valid_email), getString(R.string.ok_str));
            return;
        }
        if (etAreaZone.getText().toString().trim().length() < 1) {
            BarberUtils.showDialog(this, getString(R.string.alert), getString(R.string.please_enter_area_zone), getString(R.string.ok_str));
            return;
        }

        // Country is not checked, so country_id goes out empty when the placeholder row is chosen
        // or the countries never loaded. Values are trimmed here and trimmed again when saved
        // below.
        ServiceHandler.saveBookingProfileApi(this, etFirstName.getText().toString().trim(), etFamilyName.getText().toString().trim(),
                etDOB.getText().toString().trim(),
                etEmail.getText().toString().trim(), country_id, etAreaZone.getText().toString().trim(), "", "",
                new ResponceCallback() {
                    @Override
                    public void onFailure(String error) {
                        BarberUtils.showDialog(CustomerProfileActivity.this, getString(R.string.alert), error, getString(R.string.ok_str));
                    }

                    @Override
                    public void onSuccess(Object response) {
                        // Responses of any other type are ignored without feedback.
                        if (response instanceof UpdatedServicesRes) {
                            // Saving to preferences only after the server accepts the profile
                            // keeps the prefill in inIt matching what was last accepted.
                            if (((UpdatedServicesRes) response).isStatus()) {
                                SharedPreferenceHelper.save(AppConstant.FIRST_NAME,etFirstName.getText().toString().trim());
                                SharedPreferenceHelper.save(AppConstant.LAST_NAME,etFamilyName.getText().toString().trim());
                                SharedPreferenceHelper.save(AppConstant.EMAIL,etEmail.getText().toString().trim());
                                SharedPreferenceHelper.save(AppConstant.AREA_ZONE,etAreaZone.getText().toString().trim());
                                SharedPreferenceHelper.save(AppConstant.COUNTRY_ID,country_id);
                                SharedPreferenceHelper.save(AppConstant.COUNTRY_ISO,country_code);
                                SharedPreferenceHelper.save(AppConstant.DOB,etDOB.getText().toString().trim());
                                // Freelancer bookings and home-service bookings (home_service "1")
                                // need an address first; everything else goes straight to payment.
                                // Example: service_type "salon" with home_service "0" opens
                                // PaymentMethodActivity.
                                if (service_type.equalsIgnoreCase("freelancer") || (BarberUtils.checknullValue(home_service) && home_service.equalsIgnoreCase("1"))) {
                                    startActivity(new Intent(CustomerProfileActivity.this, CustomerAddressActivity.class)
                                            .putExtra("services", services)
                                            .putExtra("home_service_fee", home_service_fee)
                                            .putExtra("date", date)
                                            .putExtra("barber_payment_type", barber_payment_type)
                                            .putExtra("start_time", start_time)
                                            .putExtra("end_time", end_time)
                                            .putExtra("service_fee", service_fee)
                                            .putExtra("total_price", total_price)
                                            .putExtra("barberfname", barberfname)
                                            .putExtra("service_povider_id", service_povider_id));
                                } else {
                                    // The payment screen also gets the customer's name, email,
                                    // saved phone number and the salon location; the area zone
                                    // doubles as both address and city.
                                    startActivity(new Intent(CustomerProfileActivity.this, PaymentMethodActivity.class)
                                            .putExtra("services", services)
                                            .putExtra("home_service_fee", home_service_fee)
                                            .putExtra("date", date)
                                            .putExtra("barber_payment_type", barber_payment_type)
                                            .putExtra("start_time", start_time)
                                            .putExtra("end_time", end_time)
                                            .putExtra("service_fee", service_fee)
                                            .putExtra("total_price", String.valueOf(total_price))
                                            .putExtra("service_povider_id", service_povider_id)
                                            .putExtra("name", etFirstName.getText().toString().trim())
                                            .putExtra("address", etAreaZone.getText().toString().trim())
                                            .putExtra("email", etEmail.getText().toString().trim())
                                            .putExtra("phone_number", SharedPreferenceHelper.get(AppConstant.PHONE_NUMBER))
                                            .putExtra("description", "salon booking")
                                            .putExtra("salonlat", salonlat)
                                            .putExtra("salonlng", salonlng)
                                            .putExtra("salonName", salonName)
                                            .putExtra("barberfname", barberfname)
                                            .putExtra("city", etAreaZone.getText().toString().trim()));

                                }
                            } else if (((UpdatedServicesRes) response).getUser_status_code().equalsIgnoreCase("404")) {
                                // A failed status with user status code "404" logs the user out
                                // instead of showing the server message.
                                BarberUtils.logout(CustomerProfileActivity.this);
                            } else {
                                BarberUtils.showDialog(CustomerProfileActivity.this, getString(R.string.alert), ((UpdatedServicesRes) response).getMessage(), getString(R.string.ok_str));
                            }
                        }
                    }
                });
    }

    /**
     * Called once from onCreate, so the three lists are empty when the placeholder is added. On
     * failure nothing is shown and the spinner stays without rows.
     */
    private void loadBarbersCountry() {
        ServiceHandler.loadCountriesApi(this, new ResponceCallback() {
            @Override
            public void onFailure(String error) {

            }

            @Override
            public void onSuccess(Object response) {
                if (response instanceof CountriesRes) {
                    if (((CountriesRes) response).getData() != null) {
                        // Placeholder row at index 0 with id "0"; onItemSelected maps it to empty
                        // country values.
                        countries.add("select Country");
                        countriesIDList.add("0");
                        // placeholder so codes stay aligned with the "select Country" entry
                        countriesCodesList.add("");
                        for (int i = 0; i < ((CountriesRes) response).getData().size(); i++) {
                            countries.add(((CountriesRes) response).getData().get(i).getNationality());
                            countriesIDList.add(((CountriesRes) response).getData().get(i).getNum_code());
                            countriesCodesList.add(((CountriesRes) response).getData().get(i).getAlpha_2_code());
                        }
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(CustomerProfileActivity.this, R.layout.spinner_item_layout, countries);
                        adapter.setDropDownViewResource(R.layout.dropdown_item_layout);
                        CountrySpinner.setAdapter(adapter);
                        // The stored country stays selected until another is picked.
                        int stored = countriesIDList.indexOf(SharedPreferenceHelper.get(AppConstant.COUNTRY_ID));
                        // indexOf gives -1 when no id is stored or the id is not in the list, and
                        // 0 for the placeholder, so only a real country is preselected; selecting
                        // it calls onItemSelected, which fills country_id and country_code.
                        if (stored > 0) CountrySpinner.setSelection(stored);
                    }
                }
            }
        });
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Log.e("onDateSelect", dayOfMonth + "," + month + "," + year);
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        Log.e("onDateSelect1", BarberUtils.getDOB(c.getTime()));
        etDOB.setText(BarberUtils.getDOB(c.getTime()));
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        if (position != 0) {
            country_id = countriesIDList.get(position);
            country_code = countriesCodesList.get(position);
        } else {
            country_id = "";
            country_code = "";
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
