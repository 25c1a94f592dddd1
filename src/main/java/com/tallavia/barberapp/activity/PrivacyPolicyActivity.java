/*
 * Shows the privacy policy screen. After the layout is inflated and bound, inIt colours the status
 * bar and loads a fixed web page into the web view, and the back image closes the screen.
 */
package com.tallavia.barberapp.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallavia.barberapp.R;
import com.tallavia.barberapp.callback.ResponceCallback;
import com.tallavia.barberapp.model.TermsRes;
import com.tallavia.barberapp.services.ServiceHandler;
import com.tallavia.barberapp.utils.BarberUtils;

public class PrivacyPolicyActivity extends AppCompatActivity {

    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.webview)
    WebView webview;


    /**
     * ButterKnife.bind must run after setContentView, so tvContent and webview exist before inIt
     * uses them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        ButterKnife.bind(this);
        inIt();
    }

    private void loadPrivacyPolicy() {
        ServiceHandler.getPrivacyPolicyApi(this, new ResponceCallback() {
            @Override
            public void onSuccess(Object responce) {
                if (responce instanceof TermsRes)
                {
                    Spanned sp=Html.fromHtml(((TermsRes) responce).getData().getDescription());
                    CharSequence description= BarberUtils.trimTrailingWhitespace(sp);
                    tvContent.setText(description);
                }
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    private void inIt() {
        BarberUtils.changeStatusBar(this);
        webview.loadUrl("https://www.salon-app.example/privacy-policy");
    }


    /**
     * Only backImage is bound here. Because it is the last case of the switch, no break is needed.
     */
    @OnClick(R.id.backImage)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backImage:
                onBackPressed();
        }
    }
}
