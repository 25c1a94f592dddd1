/*
 * Screen where the user sees and edits their notification preferences: two reminder channels, push
 * and email, and four promotional channels, push, email, text and phone call. On start it binds
 * the views, sets the toolbar, then fetches the saved flags and turns each switch on when its
 * server value is "1". Save reads the switches back as "1"/"0" strings. It refuses to send unless
 * at least one reminder channel and one promotional channel are on. After a successful update it
 * shows the server message and closes the screen after two seconds. A failed status with user
 * status code "404" logs the user out; any other failed status shows the server message in a
 * dialog.
 */
package com.tallavia.barberapp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallavia.barberapp.R;
import com.tallavia.barberapp.callback.DelayCallback;
import com.tallavia.barberapp.callback.ResponceCallback;
import com.tallavia.barberapp.model.BarbersRes;
import com.tallavia.barberapp.model.GeneralRes;
import com.tallavia.barberapp.model.NotificationSettingRes;
import com.tallavia.barberapp.model.UpdatedServicesRes;
import com.tallavia.barberapp.services.ServiceHandler;
import com.tallavia.barberapp.utils.BarberUtils;

/**
 * Views are injected by ButterKnife.bind in onCreate, so none of these fields may be touched
 * before that call.
 */
public class NotificationSettingsActivity extends AppCompatActivity {

    /**
     * Reminder switches; updateSettings needs at least one of pushBtn and emailBtn to be on.
     */
    @BindView(R.id.pushBtn)
    Switch pushBtn;
    @BindView(R.id.emailBtn)
    Switch emailBtn;
    /**
     * Promotional switches; updateSettings needs at least one of the four to be on.
     */
    @BindView(R.id.promotionalPushBtn)
    Switch promotionalPushBtn;
    @BindView(R.id.promotionalEmailBtn)
    Switch promotionalEmailBtn;
    @BindView(R.id.promotionalTextBtn)
    Switch promotionalTextBtn;
    @BindView(R.id.promotionalPhoneCallsBtn)
    Switch promotionalPhoneCallsBtn;
    @BindView(R.id.save_btn)
    TextView save_btn;
    @BindView(R.id.toolbartext)
    TextView toolbartext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_settings);

        // Binding must come before inIt() and loadNotificationSettings(), because both use the
        // bound switches and text views.
        ButterKnife.bind(this);

        inIt();
        loadNotificationSettings();

    }

    /**
     * Fills the switches from the server copy of the settings. Until the response arrives, the
     * switches keep whatever state the layout gives them.
     */
    private void loadNotificationSettings() {
        ServiceHandler.getNotificationSettingsApi(NotificationSettingsActivity.this, new ResponceCallback() {
            @Override
            public void onSuccess(Object object) {
                // Any result that is not a NotificationSettingRes is ignored, and the screen is
                // left as it is.
                if (object instanceof NotificationSettingRes) {
                    if (((NotificationSettingRes) object).isStatus()) {
                        // If the data is null, no switch is changed.
                        if (((NotificationSettingRes) object).getData() != null) {

                            // A switch is on only when its value is non-null and equals "1",
                            // ignoring case. For example, "1" turns it on, while "0", "true" or
                            // null turn it off.
                            if (BarberUtils.checknullValue(((NotificationSettingRes) object).getData().getPromo_email())
                                    && ((NotificationSettingRes) object).getData().getPromo_email().equalsIgnoreCase("1"))
                                promotionalEmailBtn.setChecked(true);
                            else promotionalEmailBtn.setChecked(false);

                            if (BarberUtils.checknullValue(((NotificationSettingRes) object).getData().getPromo_phone_call())
                                    && ((NotificationSettingRes) object).getData().getPromo_phone_call().equalsIgnoreCase("1"))

                                promotionalPhoneCallsBtn.setChecked(true);
                            else
                                promotionalPhoneCallsBtn.setChecked(false);

                            if (BarberUtils.checknullValue(((NotificationSettingRes) object).getData().getPromo_push_notification())
                                    && ((NotificationSettingRes) object).getData().getPromo_push_notification().equalsIgnoreCase("1"))

                                promotionalPushBtn.setChecked(true);
                            else
                                promotionalPushBtn.setChecked(false);

                            if (BarberUtils.checknullValue(((NotificationSettingRes) object).getData().getPromo_text_message())
                                    && ((NotificationSettingRes) object).getData().getPromo_text_message().equalsIgnoreCase("1"))

                                promotionalTextBtn.setChecked(true);
                            else
                                promotionalTextBtn.setChecked(false);

                            if (BarberUtils.checknullValue(((NotificationSettingRes) object).getData().getPromo_text_message())
                                    && ((NotificationSettingRes) object).getData().getPromo_text_message().equalsIgnoreCase("1"))

                                promotionalTextBtn.setChecked(true);
                            else
                                promotionalTextBtn.setChecked(false);

                            if (BarberUtils.checknullValue(((NotificationSettingRes) object).getData().getReminder_email())
                                    && ((NotificationSettingRes) object).getData().getReminder_email().equalsIgnoreCase("1"))
                                emailBtn.setChecked(true);
                            else
                                emailBtn.setChecked(false);

                            if (BarberUtils.checknullValue(((NotificationSettingRes) object).getData().getReminder_push_notification())
                                    && ((NotificationSettingRes) object).getData().getReminder_push_notification().equalsIgnoreCase("1"))
                                pushBtn.setChecked(true);
                            else
                                pushBtn.setChecked(false);
                        }
                    } else {
                        // User status code "404" ends the session through BarberUtils.logout; any
                        // other failure code shows the server message.
                        if (((NotificationSettingRes) object).getUser_status_code().equalsIgnoreCase("404")) {
                            BarberUtils.logout(NotificationSettingsActivity.this);
                        } else {
                            BarberUtils.showDialog(NotificationSettingsActivity.this, getString(R.string.alert), ((NotificationSettingRes) object).getMessage(), getString(R.string.ok_str));
                        }
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                save_btn.setVisibility(View.GONE);
                BarberUtils.showDialog(NotificationSettingsActivity.this, getString(R.string.alert), error, getString(R.string.ok_str));
            }
        });
    }

    /**
     * Screen setup that does not depend on the server: status bar styling, the toolbar title, and
     * showing the save button, which the shared toolbar layout apparently hides by default.
     */
    private void inIt() {
        BarberUtils.changeStatusBar(NotificationSettingsActivity.this);
        toolbartext.setText(getString(R.string.notifications));
        save_btn.setVisibility(View.VISIBLE);
    }

    /**
     * One handler serves both the back image and the save button; the clicked view's id decides
     * the action.
     */
    @OnClick({R.id.backImage, R.id.save_btn})
    public void onClick(View v) {

        if (v.getId() == R.id.backImage) {
            onBackPressed();
        }
        if (v.getId() == R.id.save_btn) {
            updateSettings(v);
        }
    }

    /**
     * Validates the switch states and posts them. v is the save button, kept final so the success
     * callback can anchor its message to it.
     */
    private void updateSettings(final View v) {

        String pushNotify;
        String emailNotify;

        String promotional_push;
        String promotional_email;
        String promotional_text;
        String promotional_call;
        // Each switch becomes "1" when checked and "0" otherwise, the same string form the load
        // step reads.
        if (pushBtn.isChecked()) pushNotify = "1";
        else pushNotify = "0";

        if (emailBtn.isChecked()) emailNotify = "1";
        else emailNotify = "0";

        if (promotionalPushBtn.isChecked()) promotional_push = "1";
        else promotional_push = "0";

        if (promotionalTextBtn.isChecked()) promotional_text = "1";
        else promotional_text = "0";

        if (promotionalEmailBtn.isChecked()) promotional_email = "1";
        else promotional_email = "0";

        if (promotionalPhoneCallsBtn.isChecked()) promotional_call = "1";
        else promotional_call = "0";

        // Reminder rule: with push and email both off, the error is shown next to the promotional
        // email switch and nothing is sent.
        if (pushNotify.equalsIgnoreCase("0") && emailNotify.equalsIgnoreCase("0")) {
            BarberUtils.showErrorMsg(NotificationSettingsActivity.this, promotionalEmailBtn, getString(R.string.please_select_atleast_one_reminders));
            return;
        }

        // Promotion rule: all four promotional values "0" blocks the save. Turning any single one
        // on, for example text alone, lets the request go out.
        if (promotional_push.equalsIgnoreCase("0") && promotional_email.equalsIgnoreCase("0")
                && promotional_call.equalsIgnoreCase("0") && promotional_text.equalsIgnoreCase("0")) {
            BarberUtils.showErrorMsg(NotificationSettingsActivity.this, promotionalEmailBtn, getString(R.string.please_select_atleast_one_promotions));
            return;
        } else {

            // The arguments follow a fixed order (push reminder, email reminder, then promotional
            // push, email, text and call), and the call must receive them in that order.
            ServiceHandler.updateNotificationSettingsApi(NotificationSettingsActivity.this, pushNotify, emailNotify, promotional_push, promotional_email, promotional_text, promotional_call, new ResponceCallback() {
                @Override
                public void onSuccess(Object object) {

                    if (object instanceof NotificationSettingRes) {
                        if (((NotificationSettingRes) object).isStatus()) {
                            BarberUtils.showErrorMsg(NotificationSettingsActivity.this, v, ((NotificationSettingRes) object).getMessage());
                            // The 2000 ms delay leaves the success message on screen before the
                            // activity finishes.
                            BarberUtils.makeDelay(2000, new DelayCallback() {
                                @Override
                                public void afterDelay() {
                                    NotificationSettingsActivity.this.finish();
                                }
                            });
                        } else {
                            // As in loading, a "404" user status code logs out, and other codes
                            // show the server message in a dialog.
                            if (((NotificationSettingRes) object).getUser_status_code().equalsIgnoreCase("404")) {
                                BarberUtils.logout(NotificationSettingsActivity.this);
                            } else {
                                BarberUtils.showDialog(NotificationSettingsActivity.this, getString(R.string.alert), ((NotificationSettingRes) object).getMessage(), getString(R.string.ok_str));
                            }
                        }
                    }
                }

                @Override
                public void onFailure(String error) {
                    BarberUtils.showDialog(NotificationSettingsActivity.this, getString(R.string.alert), error, getString(R.string.ok_str));
                }
            });
        }
    }
}
