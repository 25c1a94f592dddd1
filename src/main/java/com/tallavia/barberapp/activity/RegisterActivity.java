/*
 * Lets a user choose how to register as a barber. Tapping the salon option opens a two-button
 * dialog: the left button searches existing barbershops and the right button starts registering a
 * new one. Tapping the freelancer option opens the personal-info screen with service_type set to
 * "0". A focus listener changes the freelancer image between its highlighted and default
 * drawables.
 */
package com.tallavia.barberapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallavia.barberapp.R;
import com.tallavia.barberapp.callback.DialogCallback;
import com.tallavia.barberapp.utils.BarberUtils;

public class RegisterActivity extends AppCompatActivity {

    @BindView(R.id.toolbartext)
    TextView toolbartext;
    @BindView(R.id.salonBarberImg)
    ImageView salonBarberImg;
    @BindView(R.id.freelancerImg)
    ImageView freelancerImg;
    @BindView(R.id.tvSalonBarber)
    TextView tvSalonBarber;
    @BindView(R.id.tvFreelancerBarber)
    TextView tvFreelancerBarber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        inIt();
    }

    /**
     * Runs after bind because it uses the bound toolbar text and option views.
     */
    private void inIt() {
        toolbartext.setText(getString(R.string.register_as_a_barber));
        BarberUtils.changeStatusBar(this);
        tvSalonBarber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                Log.e("barberFocus", b + "---");
                if (b)
                    salonBarberImg.setBackgroundResource(R.drawable.ic_saloon_barber_blue);
                else
                    salonBarberImg.setBackgroundResource(R.drawable.ic_saloon_barber_blue);
            }
        });
        // Shows the highlighted freelancer drawable while its label has focus and puts back the
        // default drawable when focus leaves.
        tvFreelancerBarber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                Log.e("freelancerFocus", b + "---");
                if (b)
                    freelancerImg.setBackgroundResource(R.drawable.ic_freelancer_barber);
                else
                    freelancerImg.setBackgroundResource(R.drawable.ic_freelancer_barber_default);
            }
        });
    }


    /**
     * One method handles three ids with separate if checks. The ids are distinct, so at most one
     * branch runs for a given click.
     */
    @OnClick({R.id.backImage, R.id.salonBarber, R.id.freelancerBarber})
    public void onClick(View v) {
        if (v.getId() == R.id.backImage)
            onBackPressed();

        // Neither dialog button finishes this activity, so pressing back from the opened screen
        // returns here.
        if (v.getId() == R.id.salonBarber)
            BarberUtils.showDoubleButtonDialog(this, getString(R.string.barbershop), getString(R.string.barbershop_dialog_msg), getString(R.string.search_existing), getString(R.string.new_barbershop), new DialogCallback() {
                @Override
                public void onLeftBtnClick() {
                    startActivity(new Intent(RegisterActivity.this, SearchBarbershopActivity.class));
                }

                @Override
                public void onRightBtnClick() {
                    startActivity(new Intent(RegisterActivity.this, RegisterBarbershopActivity.class));
                }
            });

        // service_type is passed as the string "0", not as a number, so the receiving screen must
        // read it as a string extra.
        if (v.getId() == R.id.freelancerBarber)
            startActivity(new Intent(this, Edit_personal_info.class).putExtra("service_type", "0"));
    }
}
