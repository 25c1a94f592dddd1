/*
 * Shows a contact-support form where five switches pick a reason and a text box holds a message of
 * up to 500 characters. Submit sends both to the server through ServiceHandler. onCreate binds the
 * views and then calls inIt once. inIt sets up a live remaining-characters counter, hides the
 * keyboard when the root layout is touched, and adds listeners that keep at most one switch on.
 * sendUserFeedback turns the active switch into a fixed English reason string and checks that the
 * message is not blank. On a successful reply it shows the server's message and closes the screen
 * two seconds later.
 */
package com.tallavia.barberapp.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallavia.barberapp.R;
import com.tallavia.barberapp.callback.DelayCallback;
import com.tallavia.barberapp.callback.ResponceCallback;
import com.tallavia.barberapp.model.UpdatedServicesRes;
import com.tallavia.barberapp.services.ServiceHandler;
import com.tallavia.barberapp.utils.BarberUtils;

public class HelpActivity extends AppCompatActivity {

    @BindView(R.id.toolbartext)
    TextView toolbartext;
    @BindView(R.id.etMore)
    EditText etMore;
    /**
     * These are the five reason switches. Their checked-change listeners in inIt keep at most one
     * of them on, and sendUserFeedback reads them in a fixed order.
     */
    @BindView(R.id.somethingElseBtn)
    Switch somethingElseBtn;
    @BindView(R.id.paymentsRefundBtn)
    Switch paymentsRefundBtn;
    @BindView(R.id.tallaviaAccountBtn)
    Switch tallaviaAccountBtn;
    @BindView(R.id.becomeBarberBtn)
    Switch becomeBarberBtn;
    @BindView(R.id.reservationsBtn)
    Switch reservationsBtn;
    @BindView(R.id.layout)
    LinearLayout layout;
 /**
  * Shows how many of the 500 allowed characters are still free in etMore.
  */
 @BindView(R.id.tvRemainingTxt)
    TextView tvRemainingTxt;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        // Binding must come after setContentView so the layout views exist, and before inIt, which
        // uses every bound field.
        ButterKnife.bind(this);

        inIt();
    }

    private void inIt() {

        toolbartext.setText(getString(R.string.help_title));
        BarberUtils.changeStatusBar(this);


        // The 500 here and the 500 in the counter below must change together, or the remaining
        // count will not match the real limit.
        etMore.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
        etMore.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // With a plain text raw input type and no multi-line flag, the keyboard shows the Done
        // action set on the line above.
        etMore.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // Touching the root layout hides the keyboard. Returning false leaves the touch
        // unconsumed, so normal handling of that touch goes on.
        layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                BarberUtils.hideKeyboard(HelpActivity.this);
                return false;
            }
        });

        etMore.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The counter is 500 minus the current length. After typing 120 characters the
                // label reads 380, and emptying the box resets it to 500.
                if (charSequence.toString().length() > 0) {

                    tvRemainingTxt.setText(String.valueOf(500 - etMore.getText().length()));

                } else {
                    tvRemainingTxt.setText("500");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Turning any switch on turns the other four off. The setChecked(false) calls fire those
        // switches' listeners with isChecked false, which do nothing, so there is no loop. Turning
        // a switch off changes nothing else, so all five may be off at once.
        reservationsBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    becomeBarberBtn.setChecked(false);
                    tallaviaAccountBtn.setChecked(false);
                    paymentsRefundBtn.setChecked(false);
                    somethingElseBtn.setChecked(false);

                }
            }
        });
        becomeBarberBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    reservationsBtn.setChecked(false);
                    tallaviaAccountBtn.setChecked(false);
                    paymentsRefundBtn.setChecked(false);
                    somethingElseBtn.setChecked(false);
                }
            }
        });
        tallaviaAccountBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    reservationsBtn.setChecked(false);
                    becomeBarberBtn.setChecked(false);
                    paymentsRefundBtn.setChecked(false);
                    somethingElseBtn.setChecked(false);
                }
            }
        });
        paymentsRefundBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    reservationsBtn.setChecked(false);
                    becomeBarberBtn.setChecked(false);
                    tallaviaAccountBtn.setChecked(false);
                    somethingElseBtn.setChecked(false);
                }
            }
        });
        somethingElseBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    reservationsBtn.setChecked(false);
                    becomeBarberBtn.setChecked(false);
                    tallaviaAccountBtn.setChecked(false);
                    paymentsRefundBtn.setChecked(false);
                }
            }
        });

    }

    /**
     * The back arrow and the submit label share this handler, and each id is checked on its own.
     */
    @OnClick({R.id.backImage, R.id.tvSubmit})
    public void onClick(final View v) {
        if (v.getId() == R.id.backImage) {
            onBackPressed();
        }
        if (v.getId() == R.id.tvSubmit) {

            sendUserFeedback(v);
        }
    }

    private void sendUserFeedback(final View v) {

        String contact_reason = "";


        // The checked switch maps to the English reason text that is sent to the server. If no
        // switch is on, an error is shown and no request is made.
        if (reservationsBtn.isChecked()) {
            contact_reason = "Reservations";

        } else if (becomeBarberBtn.isChecked()) {
            contact_reason = "Becoming a Barber";

        } else if (tallaviaAccountBtn.isChecked()) {
            contact_reason = "My Tallavia Account";

        } else if (paymentsRefundBtn.isChecked()) {
            contact_reason = "Payments and Refunds";

        } else if (somethingElseBtn.isChecked()) {
            contact_reason = "It’s something else";
        } else {
            BarberUtils.showErrorMsg(this, v, getString(R.string.please_select_atleast_one_reason_of_contact));
            return;
        }


        // A message of only whitespace counts as empty, and it is the trimmed text that is sent.
        if (etMore.getText().toString().trim().length() < 1) {
            BarberUtils.showErrorMsg(this, v, getString(R.string.please_enter_some_info));
        } else {

            ServiceHandler.submitUserFeedbackApi(this, contact_reason, etMore.getText().toString().trim(), new ResponceCallback() {
                @Override
                public void onSuccess(Object obj) {
                    // A reply of any other type gets no response from the screen.
                    if (obj instanceof UpdatedServicesRes) {

                        if (((UpdatedServicesRes) obj).isStatus()) {
                            BarberUtils.showErrorMsg(HelpActivity.this, v, ((UpdatedServicesRes) obj).getMessage());
                            // The success message stays visible for 2000 ms before finish closes
                            // the screen.
                            BarberUtils.makeDelay(2000, new DelayCallback() {
                                @Override
                                public void afterDelay() {
                                    finish();

                                }
                            });

                        } else {

                            // When the status is false and the user status code is "404", the user
                            // is logged out. Any other refusal shows the server's message in an
                            // alert dialog.
                            if (((UpdatedServicesRes) obj).getUser_status_code().equalsIgnoreCase("404")) {
                                BarberUtils.logout(HelpActivity.this);
                            } else {
                                BarberUtils.showDialog(HelpActivity.this, getString(R.string.alert), ((UpdatedServicesRes) obj).getMessage(), getString(R.string.ok_str));
                            }

                        }
                    }
                }

                @Override
                public void onFailure(String failure) {
                    // The failure text from ServiceHandler is shown as given, in the same error
                    // view used for validation.
                    BarberUtils.showErrorMsg(HelpActivity.this, v, failure);

                }
            });

        }
    }
}
