package com.tallavia.barberapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.iid.FirebaseInstanceId;
import com.tallavia.barberapp.R;
import com.tallavia.barberapp.callback.ResponceCallback;
import com.tallavia.barberapp.model.GeneralRes;
import com.tallavia.barberapp.model.LoginRes;
import com.tallavia.barberapp.model.UserData;
import com.tallavia.barberapp.services.ServiceHandler;
import com.tallavia.barberapp.utils.AppConstant;
import com.tallavia.barberapp.utils.BarberUtils;
import com.tallavia.barberapp.utils.SharedPreferenceHelper;

/**
 * Second login step. Started by LoginActivity with phone_number, country_code, otp, user_lat and
 * user_lon. The code typed here goes to the server, which checks it; on success the user's data is
 * stored and MainActivity opens as a new task. Resend waits for the time the server gives.
 */
public class OTPVerificationActivity extends AppCompatActivity {

    /**
     * Wait before a resend when the server gives none; LoginActivity does not pass on sendotp's
     * data.time.
     */
    static final long DEFAULT_WAIT = 60;

    @BindView(R.id.tvOtpInfo)
    TextView tvOtpInfo;
    @BindView(R.id.etOtp)
    EditText etOtp;
    @BindView(R.id.tvErrorMSg)
    TextView tvErrorMSg;
    @BindView(R.id.tvResend)
    TextView tvResend;

    String phone_number = "", country_code = "", user_lat = "", user_lon = "";
    /**
     * Seconds until a resend is allowed; LoginActivity gets it through "timerData" when this
     * screen closes.
     */
    long remaining = 0;
    CountDownTimer timer;
    boolean loggedIn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_verification);
        ButterKnife.bind(this);
        SharedPreferenceHelper.initialize(this);
        BarberUtils.changeStatusBar(this);
        phone_number = extra("phone_number");
        country_code = extra("country_code");
        user_lat = extra("user_lat");
        user_lon = extra("user_lon");
        tvOtpInfo.setText(getString(R.string.otp_sent_to) + " " + country_code + " " + phone_number);
        // An optional "time" extra (sendotp's data.time) sets the first wait.
        startTimer(seconds(extra("time")));
    }

    private String extra(String key) {
        String value = getIntent().getStringExtra(key);
        return value == null ? "" : value;
    }

    @OnClick({R.id.backImage, R.id.tvVerify, R.id.tvResend})
    public void onClick(View v) {
        if (v.getId() == R.id.backImage) {
            finish();
        } else if (v.getId() == R.id.tvVerify) {
            String otp = etOtp.getText().toString().trim();
            if (otp.isEmpty()) {
                showError(getString(R.string.please_enter_otp));
            } else if (otp.length() < 4) {
                showError(getString(R.string.please_enter_valid_otp));
            } else {
                tvErrorMSg.setVisibility(View.GONE);
                login(otp);
            }
        } else if (v.getId() == R.id.tvResend && remaining == 0) {
            resendOtp();
        }
    }

    private void showError(String msg) {
        tvErrorMSg.setText(msg);
        tvErrorMSg.setVisibility(View.VISIBLE);
    }

    private void login(String otp) {
        ServiceHandler.loginApi(this, phone_number, country_code, deviceToken(), otp, user_lat, user_lon, new ResponceCallback() {
            @Override
            public void onSuccess(Object model) {
                if (!(model instanceof LoginRes)) return;
                LoginRes res = (LoginRes) model;
                if (res.isStatus() && res.getData() != null) {
                    saveUser(res.getData());
                    loggedIn = true;
                    startActivity(new Intent(OTPVerificationActivity.this, MainActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    finish();
                } else {
                    showError(res.getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
                if (BarberUtils.checknullValue(msg)) showError(msg);
            }
        });
    }

    /**
     * Stores what the app reads later. The phone and dial code fall back to the ones typed at
     * login, and nulls are stored as "" so no caller meets a null.
     */
    private void saveUser(UserData user) {
        save(AppConstant.USER_ID, user.getId());
        save(AppConstant.API_TOKEN, user.getApi_token());
        save(AppConstant.FIRST_NAME, user.getFirst_name());
        save(AppConstant.LAST_NAME, user.getFamily_name());
        save(AppConstant.PHONE_NUMBER, BarberUtils.checknullValue(user.getPhone_number()) ? user.getPhone_number() : phone_number);
        save(AppConstant.COUNTRY_CODE, BarberUtils.checknullValue(user.getCountry_code()) ? user.getCountry_code() : country_code);
        save(AppConstant.USER_ROLE_ID, user.getUser_role_id());
        save(AppConstant.USER_STATUS, user.getProvider_status());
        save(AppConstant.EMAIL, user.getEmail());
        save(AppConstant.DOB, user.getDob());
        save(AppConstant.COUNTRY_ID, user.getCountry_id());
        save(AppConstant.COUNTRY_ISO, user.getCountry_iso());
        save(AppConstant.AREA_ZONE, user.getArea());
        save(AppConstant.STREET, user.getStreet());
        save(AppConstant.BUILDING_DETAILS, user.getBuilding());
    }

    private void save(String key, String value) {
        SharedPreferenceHelper.save(key, value == null ? "" : value);
    }

    /**
     * The FCM token, or "" where Firebase is not set up (getInstance throws then).
     */
    private String deviceToken() {
        try {
            String token = FirebaseInstanceId.getInstance().getToken();
            return token == null ? "" : token;
        } catch (Exception e) {
            return "";
        }
    }

    private void resendOtp() {
        ServiceHandler.resendOtp(this, phone_number, country_code, new ResponceCallback() {
            @Override
            public void onSuccess(Object model) {
                if (!(model instanceof GeneralRes)) return;
                GeneralRes res = (GeneralRes) model;
                if (res.isStatus()) {
                    etOtp.setText("");
                    tvErrorMSg.setVisibility(View.GONE);
                    startTimer(res.getData() != null ? seconds(res.getData().getTime()) : DEFAULT_WAIT);
                } else {
                    // A refusal for asking too soon carries the seconds still to wait.
                    if (res.getData() != null && BarberUtils.checknullValue(res.getData().getTime())) {
                        startTimer(seconds(res.getData().getTime()));
                    }
                    BarberUtils.showDialog(OTPVerificationActivity.this, res.getTitle(), res.getMessage(), getString(R.string.ok_str));
                }
            }

            @Override
            public void onFailure(String msg) {
                if (BarberUtils.checknullValue(msg)) showError(msg);
            }
        });
    }

    private long seconds(String time) {
        try {
            return Long.parseLong(time);
        } catch (Exception e) {
            return DEFAULT_WAIT;
        }
    }

    /**
     * Counts down on the Resend label; Resend works again at zero.
     */
    private void startTimer(long seconds) {
        if (timer != null) timer.cancel();
        remaining = seconds;
        showRemaining();
        timer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                remaining = (millisUntilFinished + 999) / 1000;
                showRemaining();
            }

            @Override
            public void onFinish() {
                remaining = 0;
                showRemaining();
            }
        }.start();
    }

    private void showRemaining() {
        if (remaining > 0) {
            tvResend.setText(String.format("%s %d:%02d", getString(R.string.resend_otp_in), remaining / 60, remaining % 60));
        } else {
            tvResend.setText(getString(R.string.resend_otp));
        }
    }

    /**
     * Leaving without logging in tells LoginActivity how long the same number must still wait.
     */
    @Override
    protected void onDestroy() {
        if (timer != null) timer.cancel();
        if (!loggedIn) {
            Intent intent = new Intent("timerData");
            intent.putExtra("time", String.valueOf(remaining));
            intent.putExtra("number", phone_number);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
        super.onDestroy();
    }
}
