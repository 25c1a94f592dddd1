/*
 * Lets a barber see the main and extra services that come from the server, set their prices and
 * turn home service on or off, then sends the changes back. onCreate binds the views. inIt
 * attaches two adapters to mainServicesList and extraServicesList. loadServices fills those lists
 * and reads the home service price bounds into min and max. The save and submit buttons both run
 * updateServices, which checks each selected price and the home service fee against min and max
 * before calling the update API. A service_type intent extra puts the screen in registration mode,
 * where a successful update goes on to BarberAccountDetailActivity instead of finishing.
 */
package com.tallavia.barberapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallavia.barberapp.R;
import com.tallavia.barberapp.adapter.SelectServicesAdapter;
import com.tallavia.barberapp.callback.ResponceCallback;
import com.tallavia.barberapp.model.ServicesModal;
import com.tallavia.barberapp.model.ServicesRes;
import com.tallavia.barberapp.model.UpdatedServicesRes;
import com.tallavia.barberapp.services.ServiceHandler;
import com.tallavia.barberapp.utils.AppConstant;
import com.tallavia.barberapp.utils.BarberUtils;
import com.tallavia.barberapp.utils.SharedPreferenceHelper;

import java.util.ArrayList;

public class ServicesActivity extends AppCompatActivity {

    @BindView(R.id.toolbartext)
    TextView toolbartext;
    @BindView(R.id.mainServicesRecyclerview)
    RecyclerView mainServicesRecyclerview;
    @BindView(R.id.extraServicesRecyclerview)
    RecyclerView extraServicesRecyclerview;
    @BindView(R.id.etHomeServicePrice)
    EditText etHomeServicePrice;
    @BindView(R.id.save_btn)
    TextView save_btn;
    @BindView(R.id.tvSubmitApplication)
    TextView tvSubmitApplication;
    @BindView(R.id.homeServiceSwitch)
    Switch homeServiceSwitch;
    @BindView(R.id.tvServiceText)
    TextView tvServiceText;

    /**
     * mainServicesAdapter and extraServicesAdapter are built in inIt over mainServicesList and
     * extraServicesList. loadServices adds to those same lists and calls notifyDataSetChanged, so
     * the lists must be filled in place and never reassigned.
     */
    SelectServicesAdapter mainServicesAdapter;
    SelectServicesAdapter homeServicesAdapter;
    SelectServicesAdapter extraServicesAdapter;
    ArrayList<ServicesModal> mainServicesList = new ArrayList<>();
    ArrayList<ServicesModal> homeServicesList = new ArrayList<>();
    ArrayList<ServicesModal> extraServicesList = new ArrayList<>();
    /**
     * Price bounds from the server's home service entry. updateServices applies them to every
     * selected service price and to the home service fee. They stay at their starting 0 when the
     * response has no home service entry.
     */
    int min = 0, max = 0;
    /**
     * Set only from the service_type intent extra. When present, the screen is in registration
     * mode, and "0" keeps the home service switch locked on.
     */
    String service_type;
    /**
     * Starts as an empty string rather than null, so the switch listener's equalsIgnoreCase call
     * works before loadServices answers. A successful load replaces it with the server's barber
     * type.
     */
    String barber_type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_services);
        ButterKnife.bind(this);

        // inIt must run before loadServices, because the load callback notifies the adapters that
        // inIt creates.
        inIt();

        loadServices();
    }

    private void loadServices() {
        // Fills the lists, builds the home service question text and sets the switch from the
        // server state. A "404" user status code logs the user out. A failure closes the screen.
        ServiceHandler.getUserServices(ServicesActivity.this, new ResponceCallback() {
            @Override
            public void onSuccess(Object result) {
                if (result instanceof ServicesRes) {
                    if (((ServicesRes) result).isStatus()) {
                        barber_type = ((ServicesRes) result).getBarber_type();
                        // Collects the main and then the extra service names into one string for
                        // the home service question. The first name is assigned alone while the
                        // string is still empty, and later names follow ", ", so Haircut then
                        // Shave gives "Haircut, Shave".
                        String servicesString = "";
                        if (((ServicesRes) result).getMain_service() != null) {
                            mainServicesList.addAll(((ServicesRes) result).getMain_service());
                            mainServicesAdapter.notifyDataSetChanged();
                            for (int i = 0; i < mainServicesList.size(); i++) {
                                if (BarberUtils.checknullValue(servicesString)) {
                                    servicesString = servicesString + ", " + mainServicesList.get(i).getService_name();
                                } else {
                                    servicesString = mainServicesList.get(i).getService_name();
                                }
                            }
                        }
                        // Extra service names go after the main ones in the same string.
                        if (((ServicesRes) result).getExtra_service() != null) {
                            extraServicesList.addAll(((ServicesRes) result).getExtra_service());
                            extraServicesAdapter.notifyDataSetChanged();

                            for (int i = 0; i < extraServicesList.size(); i++) {
                                if (BarberUtils.checknullValue(servicesString)) {
                                    servicesString = servicesString + ", " + extraServicesList.get(i).getService_name();
                                } else {
                                    servicesString = extraServicesList.get(i).getService_name();
                                }
                            }
                        }
                        // The question reads as the home_services_text string, a space, the joined
                        // names and a question mark.
                        tvServiceText.setText(getString(R.string.home_services_text) + " " + servicesString + "?");

                        if (((ServicesRes) result).getHome_service() != null) {
                            // Both bounds are parsed with Integer.parseInt, so they are whole QAR
                            // amounts.
                            min = Integer.parseInt(((ServicesRes) result).getHome_service().getService_min_price());
                            max = Integer.parseInt(((ServicesRes) result).getHome_service().getService_max_price());

                            // A status of "1" means the barber already offers home service. The
                            // saved fee is shown with the " QAR" suffix, which the text watcher
                            // leaves in place, and the switch is turned on.
                            if (((ServicesRes) result).getHome_service().getHome_service_status().equalsIgnoreCase("1")) {
                                etHomeServicePrice.setText(((ServicesRes) result).getHome_service().getHome_service_fee() + " QAR");
                                etHomeServicePrice.setVisibility(View.VISIBLE);
                                homeServiceSwitch.setChecked(true);
                            } else {
                                etHomeServicePrice.setVisibility(View.GONE);
                                homeServiceSwitch.setChecked(false);
                            }
                        }
                        // This override runs after the server state, so in registration mode "0"
                        // forces the switch on even when the server says home service is off.
                        // Otherwise a Freelancer barber type turns it on and shows the price field.
                        if (BarberUtils.checknullValue(service_type) && service_type.equalsIgnoreCase("0")) {
                            homeServiceSwitch.setChecked(true);
                            etHomeServicePrice.setVisibility(View.VISIBLE);
                        } else {
                            if (((ServicesRes) result).getBarber_type().equalsIgnoreCase("Freelancer")) {
                                homeServiceSwitch.setChecked(true);
                                etHomeServicePrice.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        if (((ServicesRes) result).getUser_status_code().equalsIgnoreCase("404")) {
                            BarberUtils.logout(ServicesActivity.this);
                        } else {
                            // Any other refused status shows the server message in an alert dialog
                            // and keeps the screen open.
                            BarberUtils.showDialog(ServicesActivity.this, getString(R.string.alert), ((ServicesRes) result).getMessage(), getString(R.string.ok_str));
                        }
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                Toast.makeText(ServicesActivity.this, msg, Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    /**
     * Runs once from onCreate, before any data arrives. It sets the toolbar title, picks the mode
     * from the intent, attaches both lists to their RecyclerViews, and installs the price field's
     * text watcher and the switch's click listener.
     */
    private void inIt() {
        toolbartext.setText(getString(R.string.services_title));
        BarberUtils.changeStatusBar(this);
        if (getIntent().hasExtra("service_type")) {
            service_type = getIntent().getStringExtra("service_type");//"0" means home services only
        } else {
            save_btn.setVisibility(View.VISIBLE);
            tvSubmitApplication.setVisibility(View.GONE);
        }

        mainServicesRecyclerview.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mainServicesAdapter = new SelectServicesAdapter(this, mainServicesList);
        mainServicesRecyclerview.setAdapter(mainServicesAdapter);

        extraServicesRecyclerview.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        extraServicesAdapter = new SelectServicesAdapter(this, extraServicesList);
        extraServicesRecyclerview.setAdapter(extraServicesAdapter);

        // In registration mode, "0" turns the switch on and shows the price field at once. The
        // load callback later applies the same rule again after reading the server state.
        if (BarberUtils.checknullValue(service_type)) {
            if (service_type.equalsIgnoreCase("0")) {
                homeServiceSwitch.setChecked(true);
                etHomeServicePrice.setVisibility(View.VISIBLE);
                Log.e("HomeService", "servicetype-" + etHomeServicePrice.getVisibility());
            }
        }

        // Keeps the " QAR" suffix on the home service price
        etHomeServicePrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each setText here fires afterTextChanged again. For example, typing 5 into an
                // empty field gives "5", which has no suffix, so "5 QAR" is set. The repeat call
                // then sees the suffix and puts the cursor at index 1, just before it.
                String input = editable.toString();

                if (input.length() > 0) {
                    if (!input.endsWith(" QAR")) {
                        String newText;
                        if (!(input.equals(input + " QAR"))) {
                            // Removing everything except digits and dots also repairs a partly
                            // deleted suffix: "5 QA" becomes "5", which is then set as "5 QAR".
                            newText = input.replaceAll("[^\\d.]", "");
                            etHomeServicePrice.setText(newText + " QAR");
                        } else {
                            etHomeServicePrice.setSelection(input.length() - " QAR".length());
                        }
                    } else {
                        etHomeServicePrice.setSelection(input.length() - " QAR".length());
                        // Deleting the number leaves just " QAR", which is cleared. The repeat
                        // call then sees an empty string and skips all checks.
                        if (input.equals(" QAR")) {
                            etHomeServicePrice.setText("");
                        }
                    }
                }
            }
        });

        // CompoundButton toggles its checked state before the click listener runs, so isChecked
        // here is already the new state. Registration with "0" and a Freelancer barber_type both
        // force the switch back on with a message; otherwise the switch follows the tap.
        homeServiceSwitch.setOnClickListener(view -> {
            Log.e("HomeService", "switch" + service_type);
            // The else branch for a non-"0" service_type and the outer else branch apply the same
            // Freelancer and on/off rules, so a change to one needs the same change in the other.
            if (BarberUtils.checknullValue(service_type)) {
                if (service_type.equalsIgnoreCase("0")) {
                    BarberUtils.showErrorMsg(this, view, "Freelancers are only allowed to provide home services");
                    homeServiceSwitch.setChecked(true);
                    etHomeServicePrice.setVisibility(View.VISIBLE);
                } else {
                    Log.e("HomeService", "switch" + homeServiceSwitch.isChecked());
                    if (barber_type.equalsIgnoreCase("Freelancer")) {
                        BarberUtils.showErrorMsg(this, view, "Freelancers are only allowed to provide home services");
                        homeServiceSwitch.setChecked(true);
                        etHomeServicePrice.setVisibility(View.VISIBLE);
                    } else {
                        if (homeServiceSwitch.isChecked()) {
                            homeServiceSwitch.setChecked(true);
                            etHomeServicePrice.setVisibility(View.VISIBLE);
                        } else {
                            homeServiceSwitch.setChecked(false);
                            // Turning home service off writes "0" to the price field. The text
                            // watcher turns it into "0 QAR", and updateServices sends the "0" as
                            // the fee while the switch is off.
                            etHomeServicePrice.setText("0");
                            etHomeServicePrice.setVisibility(View.GONE);
                            etHomeServicePrice.clearFocus();
                        }
                    }
                }
            } else {
                Log.e("HomeService", "switch" + homeServiceSwitch.isChecked());
                if (barber_type.equalsIgnoreCase("Freelancer")) {
                    BarberUtils.showErrorMsg(this, view, "Freelancers are only allowed to provide home services");
                    homeServiceSwitch.setChecked(true);
                    etHomeServicePrice.setVisibility(View.VISIBLE);
                } else {
                    if (homeServiceSwitch.isChecked()) {
                        homeServiceSwitch.setChecked(true);
                        etHomeServicePrice.setVisibility(View.VISIBLE);
                    } else {
                        homeServiceSwitch.setChecked(false);
                        etHomeServicePrice.setText("0");
                        etHomeServicePrice.setVisibility(View.GONE);
                        etHomeServicePrice.clearFocus();
                    }
                }
            }
        });
    }

    /**
     * Which of submit and save is visible depends on the mode set in inIt. What follows a
     * successful update depends on service_type, not on which button was tapped.
     */
    @OnClick({R.id.backImage, R.id.tvSubmitApplication, R.id.save_btn})
    public void onClick(View view) {
        if (view.getId() == R.id.backImage) {
            onBackPressed();
        }
        if (view.getId() == R.id.tvSubmitApplication) {
            updateServices(view);
        }
        if (view.getId() == R.id.save_btn) {
            updateServices(view);
        }
    }

    /**
     * Builds one list from both adapters, main items first. Each item has its main_service_status
     * and extra_service_status flags set to mark it as main or extra. The list is then validated
     * and sent.
     */
    private void updateServices(View view) {
        ArrayList<ServicesModal> servicesList = new ArrayList<>();
        for (int i = 0; i < mainServicesAdapter.getServicesList().size(); i++) {
            mainServicesAdapter.getServicesList().get(i).setMain_service_status("1");
            mainServicesAdapter.getServicesList().get(i).setExtra_service_status("0");
            servicesList.add(mainServicesAdapter.getServicesList().get(i));
        }

        for (int i = 0; i < extraServicesAdapter.getServicesList().size(); i++) {
            extraServicesAdapter.getServicesList().get(i).setExtra_service_status("1");
            extraServicesAdapter.getServicesList().get(i).setMain_service_status("0");
            servicesList.add(extraServicesAdapter.getServicesList().get(i));
        }
        // Only items whose service_status is "1" are checked. The loop stops at the first failure,
        // and pos keeps its index so one message names that service. With min 20 and max 200, the
        // prices "0.00", "250" and "10" fail as missing, over max and under min; "50" passes.
        boolean isValid = true;
        int pos = 0;
        boolean minStatus = true;
        // minStatus starts true and turns false on a low price. maxStatus starts false and turns
        // true on a high one.
        boolean maxStatus = false;
        for (int i = 0; i < servicesList.size(); i++) {
            if (servicesList.get(i).getService_status().equalsIgnoreCase("1")) {

            }
            if (servicesList.get(i).getService_status().equalsIgnoreCase("1") && (!BarberUtils.checknullValue(servicesList.get(i).getPrice()) || servicesList.get(i).getPrice().equalsIgnoreCase("0") || servicesList.get(i).getPrice().equalsIgnoreCase("0.00"))) {
                isValid = false;
                pos = i;
                break;
            } else if (servicesList.get(i).getService_status().equalsIgnoreCase("1")) {
                float f = Float.parseFloat(servicesList.get(i).getPrice().trim());
                if (f > max) {
                    maxStatus = true;
                    pos = i;
                    break;
                } else if (f < min) {
                    minStatus = false;
                    pos = i;
                    break;
                }
            }
        }
        // Errors are reported in this order: missing price, below min, above max. The max message
        // names the limit but not the service.
        if (!isValid) {
            BarberUtils.showErrorMsg(this, view, getString(R.string.please_enter_price_for) + " " + servicesList.get(pos).getService_name());
        } else if (!minStatus) {
            BarberUtils.showErrorMsg(this, view, getString(R.string.minimum_price) + " " + servicesList.get(pos).getService_name() + " " + getString(R.string.is) + " " + min + " QAR");
        } else if (maxStatus) {
            BarberUtils.showErrorMsg(this, view, getString(R.string.you_can_enter_price_upto) + " " + max + " QAR");
        } else {
            String home_service_status = "";
            // The fee is checked only while the switch is on. An empty, "0 QAR" or "0.00 QAR"
            // field asks for a price, a number outside min to max is refused, and a valid one sets
            // home_service_status to "1".
            if (homeServiceSwitch.isChecked()) {
                if (BarberUtils.checknullValue(etHomeServicePrice.getText().toString().trim()) && !etHomeServicePrice.getText().toString().trim().equalsIgnoreCase("0 QAR") && !etHomeServicePrice.getText().toString().trim().equalsIgnoreCase("0.00 QAR")) {
                    float f;
                    try {
                        // The suffix is removed before parsing. Text that is still not a number,
                        // such as a lone "." that the watcher turns into ". QAR", is reported as a
                        // missing price.
                        f = Float.parseFloat(etHomeServicePrice.getText().toString().replace(" QAR", "").trim());
                    } catch (NumberFormatException e) {
                        BarberUtils.showErrorMsg(this, view, getString(R.string.please_enter_price_for) + " " + getString(R.string.home_service));
                        return;
                    }
                    if (f < min) {
                        BarberUtils.showErrorMsg(this, view, getString(R.string.minimum_price) + " " + getString(R.string.home_service) + " " + getString(R.string.is) + " " + min + " QAR");
                        return;
                    } else if (f > max) {
                        BarberUtils.showErrorMsg(this, view, getString(R.string.you_can_enter_price_upto) + " " + max + " QAR");
                        return;
                    } else {
                        home_service_status = "1";
                    }
                } else {
                    BarberUtils.showErrorMsg(this, view, getString(R.string.please_enter_price_for) + " " + getString(R.string.home_service));
                    return;
                }
            } else {
                home_service_status = "0";
            }
            // The fee is sent as the field text without its suffix, whether or not the switch is
            // on, alongside home_service_status.
            ServiceHandler.updateServicesApi(this, servicesList, home_service_status, etHomeServicePrice.getText().toString().trim().replace(" QAR", ""), new ResponceCallback() {
                @Override
                public void onSuccess(Object result) {
                    if (result instanceof UpdatedServicesRes) {
                        if (((UpdatedServicesRes) result).isStatus()) {
                            // Save mode ends here with finish(). Registration mode goes on to
                            // the payout details, which then submit the application.
                            if (BarberUtils.checknullValue(service_type)) {
                                startActivity(new Intent(ServicesActivity.this, BarberAccountDetailActivity.class).putExtra("service_type", service_type));
                            } else {
                                finish();
                            }
                        } else {
                            // A "404" user status code logs out, as in loadServices. Other
                            // refusals show the server message and keep the screen open for
                            // corrections.
                            if (((UpdatedServicesRes) result).getUser_status_code().equalsIgnoreCase("404")) {
                                BarberUtils.logout(ServicesActivity.this);
                            } else {
                                BarberUtils.showErrorMsg(ServicesActivity.this, view, ((UpdatedServicesRes) result).getMessage());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(String msg) {
                    // A failed request only shows msg, leaving the screen and its entered prices
                    // in place for another attempt.
                    BarberUtils.showErrorMsg(ServicesActivity.this, view, msg);
                }
            });
        }
    }

    /**
     * Sends the registration with service_type. On success it stores "3" under USER_ROLE_ID and
     * opens SubmitApplicationActivity with the same service_type. A "404" user status code logs
     * out, and other refusals show the server message in a dialog.
     */
    private void submitApplication() {
        ServiceHandler.submitRegistrationFormApi(this, service_type, new ResponceCallback() {
            @Override
            public void onSuccess(Object result) {
                if (result instanceof UpdatedServicesRes) {
                    if (((UpdatedServicesRes) result).isStatus()) {
                        SharedPreferenceHelper.save(AppConstant.USER_ROLE_ID, "3");
                        startActivity(new Intent(ServicesActivity.this, SubmitApplicationActivity.class).putExtra("service_type", service_type));
                    } else {
                        if (((UpdatedServicesRes) result).getUser_status_code().equalsIgnoreCase("404")) {
                            BarberUtils.logout(ServicesActivity.this);
                        } else {
                            BarberUtils.showDialog(ServicesActivity.this, getString(R.string.alert), ((UpdatedServicesRes) result).getMessage(), getString(R.string.ok_str));
                        }
                    }
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }
}
