/*
 * Runs the profile screen: the user's name, photo and app version, the barber approval status, an
 * availability switch, and links to other screens. onCreateView binds the views, registers a local
 * broadcast receiver that refreshes the name, sets up the switch and builds the permission
 * settings dialog. Each onResume, when a user id is stored, fetches the user's status from the
 * server; the response fills the views, saves the status and names to shared preferences, and sets
 * the upload size limit. The isFirst flag keeps switch changes made by code from reaching the
 * server. Tapping the photo runs a permission check, then the image picker, a size check against
 * that limit, and an upload, with isImageUpload keeping onResume from reloading over the preview.
 */
package com.tallavia.barberapp.fragments;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.ReturnMode;
import com.esafirm.imagepicker.model.Image;
import com.tallavia.barberapp.R;
import com.tallavia.barberapp.activity.AdditionalInfoActivity;
import com.tallavia.barberapp.activity.Edit_personal_info;
import com.tallavia.barberapp.activity.FeedbackActivity;
import com.tallavia.barberapp.activity.HelpActivity;
import com.tallavia.barberapp.activity.LoginActivity;
import com.tallavia.barberapp.activity.NotificationSettingsActivity;
import com.tallavia.barberapp.activity.PrivacyPolicyActivity;
import com.tallavia.barberapp.activity.RegisterActivity;
import com.tallavia.barberapp.activity.ScheduleActivity;
import com.tallavia.barberapp.activity.ServicesActivity;
import com.tallavia.barberapp.activity.TermsActivity;
import com.tallavia.barberapp.activity.TutorialActivity;
import com.tallavia.barberapp.callback.DialogCallback;
import com.tallavia.barberapp.callback.ResponceCallback;
import com.tallavia.barberapp.model.ImageUpload;
import com.tallavia.barberapp.model.UpdatedServicesRes;
import com.tallavia.barberapp.model.UserStatusRes;
import com.tallavia.barberapp.services.ServiceHandler;
import com.tallavia.barberapp.utils.AppConstant;
import com.tallavia.barberapp.utils.BarberUtils;
import com.tallavia.barberapp.utils.SharedPreferenceHelper;

import java.io.File;
import java.util.Calendar;

public class Profilefragment extends Fragment {
    /**
     * ButterKnife fills these view fields inside onCreateView. Until then they are null, and the
     * receiver and network callbacks below write to them without checking.
     */
    @BindView(R.id.editprofile)
    LinearLayout editprofile;
    @BindView(R.id.tvAppVersion)
    TextView tvAppVersion;
    @BindView(R.id.tvUsername)
    TextView tvUsername;
    @BindView(R.id.tvLogout)
    TextView tvLogout;
    @BindView(R.id.userimg)
    ImageView userimg;
    @BindView(R.id.tvProfileStatus)
    TextView tvProfileStatus;
    @BindView(R.id.registerBarber)
    RelativeLayout registerBarber;
    @BindView(R.id.editBarberProfile)
    RelativeLayout editBarberProfile;
    @BindView(R.id.personalinfo)
    RelativeLayout personalinfo;
    @BindView(R.id.availabilitySwitch)
    Switch availabilitySwitch;

    Uri userImage;
    /**
     * Stays true until the first status fetch finishes, with either success or failure, and is set
     * again while code resets the switch after a failed change. Until then the switch listener
     * ignores checks made by code, so loading the stored availability does not
     * send a status change back to the server.
     */
    boolean isFirst = true;
    /**
     * Set to true when the image picker opens and set back to false when the picker returns
     * without an upload or the upload finishes. While it is true, onResume() skips the status
     * refresh. Returning from the picker would otherwise reload the old server image over the
     * picked preview.
     */
    boolean isImageUpload = false;
    /**
     * The upload limit in whole megabytes, parsed from the status response. It stays 0 until a
     * status response supplies it, so any non-empty file is rejected before then.
     */
    int fileSize = 0;
    /**
     * Request code passed to requestPermissions in CheckPermission; onRequestPermissionsResult
     * acts only on results carrying this same code.
     */
    int REQUEST_PERMISSION = 101;


    /**
     * Rebuilds the displayed name from shared preferences whenever a local broadcast with the
     * action "refreshUserData" arrives. It does not call the server. Other screens can send this
     * broadcast after they save new names.
     */
    BroadcastReceiver refreshUserData = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String user_name = "";
            if (SharedPreferenceHelper.contains(AppConstant.FIRST_NAME)) {
                user_name = SharedPreferenceHelper.get(AppConstant.FIRST_NAME);
            }
            if (SharedPreferenceHelper.contains(AppConstant.LAST_NAME)) {
                // The last name is appended after a space, so first "Ana" and last "Ruiz" give
                // "Ana Ruiz"; with only a last name stored the text starts with a space.
                user_name = user_name + " " + SharedPreferenceHelper.get(AppConstant.LAST_NAME);
            }
            tvUsername.setText(user_name);
        }
    };

    /**
     * Used as the launcher for most activity starts in onClick; filled from the constructor or,
     * failing that, from getActivity() on the first click.
     */
    Context context;
    /**
     * Once set to true by a granted permission result, later permission results no longer open the
     * image picker on their own; the picker then opens through the CheckPermission path in
     * onClick.
     */
    boolean permissionsgrated = false;

    /**
     * Fragments recreated by the framework come through this constructor, which leaves context
     * null until onClick fills it.
     */
    public Profilefragment() {

    }

    /**
     * The activity-launch clicks use this stored context. With the no-argument constructor it
     * is null until the first click, which sets it to the host activity.
     */
    public Profilefragment(Context context) {
        this.context = context;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.profilefrag_layout, container, false);
        ButterKnife.bind(this, view);
        // The receiver is registered against the host activity here and unregistered in onDestroy,
        // so it keeps receiving while the fragment exists, even when its view is not shown.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(refreshUserData,
                new IntentFilter("refreshUserData"));
        inIt();
        // Only builds the permission-denied dialog and stores it in settingDialog; it is shown
        // later from onRequestPermissionsResult.
        showSettingsAlert();


        return view;
    }

    private void inIt() {

        String user_name = "";

        if (SharedPreferenceHelper.contains(AppConstant.FIRST_NAME)) {
            user_name = SharedPreferenceHelper.get(AppConstant.FIRST_NAME);
        }
        if (SharedPreferenceHelper.contains(AppConstant.LAST_NAME)) {
            user_name = user_name + " " + SharedPreferenceHelper.get(AppConstant.LAST_NAME);
        }
        // The version values are fixed literals here, not read from the installed package, so they
        // must be edited by hand to change what the screen shows.
        int versionCode = 6;
        String versionName = "1.5";
        Log.e("App version", versionName + "->" + versionCode + "---");
        // With these values the label reads the app_version string followed by " 1.5(6)".
        tvAppVersion.setText(getString(R.string.app_version) + " " + versionName + "(" + versionCode + ")");
        tvUsername.setText(user_name);

        // The listener is attached before any status has loaded. Every later setChecked call made
        // by code reaches it, so those calls rely on isFirst being true to avoid a server request.
        availabilitySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // User toggles arrive with isFirst false and are sent as "1" for checked and "0"
                // for unchecked.
                if (!isFirst) {
                    if (isChecked) {
                        changeUserAvailabilityStatus("1");
                    } else {
                        changeUserAvailabilityStatus("0");
                    }
                }
            }
        });

    }

    /**
     * Sends the new availability ("1" for on, "0" for off) together with today's date. When the
     * server rejects the change, it shows the message and resets the switch to the server's value.
     * isFirst is set during that reset, so the listener does not send it again.
     */
    private void changeUserAvailabilityStatus(String status) {

        // The request carries the current device date, formatted by BarberUtils.getdate.
        String date = BarberUtils.getdate(Calendar.getInstance().getTime());

        ServiceHandler.changeAvailabilityStatuspi(getActivity(), status, date, new ResponceCallback() {
            @Override
            public void onFailure(String msg) {
                isFirst = true;
                // Flips the switch back to the state before the attempt. A failed attempt to turn
                // availability on ("1") leaves the switch unchecked, and a failed "0" leaves it
                // checked.
                availabilitySwitch.setChecked(!status.equals("1"));
                isFirst = false;
                BarberUtils.showDialog(getActivity(), getString(R.string.alert), msg, getString(R.string.ok_str));
            }

            @Override
            public void onSuccess(Object object) {

                // A response that is not an UpdatedServicesRes, or one whose status is true,
                // leaves the switch as the user set it.
                if (object instanceof UpdatedServicesRes) {

                    if (!((UpdatedServicesRes) object).isStatus()) {
                        BarberUtils.showDialog(getActivity(), getString(R.string.alert), ((UpdatedServicesRes) object).getMessage(), getString(R.string.ok_str));

                        // isFirst is set while the switch is reset to the server's value, so the
                        // reset does not send another request.
                        isFirst = true;
                        // The server's available_status decides the reset: only "1", in any letter
                        // case, checks the switch and any other value unchecks it.
                        if (((UpdatedServicesRes) object).getAvailable_status().equalsIgnoreCase("1")) {
                            availabilitySwitch.setChecked(true);
                        } else {
                            availabilitySwitch.setChecked(false);
                        }
                        isFirst = false;
                    }
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

        // While an image pick or upload is in progress the whole refresh is skipped, including the
        // login or logout label update.
        if (!isImageUpload) {
            // A user id accepted by checknullValue counts as logged in: the button reads log out
            // and the server status is fetched. Otherwise it reads as a login button and no
            // request is made.
            if (BarberUtils.checknullValue(SharedPreferenceHelper.get(AppConstant.USER_ID))) {
                tvLogout.setText(getString(R.string.log_out));
                // Runs on every resume, so returning from any launched screen reloads status,
                // names, photo and availability from the server.
                getUserStatus();
            } else {
                tvLogout.setText(getString(R.string.loginStr));
            }
        }
    }

    private void getUserStatus() {


        // The response drives the whole profile area: visibility of the register and edit
        // sections, the status text and color, stored preferences, photo, name, upload limit and
        // switch state.
        ServiceHandler.serviceProviderStatus(getActivity(), new ResponceCallback() {
            @Override
            public void onFailure(String msg) {
                // A failed request still clears isFirst, so later user toggles are sent even
                // though the switch was never loaded from the server.
                isFirst = false;
            }

            @Override
            public void onSuccess(Object object) {

                if (object instanceof UserStatusRes) {
                    if (((UserStatusRes) object).isStatus()) {
                        // With a provider status present, the status and both names are saved
                        // first. The branches below then pick the visible section and the status
                        // message and save the status again.
                        if (BarberUtils.checknullValue(((UserStatusRes) object).getProvider_status())) {
                            SharedPreferenceHelper.save(AppConstant.USER_STATUS, ((UserStatusRes) object).getProvider_status());
                            SharedPreferenceHelper.save(AppConstant.FIRST_NAME, ((UserStatusRes) object).getFirst_name());
                            SharedPreferenceHelper.save(AppConstant.LAST_NAME, ((UserStatusRes) object).getFamily_name());

                            // Status "3" shows only the register entry and hides the barber
                            // profile editing section. The other known codes ("0", "1", "2", "4",
                            // "5") show the editing section with a message and color chosen per
                            // code.
                            if (((UserStatusRes) object).getProvider_status().equalsIgnoreCase("3")) {
                                registerBarber.setVisibility(View.VISIBLE);
                                editprofile.setVisibility(View.GONE);
                                SharedPreferenceHelper.save(AppConstant.USER_STATUS, "3");
                            } else if (((UserStatusRes) object).getProvider_status().equalsIgnoreCase("0")) {
                                registerBarber.setVisibility(View.GONE);
                                editprofile.setVisibility(View.VISIBLE);
                                tvProfileStatus.setText(getString(R.string.submitted_currently_being_reviewed));
                                tvProfileStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                                SharedPreferenceHelper.save(AppConstant.USER_STATUS, "0");
                            } else if (((UserStatusRes) object).getProvider_status().equalsIgnoreCase("1")) {
                                registerBarber.setVisibility(View.GONE);
                                editprofile.setVisibility(View.VISIBLE);
                                tvProfileStatus.setText(getString(R.string.approved_you_can_accept_bookings));
                                tvProfileStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.valid_code_color));
                                SharedPreferenceHelper.save(AppConstant.USER_STATUS, "1");
                            } else if (((UserStatusRes) object).getProvider_status().equalsIgnoreCase("2")) {
                                registerBarber.setVisibility(View.GONE);
                                editprofile.setVisibility(View.VISIBLE);

                                // For a declined profile the server's reject_content is parsed as
                                // HTML and trailing whitespace is trimmed. It is then appended
                                // after the declined message and " - "; without content only the
                                // declined message is shown.
                                if (BarberUtils.checknullValue(((UserStatusRes) object).getReject_content())) {
                                    Spanned html = Html.fromHtml(((UserStatusRes) object).getReject_content());
                                    CharSequence trimmed = BarberUtils.trimTrailingWhitespace(html);
                                    tvProfileStatus.setText(getString(R.string.declined_photo_not_clear) + " - " + trimmed);
                                } else {
                                    tvProfileStatus.setText(getString(R.string.declined_photo_not_clear));
                                }

                                tvProfileStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_red));
                                SharedPreferenceHelper.save(AppConstant.USER_STATUS, "2");
                            } else if (((UserStatusRes) object).getProvider_status().equalsIgnoreCase("4")) {
                                registerBarber.setVisibility(View.GONE);
                                editprofile.setVisibility(View.VISIBLE);
                                tvProfileStatus.setText(getString(R.string.submitted_TALLAVIA_will_visit_barbershop_soon));
                                tvProfileStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                                SharedPreferenceHelper.save(AppConstant.USER_STATUS, "4");
                            } else if (((UserStatusRes) object).getProvider_status().equalsIgnoreCase("5")) {
                                registerBarber.setVisibility(View.GONE);
                                editprofile.setVisibility(View.VISIBLE);
                                tvProfileStatus.setText(getString(R.string.submitted_with_an_email_to_admin));
                                tvProfileStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                                SharedPreferenceHelper.save(AppConstant.USER_STATUS, "5");
                            } else {
                                SharedPreferenceHelper.save(AppConstant.USER_STATUS, "3");
                            }
                        } else {
                            // A missing provider status is treated like "3": register is offered,
                            // editing is hidden and "3" is stored.
                            registerBarber.setVisibility(View.VISIBLE);
                            editprofile.setVisibility(View.GONE);
                            SharedPreferenceHelper.save(AppConstant.USER_STATUS, "3");
                        }
                        if (BarberUtils.checknullValue(((UserStatusRes) object).getUser_image())) {
                            // Loads the server image URL into the photo; the image_path argument
                            // below can replace it afterwards.
                            Glide.with(getActivity()).load(((UserStatusRes) object).getUser_image()).into(userimg);
                        }

                        // Here the name comes straight from the response, not from preferences, so
                        // it can differ from what the broadcast receiver builds when a part is
                        // missing.
                        tvUsername.setText(((UserStatusRes) object).getFirst_name() + " " + ((UserStatusRes) object).getFamily_name());

                        if (BarberUtils.checknullValue(((UserStatusRes) object).getUpload_size())) {
                            // The limit arrives as text such as "5mb"; removing "mb" leaves "5",
                            // so fileSize becomes 5, which onActivityResult compares as 5 * 1024 *
                            // 1024 = 5242880 bytes.
                            fileSize = Integer.parseInt(((UserStatusRes) object).getUpload_size().replace("mb", ""));
                        }

                        // The switch is set while isFirst is still true, so this load does not
                        // call changeUserAvailabilityStatus; with no user_available value the
                        // switch keeps its current state.
                        if (BarberUtils.checknullValue(((UserStatusRes) object).getUser_available())) {
                            if (((UserStatusRes) object).getUser_available().equalsIgnoreCase("1")) {
                                availabilitySwitch.setChecked(true);
                            } else {
                                availabilitySwitch.setChecked(false);
                            }
                        }

                        // An "image_path" passed in the fragment arguments is loaded after the
                        // server image, so when present it is the one the user sees.
                        if (getArguments() != null) {
                            String image_path = getArguments().getString("image_path");
                            if (BarberUtils.checknullValue(image_path)) {
                                Glide.with(getActivity()).load(image_path).into(userimg);
                            }
                        }

                        // From here on the switch listener treats changes as coming from the user.
                        // This is reached only when the response status is true.
                        isFirst = false;
                    } else {
                        // A false status with user code "404" logs the user out through
                        // BarberUtils.logout; any other code only shows the server message.
                        if (((UserStatusRes) object).getUser_status_code().equalsIgnoreCase("404")) {
                            BarberUtils.logout(getActivity());
                        } else {
                            BarberUtils.showDialog(getActivity(), getString(R.string.alert), ((UserStatusRes) object).getMessage(), getString(R.string.ok_str));
                        }
                    }
                }

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView and must use the same receiver instance.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshUserData);
    }

    @OnClick({R.id.tvTerms, R.id.tvPrivacyPolicy, R.id.editSchedule, R.id.editServices, R.id.notifications, R.id.tvLogout, R.id.giveFeedback, R.id.getHelp, R.id.userimg, R.id.personalinfo, R.id.registerBarber, R.id.editBarberProfile})
    public void onClick(View v) {
        // Covers fragments built with the no-argument constructor. getActivity() is used at click
        // time, when the fragment is attached.
        if (context == null) context = getActivity();
        switch (v.getId()) {

            case R.id.editBarberProfile:
                // The "from" extra tells the next screen it was opened from the profile; the same
                // key and value are passed to Edit_personal_info below.
                context.startActivity(new Intent(getActivity(), AdditionalInfoActivity.class).putExtra("from", "profile"));
                break;
            case R.id.editSchedule:
                context.startActivity(new Intent(getActivity(), ScheduleActivity.class));
                break;
            case R.id.editServices:
                context.startActivity(new Intent(getActivity(), ServicesActivity.class));
                break;
            case R.id.notifications:
                // Screens that need an account are opened only when a user id is stored. Otherwise
                // a login-required dialog is shown, where cancel does nothing and login restarts
                // at the tutorial and login screens.
                if (BarberUtils.checknullValue(SharedPreferenceHelper.get(AppConstant.USER_ID))) {
                    context.startActivity(new Intent(getActivity(), NotificationSettingsActivity.class));
                } else {
                    BarberUtils.showDoubleButtonDialog(getActivity(), getString(R.string.login_required), getString(R.string.login_required_msg), getString(R.string.cancelStr), getString(R.string.loginStr), new DialogCallback() {
                        @Override
                        public void onLeftBtnClick() {

                        }

                        @Override
                        public void onRightBtnClick() {
                            // finishAffinity closes this task's activities. Tutorial is then
                            // started before Login, so Login is on top and Back from it leads to
                            // the tutorial.
                            getActivity().finishAffinity();
                            startActivity(new Intent(getActivity(), TutorialActivity.class));
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        }
                    });
                }
                break;

            case R.id.personalinfo:
                if (BarberUtils.checknullValue(SharedPreferenceHelper.get(AppConstant.USER_ID))) {
                    Intent intent = new Intent(getActivity(), Edit_personal_info.class);
                    intent.putExtra("from", "profile");
                    // This case starts the activity through the fragment itself, not through the
                    // stored context.
                    startActivity(intent);
                } else {
                    BarberUtils.showDoubleButtonDialog(getActivity(), getString(R.string.login_required), getString(R.string.login_required_msg), getString(R.string.cancelStr), getString(R.string.loginStr), new DialogCallback() {
                        @Override
                        public void onLeftBtnClick() {

                        }

                        @Override
                        public void onRightBtnClick() {
                            getActivity().finishAffinity();
                            startActivity(new Intent(getActivity(), TutorialActivity.class));
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        }
                    });
                }
                break;
            case R.id.registerBarber:
                if (BarberUtils.checknullValue(SharedPreferenceHelper.get(AppConstant.USER_ID))) {
                    context.startActivity(new Intent(getActivity(), RegisterActivity.class));
                } else {
                    BarberUtils.showDoubleButtonDialog(getActivity(), getString(R.string.login_required), getString(R.string.login_required_msg), getString(R.string.cancelStr), getString(R.string.loginStr), new DialogCallback() {
                        @Override
                        public void onLeftBtnClick() {

                        }

                        @Override
                        public void onRightBtnClick() {
                            getActivity().finishAffinity();
                            startActivity(new Intent(getActivity(), TutorialActivity.class));
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        }
                    });
                }
                break;
            case R.id.getHelp:
                if (BarberUtils.checknullValue(SharedPreferenceHelper.get(AppConstant.USER_ID))) {
                    context.startActivity(new Intent(getActivity(), HelpActivity.class));
                } else {
                    BarberUtils.showDoubleButtonDialog(getActivity(), getString(R.string.login_required), getString(R.string.login_required_msg), getString(R.string.cancelStr), getString(R.string.loginStr), new DialogCallback() {
                        @Override
                        public void onLeftBtnClick() {

                        }

                        @Override
                        public void onRightBtnClick() {
                            getActivity().finishAffinity();
                            startActivity(new Intent(getActivity(), TutorialActivity.class));
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        }
                    });
                }
                break;
            case R.id.giveFeedback:
                if (BarberUtils.checknullValue(SharedPreferenceHelper.get(AppConstant.USER_ID))) {
                    context.startActivity(new Intent(getActivity(), FeedbackActivity.class));
                } else {
                    BarberUtils.showDoubleButtonDialog(getActivity(), getString(R.string.login_required), getString(R.string.login_required_msg), getString(R.string.cancelStr), getString(R.string.loginStr), new DialogCallback() {
                        @Override
                        public void onLeftBtnClick() {

                        }

                        @Override
                        public void onRightBtnClick() {
                            getActivity().finishAffinity();
                            startActivity(new Intent(getActivity(), TutorialActivity.class));
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        }
                    });
                }
                break;

            case R.id.tvLogout:
                // For a logged-in user this opens the logout confirmation; for a guest the button
                // shows the login label and goes straight to the tutorial and login screens
                // without a dialog.
                if (BarberUtils.checknullValue(SharedPreferenceHelper.get(AppConstant.USER_ID))) {
                    logout();
                } else {
                    getActivity().finishAffinity();
                    startActivity(new Intent(getActivity(), TutorialActivity.class));
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;

            case R.id.userimg:
                if (BarberUtils.checknullValue(SharedPreferenceHelper.get(AppConstant.USER_ID))) {
                    // When permissions are missing, CheckPermission has already sent the request
                    // and the picker is opened later from onRequestPermissionsResult instead of
                    // here.
                    if (CheckPermission()) {
                        pickProfileImage();
                    }
                } else {
                    BarberUtils.showDoubleButtonDialog(getActivity(), getString(R.string.login_required), getString(R.string.login_required_msg), getString(R.string.cancelStr), getString(R.string.loginStr), new DialogCallback() {
                        @Override
                        public void onLeftBtnClick() {

                        }

                        @Override
                        public void onRightBtnClick() {
                            getActivity().finishAffinity();
                            startActivity(new Intent(getActivity(), TutorialActivity.class));
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        }
                    });
                }
                break;
            case R.id.tvPrivacyPolicy:
                // The privacy policy and terms screens open without any login check.
                context.startActivity(new Intent(getActivity(), PrivacyPolicyActivity.class));
                break;
            case R.id.tvTerms:
                context.startActivity(new Intent(getActivity(), TermsActivity.class));
                break;

        }
    }

    private void pickProfileImage() {

        // The picker is created from this fragment, so its result comes back to this fragment's
        // onActivityResult.
        ImagePicker.create(this)
                .returnMode(ReturnMode.ALL) // set whether pick action or camera action should return immediate result or not
                .folderMode(true) // set folder mode
                .toolbarFolderTitle("Folder") // folder selection title
                .toolbarImageTitle("Tap to select") // image selection title
                .toolbarArrowColor(Color.BLACK) // Toolbar 'up' arrow color
                .includeVideo(false) // don't show videos in the image picker
                .single() // single mode
                .includeVideo(false)
                .limit(1) // max images can be selected
                .showCamera(true) // show camera or not
                .imageDirectory("Camera")   // captured image directory name
                .enableLog(false) // disabling log
                .start(); // start image picker activity
        // Set after start() so that the onResume that follows the picker does not reload the old
        // server photo; onActivityResult clears it again.
        isImageUpload = true;
    }

    private void logout() {
        // Nothing is sent until the user confirms; the left button only closes the dialog.
        BarberUtils.showDoubleButtonDialog(getActivity(), getString(R.string.logout), getString(R.string.logout_msg), getString(R.string.cancel_str), getString(R.string.logout_str), new DialogCallback() {
            @Override
            public void onLeftBtnClick() {

            }

            @Override
            public void onRightBtnClick() {
                ServiceHandler.logoutApi(getActivity(), new ResponceCallback() {
                    @Override
                    public void onFailure(String msg) {
                        BarberUtils.showDialog(getActivity(), getString(R.string.alert), msg, getString(R.string.ok_str));
                    }

                    @Override
                    public void onSuccess(Object object) {
                        if (object instanceof UpdatedServicesRes) {
                            // Only a successful logout response clears every stored preference and
                            // restarts at the tutorial. Tutorial is started before finishAffinity
                            // so the app still has a screen once the old activities close. A false
                            // status does nothing and shows nothing.
                            if (((UpdatedServicesRes) object).isStatus()) {
                                SharedPreferenceHelper.clearPref();
                                startActivity(new Intent(getActivity(), TutorialActivity.class));
                                getActivity().finishAffinity();
                            }
                        }
                    }
                });
            }
        });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cleared for every result, including the settings screen opened with request code 10, so
        // a cancelled pick lets the next onResume refresh again.
        isImageUpload = false;
        // Only results that belong to the image picker are handled; other request codes stop here.
        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {

            // The picker runs in single mode with limit 1, so the first image is the chosen one.
            Image fileUri = ImagePicker.getImages(data).get(0);

            File file = new File(fileUri.getPath());

            // The size is taken from the same file that is previewed and uploaded, in exact bytes.
            if (file.length() > (long) fileSize * 1024 * 1024) {
                // A file over the limit is neither previewed nor uploaded; for example a
                // 6291456-byte file against fileSize 5 (5242880 bytes) shows the message "Image
                // should be less than 5MB".
                BarberUtils.showErrorMsg(getActivity(), userimg, "Image should be less than " + fileSize + "MB");
            } else {
                Glide.with(getActivity()).load(fileUri.getPath()).into(userimg);
                // Set again before the upload so an onResume during the request keeps the local
                // preview instead of fetching the status.
                isImageUpload = true;
                // The local file path is wrapped as a Uri and handed to the upload request
                // unchanged.
                updateProfile(Uri.parse(fileUri.getPath()));
            }
        }
    }


    /**
     * When the server accepts the image and returns its URL, this loads the URL. isImageUpload is
     * cleared whenever the call finishes so that onResume() refreshes again. On failure, the
     * message is shown and the status is fetched again to restore the server image.
     */
    private void updateProfile(Uri profileData) {

        // ServiceHandler.updateProfileImage sends the picked file and reports back through this
        // callback, which also controls when the status refresh resumes.
        ServiceHandler.updateProfileImage(getActivity(), profileData, new ResponceCallback() {
            @Override
            public void onFailure(String msg) {
                isImageUpload = false;
                BarberUtils.showErrorMsg(getActivity(), userimg, msg);
                getUserStatus();
            }

            @Override
            public void onSuccess(Object object) {
                // The flag is cleared before the response is checked, so even a response with a
                // false status lets the next onResume refresh from the server.
                isImageUpload = false;

                if (object instanceof ImageUpload) {
                    if (((ImageUpload) object).isStatus()) {
                        if (BarberUtils.checknullValue(((ImageUpload) object).getData())) {

                            Glide.with(getActivity()).load(((ImageUpload) object).getData()).into(userimg);
                        }
                    }
                }
            }
        });
    }

    /**
     * Built once in showSettingsAlert during onCreateView; onRequestPermissionsResult shows this
     * same instance instead of creating new dialogs.
     */
    AlertDialog settingDialog;


    /**
     * Creates, without showing, a dialog that explains that camera permission was denied and
     * offers a button that opens this app's system settings page.
     */
    public void showSettingsAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.permission_denied));
        builder.setMessage(getString(R.string.camera_permission_denied));
        builder.setPositiveButton(getString(R.string.settings), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getActivity().getPackageName(), null));
                // The settings screen is opened for a result with code 10; onActivityResult then
                // only clears isImageUpload, because the picker does not claim that result.
                startActivityForResult(i, 10);
            }
        });
        settingDialog = builder.create();
        // Dismissal clears both guard flags, so a later denial can show the dialog again.
        settingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                settings_permissiondialoge = false;
                permissiondialoge = false;
            }
        });

    }

    /**
     * @return true if all permissions are already granted (or no runtime check is needed),
     * false when a runtime permission request has been made
     */

    public boolean CheckPermission() {
        //permission which needs to be grant

        final String[] permissions = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,

        };

        // Below Android 6.0 permissions are granted at install time, so no runtime request is made
        // and the picker can open at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            //Check for all granted permissions
            boolean checkallCheck_ = checkAllGrantedOrNot(permissions);
            if (!checkallCheck_) {
                // The request is made through the fragment, so the answer arrives in this
                // fragment's onRequestPermissionsResult with code 101.
                requestPermissions(permissions, REQUEST_PERMISSION);
                return false;

            } else {
                return true;

            }
        } else
            return true;
    }

    /**
     * @return true if all given permissions are already granted, else false
     */
    private boolean checkAllGrantedOrNot(String[] permissions) {
        // Every permission is checked with no early exit; one missing grant is enough to make the
        // result false, and an empty array gives true.
        boolean ret_ = true;

        //if any permission is not granted then ret_ will be false
        for (String s : permissions)
            if (!hasPermission(getActivity(), s))
                ret_ = false;

        return ret_;
    }

    /**
     * @return true if we already got the desired permission else return false
     */
    public boolean hasPermission(Context context, String permission) {

        // checkCallingOrSelfPermission returns PERMISSION_GRANTED or PERMISSION_DENIED, so any
        // state other than granted counts as missing.
        int res = context.checkCallingOrSelfPermission(permission);
        return res == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Flags that stop the settings dialog from being shown more than once for one request. Both
     * are cleared when the dialog is dismissed.
     */
    boolean permissiondialoge = false, settings_permissiondialoge = false;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results with any other request code are left to the superclass.
        if (requestCode == REQUEST_PERMISSION) {
            Log.e("TAG", "onRequestPermissionsResult: " );
            // Each entry of grantResults is handled separately, so one request can both open the
            // picker for a granted entry and show the settings dialog for a denied one.
            for (int grant : grantResults) {
                if (grant == PackageManager.PERMISSION_GRANTED) {
                    // This second check also covers INTERNET along with the three requested
                    // permissions, and the picker opens only when all four are granted.
                    final String[] permissions_ = new String[]{
                            Manifest.permission.INTERNET,
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,

                    };

                    // Guards against opening the picker once for each granted entry: after the
                    // first full check succeeds, permissionsgrated stays true.
                    if (!permissionsgrated) {

                        boolean checkallCheck_ = checkAllGrantedOrNot(permissions_);
                        if (checkallCheck_) {
                            permissionsgrated = true;
                            pickProfileImage();
                        }
                    }

                } else {
                    Log.e("OnRequestResult", "fdsgg");

                    // When none of the three permissions would show a rationale (for example after
                    // "don't ask again"), the settings dialog is shown so the user can grant them
                    // in system settings.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                            Manifest.permission.CAMERA) &&

                            !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                                    Manifest.permission.READ_EXTERNAL_STORAGE) &&

                            !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                        // Each branch has its own flag, but both show the same settings dialog and
                        // each flag is cleared again on dismiss.
                        if (!settings_permissiondialoge) {


                            settings_permissiondialoge = true;
                            if (settingDialog != null) {
                                if (!settingDialog.isShowing()) settingDialog.show();
                            }
                        }
                    } else {

                        // A denial where a rationale would still be shown also ends in the
                        // settings dialog, guarded by permissiondialoge.
                        if (!permissiondialoge) {
                            permissiondialoge = true;
                            {
                                if (settingDialog != null) {
                                    if (!settingDialog.isShowing()) settingDialog.show();
                                }
                            }
                        }
                    }


                }
            }
        }
    }
}
