package com.tallavia.barberapp.activity;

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
import com.tallavia.barberapp.model.TermsRes;
import com.tallavia.barberapp.services.ServiceHandler;
import com.tallavia.barberapp.utils.AppConstant;
import com.tallavia.barberapp.utils.BarberUtils;
import com.tallavia.barberapp.utils.SharedPreferenceHelper;

/**
 * Shows the terms and conditions from the server, the twin of PrivacyPolicyActivity. Opened from
 * the profile by any user, guests too.
 */
public class TermsActivity extends AppCompatActivity {

    @BindView(R.id.tvContent)
    TextView tvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);
        ButterKnife.bind(this);
        BarberUtils.changeStatusBar(this);
        loadTerms();
    }

    private void loadTerms() {
        ServiceHandler.loadTermsData(this, new ResponceCallback() {
            @Override
            public void onSuccess(Object model) {
                if (!(model instanceof TermsRes)) return;
                TermsRes res = (TermsRes) model;
                if (res.isStatus() && res.getData() != null && res.getData().getDescription() != null) {
                    // Block tags leave trailing blank lines, which are trimmed.
                    tvContent.setText(BarberUtils.trimTrailingWhitespace(Html.fromHtml(res.getData().getDescription())));
                } else if ("404".equalsIgnoreCase(res.getUser_status_code())
                        && BarberUtils.checknullValue(SharedPreferenceHelper.get(AppConstant.USER_ID))) {
                    // Only a logged-in user has a session to lose; a guest just sees the message.
                    BarberUtils.logout(TermsActivity.this);
                } else {
                    BarberUtils.showDialog(TermsActivity.this, getString(R.string.alert), res.getMessage(), getString(R.string.ok_str));
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    @OnClick(R.id.backImage)
    public void onClick(View v) {
        onBackPressed();
    }
}
