/*
 * Takes a phone number and a country dial code and checks them. It then asks the server, through
 * ServiceHandler, to send a one-time code. On success it opens OTPVerificationActivity with the
 * number, the dial code, the returned OTP and the device coordinates read once at start-up. Two
 * local broadcast receivers feed it state from other screens; onCreate registers them and
 * onDestroy unregisters them. One receiver updates the dial code and the number's length filter.
 * The other supplies a previous number and a count of remaining seconds, which starts a countdown.
 * While that countdown runs, isSendOtp is false and a new request for the same number is refused
 * with a dialog.
 */
package com.tallavia.barberapp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallavia.barberapp.R;
import com.tallavia.barberapp.callback.ResponceCallback;
import com.tallavia.barberapp.model.Country;
import com.tallavia.barberapp.model.GeneralRes;
import com.tallavia.barberapp.services.ServiceHandler;
import com.tallavia.barberapp.utils.BarberUtils;
import com.tallavia.barberapp.utils.GPSTracker;

import java.util.ArrayList;

public class LoginActivity extends AppCompatActivity {

    @BindView(R.id.numberEditText)
    EditText numberEditText;
    @BindView(R.id.countryCodeText)
    TextView countryCodeText;
    @BindView(R.id.nextButton)
    ImageView nextButton;
    @BindView(R.id.tvErrorMSg)
    TextView tvErrorMSg;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.flagImage)
    ImageView flagImage;
    @BindView(R.id.tvsignUp)
    TextView tvsignUp;
    ArrayList<Country> countries = new ArrayList<>();
    String countryCode = "";
    String countryImage = "";
    /**
     * Coordinates stored as strings. They stay empty when no location was available in inIt and
     * are passed on unchanged to the verification screen.
     */
    Location currentLocation;
    String user_lat = "";
    String user_lon = "";
    GPSTracker tracker;
    /**
     * Seconds left before another code may be requested for previous_no. The value comes from the
     * timerData broadcast.
     */
    long min = 0;
    /**
     * True when a new code may be sent. It is cleared when a countdown starts and set again when
     * that countdown finishes.
     */
    boolean isSendOtp = true;
    String previous_no = "";
    CountDownTimer otpTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Both receivers listen on the local broadcast bus under the actions "updateCountryCode"
        // and "timerData".
        LocalBroadcastManager.getInstance(this).registerReceiver(updateCountryCode,
                new IntentFilter("updateCountryCode"));
        LocalBroadcastManager.getInstance(this).registerReceiver(timerData,
                new IntentFilter("timerData"));
        inIt();
    }
    BroadcastReceiver updateCountryCode = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.hasExtra("emoji")) {

            }

            if (intent.hasExtra("country_code")) {

                // onClick checks the label text, not the countryCode field, and sendOTP sends that
                // same label text.
                countryCodeText.setText(intent.getStringExtra("country_code"));
                countryCode = intent.getStringExtra("country_code");
                // Only Qatar's numbers are capped at their eight digits.
                numberEditText.setFilters(countryCode.equalsIgnoreCase("+974")
                        ? new InputFilter[]{new InputFilter.LengthFilter(8)} : new InputFilter[0]);
            }


        }
    };
    BroadcastReceiver timerData = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.hasExtra("time")) {

                String timerData = intent.getStringExtra("time");
                // previous_no is replaced even when the time extra is empty or not positive.
                previous_no = intent.getStringExtra("number");

                // Example: time "45" sets min to 45, blocks resends and starts a 45-second
                // countdown. A value of 0 or less leaves isSendOtp as it was.
                if (BarberUtils.checknullValue(timerData)) {
                    min = Long.parseLong(timerData);
                    if (min > 0) {
                        isSendOtp = false;
                        startTimer();

                    }


                }


            }


        }
    };
    private void startTimer() {
        Log.e("timerTime",min+"--");
        // The old timer is cancelled first, so a second broadcast restarts the countdown.
        // Otherwise two timers would run and the earlier onFinish would set isSendOtp too soon.
        if (otpTimer != null) {
            otpTimer.cancel();
        }
        // min is in seconds, so the timer runs for min * 1000 ms and ticks once per second. The
        // ticks only log; only onFinish changes state.
        otpTimer = new CountDownTimer(min * 1000, 1000) {

            public void onTick(long millisUntilFinished) {

                Log.e("TimeRemaining->",millisUntilFinished+"---");

            }

            public void onFinish() {

                isSendOtp = true;
            }
        }.start();
    }
    private void inIt() {

        countries = BarberUtils.loadAllCountriesJSON(LoginActivity.this);
        tracker = new GPSTracker(this);
        // The location is read only once here. If it is null, user_lat and user_lon stay empty
        // strings.
        currentLocation = tracker.getLocation();
        if (currentLocation != null) {
            user_lat = currentLocation.getLatitude() + "";
            user_lon = currentLocation.getLongitude() + "";
        }

        BarberUtils.changeStatusBar(this);
        // Every number starts with an 8-digit cap. The updateCountryCode receiver later keeps the
        // cap or removes it, depending on the dial code.
        numberEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        numberEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Errors clear as the user types, but only past one character. The empty-number
                // error clears at once, while a length or prefix error clears only when the text
                // reaches 8 characters. For example, with the 8-character error shown, typing the
                // eighth digit hides it and restores the line colour.
                if (charSequence.toString().length() > 1) {

                    if (tvErrorMSg.getText().toString().equalsIgnoreCase(getString(R.string.please_enter_phone_number))) {
                        tvErrorMSg.setVisibility(View.GONE);
                        line.setBackgroundColor(ContextCompat.getColor(LoginActivity.this, R.color.colorPrimaryDark));
                    } else {

                        if (charSequence.toString().length() >= 8) {
                            tvErrorMSg.setVisibility(View.GONE);
                            line.setBackgroundColor(ContextCompat.getColor(LoginActivity.this, R.color.colorPrimaryDark));
                        }

                    }


                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * Four ids share this handler. The flag group opens the country picker, back finishes the
     * screen, and next validates and sends. A click on line matches none of the branches.
     */
    @OnClick({R.id.flagGroup, R.id.line, R.id.backImage, R.id.nextButton})


    public void onClick(View v) {

        if (v.getId() == R.id.backImage) {
            finish();
        }

        if (v.getId() == R.id.flagGroup) {
            startActivity(new Intent(this, SelectCountryActivity.class));
        }

        if (v.getId() == R.id.nextButton ) {



            if (numberEditText.getText().toString().length() < 1) {
                line.setBackgroundColor(ContextCompat.getColor(this, R.color.color_red));
                tvErrorMSg.setVisibility(View.VISIBLE);
                tvErrorMSg.setText(getString(R.string.please_enter_phone_number));
            } else {

                // For +974 the number must be exactly 8 digits and start with 3, 5, 6 or 7. So
                // 55123456 passes, while 45123456 fails the prefix check. Any other dial code
                // needs at least 8 digits.
                if (countryCodeText.getText().toString().equalsIgnoreCase("+974")) {
                    if (numberEditText.getText().toString().length() != 8) {
                        line.setBackgroundColor(ContextCompat.getColor(this, R.color.color_red));
                        tvErrorMSg.setVisibility(View.VISIBLE);
                        tvErrorMSg.setText(getString(R.string.phone_number_should_be_8_characters));
                        return;
                    }

                    if (!numberEditText.getText().toString().startsWith("3") && !numberEditText.getText().toString().startsWith("5") && !numberEditText.getText().toString().startsWith("6") &&
                            !numberEditText.getText().toString().startsWith("7")) {
                        line.setBackgroundColor(ContextCompat.getColor(this, R.color.color_red));
                        tvErrorMSg.setVisibility(View.VISIBLE);
                        tvErrorMSg.setText(getString(R.string.phone_number_must_start_with));
                        return;
                    }

                } else {
                    if (numberEditText.getText().toString().length() < 8) {
                        line.setBackgroundColor(ContextCompat.getColor(this, R.color.color_red));
                        tvErrorMSg.setVisibility(View.VISIBLE);
                        tvErrorMSg.setText(getString(R.string.phone_number_should_be_greater_than_digits));
                        return;
                    }
                }

                // A resend is refused only when all three hold: a previous number is known, it
                // equals the typed number, and its countdown is still running. A different number
                // always goes on to sendOTP.
                if (BarberUtils.checknullValue(previous_no) && previous_no.equalsIgnoreCase(numberEditText.getText().toString()) && !isSendOtp){
                    BarberUtils.showDialog(this,getString(R.string.alert),getString(R.string.otp_timer_msg),getString(R.string.ok_str));
                }else {
                    BarberUtils.disableButton(nextButton);
                    sendOTP();
                }



            }

        }
    }

    private void sendOTP() {
        // The trimmed number is captured once, so the extra passed to the next screen matches what
        // was sent. The dial code, by contrast, is read from the label again when the reply
        // arrives.
        final String phone_number = numberEditText.getText().toString().trim();
        ServiceHandler.sendOTP(LoginActivity.this, phone_number, countryCodeText.getText().toString(), new ResponceCallback() {
            @Override
            public void onSuccess(Object obj) {
                if (obj instanceof GeneralRes) {
                    if (((GeneralRes) obj).isStatus()) {

                        // If the status is true but there is no data, there is no OTP to pass on.
                        // A generic toast is shown instead of opening verification.
                        if(((GeneralRes) obj).getData() != null) {
                            startActivity(new Intent(LoginActivity.this, OTPVerificationActivity.class)
                                    .putExtra("phone_number", phone_number)
                                    .putExtra("country_code", countryCodeText.getText().toString())
                                    .putExtra("otp", ((GeneralRes) obj).getData().getOtp())
                                    .putExtra("user_lat", user_lat)
                                    .putExtra("user_lon", user_lon));
                        }else {
                            Toast.makeText(LoginActivity.this, "Something went wrong! Please try again later.", Toast.LENGTH_SHORT).show();
                        }


                    } else {

                        // When the server refuses, the dialog shows the server's own title and
                        // message.
                        BarberUtils.showDialog(LoginActivity.this, ((GeneralRes) obj).getTitle(), ((GeneralRes) obj).getMessage(), getString(R.string.ok_str));

                    }
                }
            }

            @Override
            public void onFailure(String failure) {
                BarberUtils.showDialog(LoginActivity.this, getString(R.string.alert), failure, getString(R.string.ok_str));
            }
        });


    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1203 is handled. The +974 code gets a bundled flag drawable, and other
        // codes use the flag resource id from the result. Any exception, such as one from a null
        // data intent, is printed and then ignored.
        switch (requestCode) {
            case 1203:
                try {
                    if(data.getStringExtra("KEY_COUNTRY_ISD_CODE").equalsIgnoreCase("+974")){
                        flagImage.setImageResource(R.drawable.ic_flag_of_qatar);
                    } else {
                        flagImage.setImageResource(data.getIntExtra("KEY_COUNTRY_FLAG", 0));
                    }
                    countryCodeText.setText(data.getStringExtra("KEY_COUNTRY_ISD_CODE"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These calls pair with the registrations in onCreate. Without them the receivers would
        // keep referring to this activity's views after it is destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateCountryCode);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(timerData);

    }
}
