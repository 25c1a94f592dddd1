/*
 * Lets a barber enter bank payout details and choose which payment methods they accept (card, cash
 * or both), then saves them and submits the registration. In onCreate, inIt sets input limits and
 * the card switch listener, and getTermsData fills the toolbar, terms and description with text
 * from the server. Tapping done runs checkValidations and then saveBarberAccountDetailApi. Only a
 * successful save leads to submitApplication, which sends the service_type from the launching
 * intent. A successful submission stores a role id and opens SubmitApplicationActivity with the
 * same service_type.
 */
package com.tallavia.barberapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallavia.barberapp.R;
import com.tallavia.barberapp.callback.ResponceCallback;
import com.tallavia.barberapp.model.BarberPaymentTerms;
import com.tallavia.barberapp.model.UpdatedServicesRes;
import com.tallavia.barberapp.services.ServiceHandler;
import com.tallavia.barberapp.utils.AppConstant;
import com.tallavia.barberapp.utils.BarberUtils;
import com.tallavia.barberapp.utils.SharedPreferenceHelper;

public class BarberAccountDetailActivity extends AppCompatActivity {

    @BindView(R.id.toolbartext)
    TextView toolbartext;
    @BindView(R.id.tvBankAccount)
    EditText tvBankAccount;
    @BindView(R.id.tvAccountName)
    EditText tvAccountName;
    @BindView(R.id.tvIBAN)
    EditText tvIBAN;
    @BindView(R.id.tvAccountNumber)
    EditText tvAccountNumber;
    @BindView(R.id.creditCardBtn)
    Switch creditCardBtn;
    @BindView(R.id.cashOnServiceBtn)
    Switch cashOnServiceBtn;
    @BindView(R.id.backImage)
    ImageView backImage;
    @BindView(R.id.ivCash)
    ImageView ivCash;
    @BindView(R.id.tvTerms)
    TextView tvTerms;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tvSwiftCode)
    TextView tvSwiftCode;
    @BindView(R.id.creditCardLayout)
    RelativeLayout creditCardLayout;
    /**
     * Copied from the "service_type" intent extra in inIt and left empty if that extra is absent.
     * It is passed unchanged to the submission call and to the next screen.
     */
    String service_type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barber_account_detail);
        ButterKnife.bind(this);
        // inIt sets a default toolbar heading before getTermsData runs, and the terms response
        // replaces it with the server title when it arrives.
        inIt();
        getTermsData();
    }

    public void getTermsData(){

        // Failures are ignored, so the default heading from inIt and the terms views stay as they
        // were.
        ServiceHandler.getBarberPaymentTermsApi(this, new ResponceCallback() {
            @Override
            public void onFailure(String error) {

            }

            @Override
            public void onSuccess(Object response) {

                if (response instanceof BarberPaymentTerms){
                    // Each string goes through Html.fromHtml, so HTML markup from the server is
                    // rendered rather than shown as literal tags.
                    toolbartext.setText(Html.fromHtml(((BarberPaymentTerms) response).getData().getTitle()));
                    tvTerms.setText(Html.fromHtml(((BarberPaymentTerms) response).getData().getTerm_and_condition()));
                    title.setText(Html.fromHtml(((BarberPaymentTerms) response).getData().getDescription()));
                }
            }
        });

    }

    private void inIt() {
        BarberUtils.changeStatusBar(this);
        toolbartext.setText(getString(R.string.how_would_you_like_to_get_paid));
        if (getIntent().hasExtra("service_type")){
            service_type = getIntent().getStringExtra("service_type");
        }
        // These filters cap input at 34 characters for IBAN, 25 for account number and 15 for
        // swift code. setFilters replaces any filters the views already had. Minimum lengths are
        // checked separately in checkValidations.
        tvIBAN.setFilters(new InputFilter[]{new InputFilter.LengthFilter(34)});
        tvAccountNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});
        tvSwiftCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        // Checking the switch shows the bank detail layout and hides the cash image, and
        // unchecking does the reverse. The listener fires only on changes, so the starting
        // visibility comes from the layout.
        creditCardBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    creditCardLayout.setVisibility(View.VISIBLE);
                    ivCash.setVisibility(View.GONE);
                }else {
                    creditCardLayout.setVisibility(View.GONE);
                    ivCash.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnClick({R.id.tvDone, R.id.backImage,R.id.tvCreditCard})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvDone:
                if(checkValidations(v)){
                    saveBarberAccountDetailApi(v);
                }
                break;
            case R.id.backImage:
                finish();
                break;
            // Tapping the label toggles the switch, which fires the listener set in inIt and swaps
            // the visible layouts.
            case R.id.tvCreditCard:
                if (creditCardBtn.isChecked()) {
                    creditCardBtn.setChecked(false);
                }else {
                    creditCardBtn.setChecked(true);
                }
                break;
        }
    }

    private void saveBarberAccountDetailApi(View v) {
        // "2" = card and cash, "0" = card only, "1" = cash only
        String payment_mode = "";
        // The both-checked case must be tested first, or one of the single-switch branches would
        // match instead. If neither switch is on, the mode stays empty, but checkValidations
        // rejects that case before this method runs.
        if(creditCardBtn.isChecked() && cashOnServiceBtn.isChecked()){
            payment_mode = "2";
        }else if(creditCardBtn.isChecked()){
            payment_mode = "0";
        }else if(cashOnServiceBtn.isChecked()){
            payment_mode = "1";
        }

        // Every text field is sent trimmed. When only cash is selected, the bank fields are sent
        // unvalidated and may be empty.
        ServiceHandler.saveBarberAcountDetail(this, tvBankAccount.getText().toString().trim(),
                tvAccountName.getText().toString().trim(), tvIBAN.getText().toString().trim(),
                tvAccountNumber.getText().toString().trim(), payment_mode,tvSwiftCode.getText().toString().trim(),
                new ResponceCallback() {
                    @Override
                    public void onFailure(String error) {
                        BarberUtils.showDialog(BarberAccountDetailActivity.this, getString(R.string.alert), error, getString(R.string.ok_str));
                    }

                    @Override
                    public void onSuccess(Object response) {
                        // Only a true status starts the registration submission. A false status
                        // shows the server message against v, and a response of any other type is
                        // dropped without feedback.
                        if (response instanceof UpdatedServicesRes){
                            if(((UpdatedServicesRes) response).isStatus()){
                                submitApplication();
                            }else {
                                BarberUtils.showErrorMsg(BarberAccountDetailActivity.this, v,
                                        ((UpdatedServicesRes) response).getMessage());
                            }
                        }
                    }
                });
    }


    /**
     * Shows the message for the first failing rule against v and returns false, so one tap shows
     * at most one error. Bank fields are checked only when the card switch is on. All four text
     * fields must be non-empty, the trimmed account number must have at least 10 characters, and
     * the swift code must pass checknullValue and have at least 8. For example, "12345" passes the
     * empty check but fails the 10-character check.
     */
    private boolean checkValidations(View v) {
        if(creditCardBtn.isChecked()) {
            if (tvBankAccount.getText().toString().trim().length() < 1) {
                BarberUtils.showErrorMsg(this,v, getString(R.string.please_enter_bank_account));
                return false;
            }

            if (tvAccountName.getText().toString().trim().length() < 1) {
                BarberUtils.showErrorMsg(this,v, getString(R.string.please_enter_account_name));
                return false;
            }

            if (tvIBAN.getText().toString().trim().length() < 1) {
                BarberUtils.showErrorMsg(this,v, getString(R.string.please_enter_iban));
                return false;
            }

            if (tvAccountNumber.getText().toString().trim().length() < 1) {
                BarberUtils.showErrorMsg(this,v, getString(R.string.please_enter_account_number));
                return false;
            }

            if (tvAccountNumber.getText().toString().trim().length() < 10) {
                BarberUtils.showErrorMsg(this, v, getString(R.string.please_enter_valid_account_no));
                return false;
            }

            if (!BarberUtils.checknullValue(tvSwiftCode.getText().toString().trim())) {
                BarberUtils.showErrorMsg(this, v, getString(R.string.please_enter_swift_code));
                return false;
            }

            if (tvSwiftCode.getText().toString().trim().length() < 8) {
                BarberUtils.showErrorMsg(this, v, getString(R.string.please_enter_valid_swift_code));
                return false;
            }
        }
        // Whatever the card checks found, at least one switch must be on, so having both off fails
        // here.
        if (creditCardBtn.isChecked() || cashOnServiceBtn.isChecked()) {

        }else{
            BarberUtils.showErrorMsg(this,v, getString(R.string.please_select_atleast_one_payment_method));
            return false;
        }

        return true;
    }

    private void submitApplication() {
        ServiceHandler.submitRegistrationFormApi(this, service_type, new ResponceCallback() {
            @Override
            public void onFailure(String error) {
                BarberUtils.showDialog(BarberAccountDetailActivity.this, getString(R.string.alert), error, getString(R.string.ok_str));
            }

            @Override
            public void onSuccess(Object response) {
                if (response instanceof UpdatedServicesRes){
                    if (((UpdatedServicesRes) response).isStatus()){
                        // The role id is saved before the next screen starts. This activity is not
                        // finished, so pressing back returns to it.
                        SharedPreferenceHelper.save(AppConstant.USER_ROLE_ID, "3");
                        startActivity(new Intent(BarberAccountDetailActivity.this, SubmitApplicationActivity.class)
                                .putExtra("service_type", service_type));
                    }else {
                        // A user status code of "404" logs the user out instead of showing the
                        // server message.
                        if(((UpdatedServicesRes) response).getUser_status_code().equalsIgnoreCase("404")){
                            BarberUtils.logout(BarberAccountDetailActivity.this);
                        }else{
                            BarberUtils.showDialog(BarberAccountDetailActivity.this, getString(R.string.alert),
                                    ((UpdatedServicesRes) response).getMessage(), getString(R.string.ok_str));
                        }
                    }
                }
            }
        });
    }
}
