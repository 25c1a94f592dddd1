/*
 * Lets the user choose between giving product feedback and reporting a bug, type up to 500
 * characters, and send the text to the server. onCreate inflates the layout, binds the views with
 * ButterKnife and then calls inIt, which has to run after binding because it uses the bound
 * fields. The chosen kind is held in report_type and report_type_text, which onClick updates and
 * submitFeeddback reads when it builds the request. A successful response shows its message and
 * closes the screen two seconds later.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallavia.barberapp.R;
import com.tallavia.barberapp.callback.DelayCallback;
import com.tallavia.barberapp.callback.ResponceCallback;
import com.tallavia.barberapp.model.UpdatedServicesRes;
import com.tallavia.barberapp.services.ServiceHandler;
import com.tallavia.barberapp.utils.BarberUtils;

public class FeedbackActivity extends AppCompatActivity {

    @BindView(R.id.ivFeeback)
    ImageView ivFeeback;
    @BindView(R.id.ivBug)
    ImageView ivBug;
    @BindView(R.id.tvFeedback)
    TextView tvFeedback;
    @BindView(R.id.tvReportBug)
    TextView tvReportBug;
    @BindView(R.id.etMore)
    EditText etMore;
    @BindView(R.id.toolbartext)
    TextView toolbartext;
    @BindView(R.id.tvRemainingTxt)
    TextView tvRemainingTxt;
    @BindView(R.id.layout)
    LinearLayout layout;
    /**
     * Code and label sent with the report ("1" for feedback, "2" for a bug). The defaults match
     * what tapping feedback sets, so submitting without choosing sends product feedback.
     */
    String report_type = "1", report_type_text = "Give product feedback";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        inIt();
    }

    private void inIt() {

        toolbartext.setText(getString(R.string.feedback_title));
        BarberUtils.changeStatusBar(FeedbackActivity.this);

        // setRawInputType changes only the input type reported to the keyboard, so the keyboard
        // shows a Done action rather than a newline key without changing how the field lays out
        // its text.
        etMore.setImeOptions(EditorInfo.IME_ACTION_DONE);
        etMore.setRawInputType(InputType.TYPE_CLASS_TEXT);

        // This 500 cap is the same number the counter below subtracts from, so the two must change
        // together.
        etMore.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});

        layout.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                BarberUtils.hideKeyboard(FeedbackActivity.this);
                // Returning false lets the layout's own touch handling carry on after the keyboard
                // is hidden.
                return false;
            }
        });

        // Shows how many of the 500 allowed characters are left
        etMore.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() > 0) {
                    // Example: with 12 characters typed this shows 488; the length filter keeps
                    // the text at 500 characters or fewer, so the value never drops below 0.
                    tvRemainingTxt.setText(String.valueOf(500 - etMore.getText().length()));
                } else {
                    tvRemainingTxt.setText("500");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
    }


    @OnClick({R.id.backImage, R.id.feedback, R.id.reportBug, R.id.submitFeedback})
    public void onClick(View v) {
        // The branches are separate ifs, but each tests a different id, so only one of them runs
        // for any of the four bound views; backImage leaves through onBackPressed.
        if (v.getId() == R.id.backImage) {
            onBackPressed();
        }
        if (v.getId() == R.id.feedback) {
            report_type = "1";
            report_type_text = "Give product feedback";
            // Selecting an option recolours both labels and swaps both icons, so the two options
            // always show opposite states.
            tvFeedback.setTextColor(ContextCompat.getColor(FeedbackActivity.this, R.color.colorPrimaryDark));
            tvReportBug.setTextColor(ContextCompat.getColor(FeedbackActivity.this, R.color.black));
            ivFeeback.setImageResource(R.drawable.ic_feedback_selected);
            ivBug.setImageResource(R.drawable.ic_bug_default);

        }
        if (v.getId() == R.id.reportBug) {
            report_type = "2";
            report_type_text = "Report a bug";
            tvFeedback.setTextColor(ContextCompat.getColor(FeedbackActivity.this, R.color.black));
            tvReportBug.setTextColor(ContextCompat.getColor(FeedbackActivity.this, R.color.colorPrimaryDark));
            ivFeeback.setImageResource(R.drawable.ic_feedback_default);
            ivBug.setImageResource(R.drawable.ic_bug_selected);
        }
        if (v.getId() == R.id.submitFeedback) {
            // Text made only of whitespace counts as empty, because it is trimmed both before this
            // check and before sending.
            if (etMore.getText().toString().trim().length() < 1) {
                BarberUtils.showErrorMsg(FeedbackActivity.this, v, getString(R.string.please_enter_some_feedback));
                return;
            }
            submitFeeddback(v);
        }
    }

    private void submitFeeddback(View v) {

        ServiceHandler.submitFeedbackApi(FeedbackActivity.this, report_type, etMore.getText().toString().trim(), report_type_text, new ResponceCallback() {
            @Override
            public void onSuccess(Object response) {
                // Responses of any other type fall through with no message shown.
                if (response instanceof UpdatedServicesRes) {
                    if (((UpdatedServicesRes) response).isStatus()) {
                        BarberUtils.showErrorMsg(FeedbackActivity.this, v, ((UpdatedServicesRes) response).getMessage());
                        // The two-second delay keeps the success message visible before finish
                        // closes the screen.
                        BarberUtils.makeDelay(2000, new DelayCallback() {
                            @Override
                            public void afterDelay() {
                                finish();
                            }
                        });
                    } else if (((UpdatedServicesRes) response).getUser_status_code().equalsIgnoreCase("404")) {
                        // Reached when status is false and the user status code equals "404",
                        // ignoring case; the user is logged out instead of being shown the
                        // message.
                        BarberUtils.logout(FeedbackActivity.this);
                    } else {
                        // Any other failed status shows the server's message in an alert dialog
                        // and keeps the screen open.
                        BarberUtils.showDialog(FeedbackActivity.this, getString(R.string.alert), ((UpdatedServicesRes) response).getMessage(), getString(R.string.ok_str));
                    }
                }
            }

            // Failures show the error in a dialog, and the user stays on the screen.
            @Override
            public void onFailure(String error) {
                BarberUtils.showDialog(FeedbackActivity.this, getString(R.string.alert), error, getString(R.string.ok_str));
            }
        });
    }
}
