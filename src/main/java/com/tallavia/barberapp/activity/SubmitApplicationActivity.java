package com.tallavia.barberapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallavia.barberapp.R;
import com.tallavia.barberapp.callback.ResponceCallback;
import com.tallavia.barberapp.model.SubmitRes;
import com.tallavia.barberapp.services.ServiceHandler;
import com.tallavia.barberapp.utils.BarberUtils;

/**
 * Thank-you page after the barber application is submitted (ServicesActivity,
 * BarberAccountDetailActivity). Extra "service_type": "0" freelancer, "4" salon barber. Done and
 * back both go to a fresh MainActivity as a barber, so the finished forms cannot be reopened.
 */
public class SubmitApplicationActivity extends AppCompatActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDescription)
    TextView tvDescription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_application);
        ButterKnife.bind(this);
        BarberUtils.changeStatusBar(this);
        // Until the server text arrives, the status line that Profile shows for this kind of
        // application: a salon is visited, a freelancer is reviewed.
        tvDescription.setText(getString("4".equals(getIntent().getStringExtra("service_type"))
                ? R.string.submitted_TALLAVIA_will_visit_barbershop_soon : R.string.submitted_currently_being_reviewed));
        loadContent();
    }

    private void loadContent() {
        ServiceHandler.submitBarberProfileContentApi(this, new ResponceCallback() {
            @Override
            public void onSuccess(Object model) {
                if (!(model instanceof SubmitRes)) return;
                SubmitRes res = (SubmitRes) model;
                if (res.isStatus() && res.getData() != null) {
                    if (BarberUtils.checknullValue(res.getData().getTitle())) {
                        tvTitle.setText(res.getData().getTitle());
                    }
                    if (BarberUtils.checknullValue(res.getData().getDescription())) {
                        tvDescription.setText(BarberUtils.trimTrailingWhitespace(Html.fromHtml(res.getData().getDescription())));
                    }
                } else if ("404".equalsIgnoreCase(res.getUser_status_code())) {
                    BarberUtils.logout(SubmitApplicationActivity.this);
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    @OnClick(R.id.tvDone)
    public void onClick(View v) {
        goHome();
    }

    @Override
    public void onBackPressed() {
        goHome();
    }

    private void goHome() {
        startActivity(new Intent(this, MainActivity.class)
                .putExtra("type", "Barber")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }
}
