/*
 * Lets the user fill in or edit their personal profile: names, date of birth, nationality, email
 * and address. The phone number is shown and must be non-empty, but it is not sent. On create it
 * binds the views, sets up the form from the intent extras and the stored role, then fetches the
 * saved profile. Only after that response does it load the country list, so the saved country_id
 * can preselect the spinner. Nationality is chosen through either the spinner or a bottom dialog,
 * and both write the shared country_id. Continue or Save runs checkValidations and sends the same
 * update; on success some fields are cached and a local refresh broadcast goes out.
 */
package com.tallavia.barberapp.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallavia.barberapp.R;
import com.tallavia.barberapp.callback.ResponceCallback;
import com.tallavia.barberapp.model.CountriesRes;
import com.tallavia.barberapp.model.CountryModal;
import com.tallavia.barberapp.model.ProfileRes;
import com.tallavia.barberapp.model.UpdatedServicesRes;
import com.tallavia.barberapp.model.UserData;
import com.tallavia.barberapp.services.ServiceHandler;
import com.tallavia.barberapp.utils.AppConstant;
import com.tallavia.barberapp.utils.BarberUtils;
import com.tallavia.barberapp.utils.NationalityPicker;
import com.tallavia.barberapp.utils.SharedPreferenceHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Acts as its own date-set listener for the date-of-birth dialog and its own item-selected
 * listener for CountrySpinner, so both callbacks write this activity's fields directly.
 */
public class Edit_personal_info extends AppCompatActivity implements DatePickerDialog.OnDateSetListener, AdapterView.OnItemSelectedListener {
    @BindView(R.id.toolbartext)
    TextView toolbartext;
    @BindView(R.id.tvcontinue)
    TextView tvcontinue;
    @BindView(R.id.etFirstName)
    EditText etFirstName;
    @BindView(R.id.etFamilyName)
    EditText etFamilyName;
    @BindView(R.id.countryCodeText)
    TextView countryCodeText;
    @BindView(R.id.etPhoneNumber)
    TextView etPhoneNumber;
    @BindView(R.id.etDob)
    TextView etDob;
    @BindView(R.id.CountrySpinner)
    Spinner CountrySpinner;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.etStreetName)
    EditText etStreetName;
    @BindView(R.id.etBuildingDetails)
    EditText etBuildingDetails;
    @BindView(R.id.etAreaZone)
    EditText etAreaZone;
    @BindView(R.id.etMoreDirections)
    EditText etMoreDirections;
    @BindView(R.id.tvStreetName)
    TextView tvStreetName;
    @BindView(R.id.tvBuildingLabel)
    TextView tvBuildingLabel;
    @BindView(R.id.tvMoreDirectionsLabel)
    TextView tvMoreDirectionsLabel;
    @BindView(R.id.tvAreaZoneLabel)
    TextView tvAreaZoneLabel;
    @BindView(R.id.tvEmailLabel)
    TextView tvEmailLabel;
    DatePickerDialog datePicker;
    /**
     * Parallel lists filled together in loadBarbersCountry. Index i of countries is the label at
     * spinner position i, and index i of countriesIDList is the id sent for that label.
     */
    ArrayList<String> countries = new ArrayList<>();
    ArrayList<String> countriesIDList = new ArrayList<>();
    /**
     * Nationality id sent with the update. Empty and "0" both count as no nationality in
     * checkValidations. It is written by the profile load, the spinner and the dialog's Done
     * button, and the one that ran last wins.
     */
    String country_id = "";
    /**
     * Non-empty only when the intent carried a "from" extra, which puts the screen in edit mode.
     * The success handlers use it to choose between finishing and continuing.
     */
    String from = "";
    /**
     * Read from the USER_STATUS preference. Together with service_type it decides whether
     * nationality is required.
     */
    String user_role_id = "";
    String service_type = "";
    @BindView(R.id.tvNationality)
    TextView tvNationality;
    @BindView(R.id.save_btn)
    TextView save_btn;
    @BindView(R.id.tvNationalityLabel)
    TextView tvNationalityLabel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_personal_info);
        // Binds every @BindView field, so none of them may be touched before this call.
        ButterKnife.bind(this);
        // inIt must run before loadPersonalInfo, because it reads the extras and builds the date
        // picker that later callbacks rely on.
        inIt();
        loadPersonalInfo();
    }

    /**
     * Fetches the stored profile and copies it into the form. country_id is assigned here, before
     * loadBarbersCountry is called, so the country list can find and preselect it. That is why the
     * country list is requested only from this callback.
     */
    private void loadPersonalInfo() {
        ServiceHandler.loadPersonalInfoApi(Edit_personal_info.this, new ResponceCallback() {
            @Override
            public void onSuccess(Object response) {
                if (response instanceof ProfileRes){
                    if (((ProfileRes) response).isStatus()){
                        UserData data =  ((ProfileRes) response).getData();
                        if (data!=null){
                            etFirstName.setText(data.getFirst_name());
                            etFamilyName.setText(data.getFamily_name());
                            etPhoneNumber.setText(data.getPhone_number());
                            etDob.setText(data.getDob());
                            etEmail.setText(data.getEmail());
                            etStreetName.setText(data.getStreet());
                            etBuildingDetails.setText(data.getBuilding());
                            etAreaZone.setText(data.getArea());
                            countryCodeText.setText(data.getCountry_code());
                            etMoreDirections.setText(data.getMore_direction());
                            country_id = data.getCountry_id();
                        }
                        // Countries load on success, on a non-404 status and on network failure,
                        // so the spinner fills even without a profile. Only a "404" user status,
                        // which logs out, or a response of another type skips the load.
                        loadBarbersCountry();
                    }else if (((ProfileRes) response).getUser_status_code().equalsIgnoreCase("404")){
                        BarberUtils.logout(Edit_personal_info.this);
                    }else {
                        loadBarbersCountry();
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                loadBarbersCountry();
            }
        });
    }

    /**
     * Sets up the form once per creation. With a "from" extra the screen is in edit mode: Continue
     * is hidden and Save is shown. Without it, Continue is shown and the title asks the user to
     * complete the profile.
     */
    private void inIt() {
        SharedPreferenceHelper.initialize(this);
        if (getIntent().hasExtra("service_type")){
            service_type = getIntent().getStringExtra("service_type");
        }
        BarberUtils.disableEmoji(etFirstName);
        BarberUtils.disableEmoji(etFamilyName);
        user_role_id = SharedPreferenceHelper.get(AppConstant.USER_STATUS);
        if (getIntent().hasExtra("from")) {
            from = getIntent().getStringExtra("from");
            tvcontinue.setVisibility(View.GONE);
            toolbartext.setText(getResources().getString(R.string.editpersonal_info));
            save_btn.setVisibility(View.VISIBLE);
        } else {
            toolbartext.setText(getResources().getString(R.string.complete_your_profile));
            tvcontinue.setVisibility(View.VISIBLE);
        }
        // The dialog opens on today's date; its limits are set just below.
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // current year
        int mMonth = c.get(Calendar.MONTH); // current month
        int mDay = c.get(Calendar.DAY_OF_MONTH); // current day

        // date picker dialog
        datePicker = new DatePickerDialog(this,
                this, mYear, mMonth, mDay);

        // Only dates from exactly 100 years before today up to today can be picked, so a future
        // date of birth cannot be chosen.
        datePicker.getDatePicker().setMaxDate(new Date().getTime());
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -100);
        datePicker.getDatePicker().setMinDate(calendar.getTimeInMillis());
        BarberUtils.loadAllCountriesJSON(Edit_personal_info.this);
        // Length caps per field: names and street 20 characters, email 25, area 35, building 50
        // and directions 500.
        etFirstName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        etFamilyName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        etEmail.setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});
        etAreaZone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(35)});
        etStreetName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        etBuildingDetails.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        etMoreDirections.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
        // && binds tighter than ||, so this reads: service_type present, or (role present and not
        // "3"). Example: no service_type with role "2" marks nationality as required, while no
        // service_type with role "3" leaves the label unchanged. checkValidations uses the exact
        // negation of this test, so the label and the check agree.
        if (BarberUtils.checknullValue(service_type) || BarberUtils.checknullValue(user_role_id) && !user_role_id.equalsIgnoreCase("3")) {
            tvNationalityLabel.setText(getString(R.string.nationality_req));
        }
        // Spinner selections reach onItemSelected, which overwrites country_id from the parallel
        // id list.
        CountrySpinner.setOnItemSelectedListener(this);

        BarberUtils.changeStatusBar(Edit_personal_info.this);
        BarberUtils.SpinnerHeight(Edit_personal_info.this, CountrySpinner);
    }

    /**
     * Fills the nationality spinner from the countries API. When a saved country_id exists, it
     * selects that row and copies its label into tvNationality. On failure both lists and the
     * spinner stay as they were.
     */
    private void loadBarbersCountry() {
        ServiceHandler.loadCountriesApi(Edit_personal_info.this, new ResponceCallback() {
            @Override
            public void onSuccess(Object response) {
                if (response instanceof CountriesRes && ((CountriesRes) response).getData() != null) {
                    // Entries are appended without clearing first, so a second successful load
                    // would duplicate every country and its id. Both lists must grow together to
                    // keep their indexes aligned. Position 0 is a prompt row with id "0" (no
                    // nationality), as in CustomerProfileActivity.
                    countries.add("Select nationality");
                    countriesIDList.add("0");
                    for (int i = 0; i < ((CountriesRes) response).getData().size(); i++) {
                        countries.add(((CountryModal) ((CountriesRes) response).getData().get(i)).getNationality());
                        countriesIDList.add(((CountryModal) ((CountriesRes) response).getData().get(i)).getNum_code());
                    }
                    // The adapter wraps the countries list itself, so the row labels come straight
                    // from it.
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(Edit_personal_info.this, R.layout.spinner_item_layout, countries);
                    // Specify the layout to use when the list of choices appears
                    adapter.setDropDownViewResource(R.layout.dropdown_item_layout);
                    // Apply the adapter to the spinner
                    CountrySpinner.setAdapter(adapter);

                    // Preselection skips an empty id or "0". Example: if the saved id equals the
                    // num_code of the third returned country, it matches at index 3, because the
                    // prompt row takes index 0. The comparison ignores case, and the loop stops at
                    // the first match.
                    if (BarberUtils.checknullValue(country_id) && !country_id.equalsIgnoreCase("0")) {
                        for (int i = 0; i < countriesIDList.size(); i++) {
                            if (countriesIDList.get(i).equalsIgnoreCase(country_id)) {
                                CountrySpinner.setSelection(i);
                                tvNationality.setText(countries.get(i));
                                break;
                            }
                        }
                    }

                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * ButterKnife routes all five clicks here. The branches are separate ifs, but a view has one
     * id, so only one of them runs per click.
     */
    @OnClick({R.id.backImage, R.id.etDob, R.id.tvNationality, R.id.tvcontinue, R.id.save_btn})
    public void onClick(View v) {
        if (v.getId() == R.id.backImage) {
            onBackPressed();
        }
        if (v.getId() == R.id.etDob) {
            //call datepicker
            datePicker.show();

        }
        if (v.getId() == R.id.tvNationality) {
            showNationalityDialog();
        }
        if (v.getId() == R.id.tvcontinue) {
            BarberUtils.hideSoftKeyboard(this);
            // Continue and Save run the same validation and send the same request. They differ
            // only in what follows a success when no "from" extra was given.
            if (checkValidations(v)) {
                updateUserProfile(v);
            }
        }
        if (v.getId() == R.id.save_btn) {
            BarberUtils.hideSoftKeyboard(this);
            if (checkValidations(v)) {
                saveUserProfile(v);
            }
        }
    }

    /**
     * Sends every form field except the phone number and country code. Each is trimmed except the
     * date of birth, which goes as displayed. On success seven values are cached in preferences;
     * directions and country_id are not. In edit mode it toasts, broadcasts and finishes.
     * Otherwise it broadcasts and opens AdditionalInfoActivity, passing service_type on.
     */
    private void updateUserProfile(View v) {
        ServiceHandler.updateUserPersonalInfo(Edit_personal_info.this, etFirstName.getText().toString().trim(), etFamilyName.getText().toString().trim(),
                etDob.getText().toString(), country_id, etEmail.getText().toString().trim(), etAreaZone.getText().toString().trim(),
                etStreetName.getText().toString().trim(), etBuildingDetails.getText().toString().trim(), etMoreDirections.getText().toString().trim(), new ResponceCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        // A response of any other type is ignored without feedback.
                        if (response instanceof UpdatedServicesRes) {
                            if (((UpdatedServicesRes) response).isStatus()) {

                                SharedPreferenceHelper.save(AppConstant.FIRST_NAME, etFirstName.getText().toString().trim());
                                SharedPreferenceHelper.save(AppConstant.LAST_NAME, etFamilyName.getText().toString().trim());
                                SharedPreferenceHelper.save(AppConstant.EMAIL, etEmail.getText().toString().trim());
                                SharedPreferenceHelper.save(AppConstant.AREA_ZONE, etAreaZone.getText().toString().trim());
                                SharedPreferenceHelper.save(AppConstant.DOB, etDob.getText().toString().trim());
                                SharedPreferenceHelper.save(AppConstant.STREET, etStreetName.getText().toString().trim());
                                SharedPreferenceHelper.save(AppConstant.BUILDING_DETAILS, etBuildingDetails.getText().toString().trim());

                                if (BarberUtils.checknullValue(from)) {
                                    BarberUtils.showToast(Edit_personal_info.this, "Your personal data updated");
                                    sendNotificationBroadcast();
                                    finish();
                                } else {
                                    sendNotificationBroadcast();
                                    startActivity(new Intent(Edit_personal_info.this, AdditionalInfoActivity.class).putExtra("service_type", service_type));
                                }
                            } else if (((UpdatedServicesRes) response).getUser_status_code().equalsIgnoreCase("404")) {
                                // A user status code of "404" ends the session instead of showing
                                // the server's message.
                                BarberUtils.logout(Edit_personal_info.this);
                            } else {
                                BarberUtils.showErrorMsg(Edit_personal_info.this, v, ((UpdatedServicesRes) response).getMessage());
                            }
                        }
                    }

                    // A network failure shows its message; nothing is cached.
                    @Override
                    public void onFailure(String error) {
                        BarberUtils.showDialog(Edit_personal_info.this, getString(R.string.alert), error, getString(R.string.ok_str));
                    }
                });
    }


    /**
     * Same request and caching as updateUserProfile. In edit mode it also finishes; without a
     * "from" extra it only broadcasts and stays on this screen.
     */
    private void saveUserProfile(View v) {
        ServiceHandler.updateUserPersonalInfo(Edit_personal_info.this, etFirstName.getText().toString().trim(), etFamilyName.getText().toString().trim(),
                etDob.getText().toString(), country_id, etEmail.getText().toString().trim(), etAreaZone.getText().toString().trim(),
                etStreetName.getText().toString().trim(), etBuildingDetails.getText().toString().trim(), etMoreDirections.getText().toString().trim(), new ResponceCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        if (response instanceof UpdatedServicesRes) {
                            if (((UpdatedServicesRes) response).isStatus()) {
                                SharedPreferenceHelper.save(AppConstant.FIRST_NAME, etFirstName.getText().toString().trim());
                                SharedPreferenceHelper.save(AppConstant.LAST_NAME, etFamilyName.getText().toString().trim());
                                SharedPreferenceHelper.save(AppConstant.EMAIL, etEmail.getText().toString().trim());
                                SharedPreferenceHelper.save(AppConstant.AREA_ZONE, etAreaZone.getText().toString().trim());
                                SharedPreferenceHelper.save(AppConstant.DOB, etDob.getText().toString().trim());
                                SharedPreferenceHelper.save(AppConstant.STREET, etStreetName.getText().toString().trim());
                                SharedPreferenceHelper.save(AppConstant.BUILDING_DETAILS, etBuildingDetails.getText().toString().trim());


                                if (BarberUtils.checknullValue(from)) {
                                    BarberUtils.showToast(Edit_personal_info.this, "Your personal data updated");
                                    sendNotificationBroadcast();
                                    finish();
                                } else {
                                    // No navigation here, so the user remains on the form after
                                    // the broadcast.
                                    sendNotificationBroadcast();
                                }


                            } else if (((UpdatedServicesRes) response).getUser_status_code().equalsIgnoreCase("404")) {
                                BarberUtils.logout(Edit_personal_info.this);
                            } else {
                                BarberUtils.showErrorMsg(Edit_personal_info.this, v, ((UpdatedServicesRes) response).getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        BarberUtils.showDialog(Edit_personal_info.this, getString(R.string.alert), error, getString(R.string.ok_str));
                    }
                });
    }

    /**
     * Checks the fields in a fixed order and reports only the first problem, returning false; true
     * means the form may be sent. Example: the first name "Al" passes the empty check but fails
     * the three-character minimum, so the family name is not examined yet.
     */
    private boolean checkValidations(View view) {
        if (etFirstName.getText().toString().trim().length() < 1) {
            BarberUtils.showErrorMsg(Edit_personal_info.this, view, getString(R.string.first_name_is_required));
            return false;
        } else if (etFirstName.getText().toString().trim().length() < 3) {
            BarberUtils.showErrorMsg(Edit_personal_info.this, view, getString(R.string.min_first_name_text));
            return false;
        } else if (etFamilyName.getText().toString().trim().length() < 1) {
            BarberUtils.showErrorMsg(Edit_personal_info.this, view, getString(R.string.family_name_is_required));
            return false;
        } else if (etFamilyName.getText().toString().trim().length() < 3) {
            BarberUtils.showErrorMsg(Edit_personal_info.this, view, getString(R.string.min_family_name_text));
            return false;
        } else if (etPhoneNumber.getText().toString().trim().length() < 1) {
            BarberUtils.showErrorMsg(Edit_personal_info.this, view, getString(R.string.please_enter_phone_number));
            return false;
        } else if (etDob.getText().toString().trim().length() > 1 && BarberUtils.getAge(BarberUtils.getDate(etDob.getText().toString())) < 18) {
            // The date of birth is optional. The age check runs only when the field holds more
            // than one character, and it rejects ages under 18. Example: a date 17 years back
            // fails, while an empty field passes.
            BarberUtils.showErrorMsg(Edit_personal_info.this, view, getString(R.string.dob_validation));
            return false;
        } else {
            // Nationality is optional exactly when the label test in inIt was false: no
            // service_type, and either no role or role "3". In that case only a non-empty email is
            // checked for format.
            if (!BarberUtils.checknullValue(service_type) && (!BarberUtils.checknullValue(user_role_id) || user_role_id.equalsIgnoreCase("3"))) {
                if (BarberUtils.checknullValue(etEmail.getText().toString().trim()) && !BarberUtils.isValidEmail(etEmail.getText().toString().trim())) {
                    BarberUtils.showErrorMsg(Edit_personal_info.this, view, getString(R.string.please_enter_valid_email));
                    return false;
                }
            } else if (!BarberUtils.checknullValue(country_id) || country_id.equalsIgnoreCase("0")) {
                // Otherwise a nationality must be set, and both empty and "0" fail here before the
                // email is checked.
                BarberUtils.showErrorMsg(Edit_personal_info.this, view, getString(R.string.please_select_nationality));
                return false;
            } else if (BarberUtils.checknullValue(etEmail.getText().toString().trim()) && !BarberUtils.isValidEmail(etEmail.getText().toString().trim())) {
                BarberUtils.showErrorMsg(Edit_personal_info.this, view, getString(R.string.please_enter_valid_email));
                return false;
            }
        }
        return true;
    }

    /**
     * Sends a local broadcast with the action "refreshUserData" so that receivers in this app can
     * reload user data. Both success paths send it before finishing or navigating.
     */
    private void sendNotificationBroadcast() {
        Intent intent = new Intent("refreshUserData");
        LocalBroadcastManager.getInstance(Edit_personal_info.this).sendBroadcast(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1203 is handled, and its result supplies the ISD code shown in
        // countryCodeText. The try block absorbs any exception, including one from a null result
        // intent, and leaves the code unchanged.
        if (requestCode == 1203) {
            try {
                countryCodeText.setText(data.getStringExtra("KEY_COUNTRY_ISD_CODE"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * DatePicker months are 0-based, the same as Calendar.MONTH, so the values are set without
     * adjustment. Only the date text produced by BarberUtils.getDOB is kept; the time of day is
     * not used.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Log.e("onDateSelect", "" + dayOfMonth + "," + month + "," + year);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        Log.e("onDateSelect1", "" + BarberUtils.getDOB(calendar.getTime()));
        etDob.setText(BarberUtils.getDOB(calendar.getTime()));
        int age = BarberUtils.getAge(BarberUtils.getDate(etDob.getText().toString()));
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the prompt row ("no selection") and clears country_id. countriesIDList
        // runs parallel to the adapter's list, so the same index gives the matching id.
        if (position != 0) {
            country_id = countriesIDList.get(position);
        } else {
            country_id = "";
        }
    }

    /**
     * When nothing is selected, country_id is left unchanged.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Shows a full-screen, bottom-anchored dialog with a NationalityPicker over the same parallel
     * lists and the current country_id. The choice stays pending until Done. Cancel and a tap on
     * the surrounding frame both dismiss it without touching tvNationality or country_id.
     */
    private void showNationalityDialog() {
        final Dialog dialog = new Dialog(Edit_personal_info.this, R.style.MyRatingDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custome_nationality_popup);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.BOTTOM;
        // Clears only the blur flag and keeps the theme's other window flags.
        windowParams.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(windowParams);
        // MATCH_PARENT on both axes lets the frame with id view fill the screen, so its click
        // handler can dismiss the dialog.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        FrameLayout view = (FrameLayout) dialog.findViewById(R.id.view);
        TextView tvDone = (TextView) dialog.findViewById(R.id.tvDone);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tvCancel);
        NationalityPicker picker = (NationalityPicker) dialog.findViewById(R.id.picker);
        picker.setNationalities(countries, countriesIDList, country_id);

        // One-element arrays give the anonymous listener a mutable slot for the choice in
        // progress, which must stay pending until Done is pressed. They start from the current
        // choice, so Done on the preselected row keeps it.
        final String[] country = {tvNationality.getText().toString()};
        final String[] country_idStr = {country_id};
        picker.addOnNationalityChangedListener(new NationalityPicker.OnNationalityChangedListener() {
            @Override
            public void onNationalityChanged(String nationality, String nationality_code) {
                Log.e("ONCountryChange", nationality + "-->" + nationality_code);
                // Fires on each change in the picker, but only the pending slots are updated here.
                country[0] = nationality;
                country_idStr[0] = nationality_code;
            }
        });


        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Done commits the pending choice to tvNationality and country_id, but it does not
                // move the spinner's selected row.
                dialog.dismiss();
                tvNationality.setText(country[0]);
                country_id = country_idStr[0];
            }
        });

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
