package com.tallavia.barberapp.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tallavia.barberapp.R;
import com.tallavia.barberapp.utils.AppConstant;
import com.tallavia.barberapp.utils.BarberUtils;
import com.tallavia.barberapp.utils.SharedPreferenceHelper;

/**
 * The launcher. Without a stored USER_ID and API_TOKEN it opens the tutorial; otherwise it opens
 * MainActivity. A push tapped while the app was in the background arrives here with a "data"
 * bundle {booking_id, notification_type}, which is turned into the extras MainActivity reads;
 * a barber's shared link arrives as data.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        SharedPreferenceHelper.initialize(this);
        if (BarberUtils.checknullValue(SharedPreferenceHelper.get(AppConstant.USER_ID))
                && BarberUtils.checknullValue(SharedPreferenceHelper.get(AppConstant.API_TOKEN))) {
            startActivity(mainIntent());
        } else {
            startActivity(new Intent(this, TutorialActivity.class));
        }
        finish();
    }

    /**
     * MainActivity reads top-level extras: notification_type as a boolean opens the
     * notifications tab (what a foreground tap of types 11, 12, 14, 15 and 16 does), and
     * booking_id opens that booking. Type 13 needs nothing: MainActivity asks for the pending
     * ratings on every start.
     */
    private Intent mainIntent() {
        Intent main = new Intent(this, MainActivity.class);
        // CLEAR_TOP recreates a MainActivity already in the task, so onCreate sees these extras.
        main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle data = getIntent().getBundleExtra("data");
        if (data != null) {
            String type = data.getString("notification_type", "");
            String bookingId = data.getString("booking_id", "");
            if (type.equals("11") || type.equals("12") || type.equals("14") || type.equals("15") || type.equals("16")) {
                main.putExtra("notification_type", true);
            } else if (!type.equals("13") && BarberUtils.checknullValue(bookingId) && !bookingId.equals("0")) {
                main.putExtra("booking_id", bookingId);
                // MainActivity passes "from" on to BookingConfirmedActivity, as a foreground tap sends it.
                main.putExtra("from", "Bookings");
            }
        }
        // A deep link keeps its data; MainActivity logs it. A barber's shared link
        // (.../barber/<id>, the only link the manifest lets in) gives user_id, which opens that profile.
        main.setData(getIntent().getData());
        if (getIntent().getData() != null) {
            main.putExtra("user_id", getIntent().getData().getLastPathSegment());
        }
        return main;
    }
}
