/*
 * Lets a barber fill in and save extra profile data: an about text, up to three languages, four
 * document images, a photo gallery and an Instagram code. onCreate starts three separate requests
 * for the language list, the saved profile and the Instagram token. Their callbacks fill shared
 * fields in any order, so saved languages are applied again after each of the first two arrives.
 * Every image pick goes through pick(), which records where the image belongs, starts ImagePicker
 * from a headless PickerFragment and gets the result back in onPicked. save() checks the required
 * fields, gathers the gallery paths, sends everything in one request, then either opens
 * ScheduleActivity or finishes.
 */
package com.tallavia.barberapp.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.ReturnMode;
import com.esafirm.imagepicker.model.Image;
import com.tallavia.barberapp.R;
import com.tallavia.barberapp.adapter.ImagesAdapter;
import com.tallavia.barberapp.callback.ResponceCallback;
import com.tallavia.barberapp.model.AdditionalImage;
import com.tallavia.barberapp.model.AdditionalInfo;
import com.tallavia.barberapp.model.AdditionalInfoRes;
import com.tallavia.barberapp.model.GeneralRes;
import com.tallavia.barberapp.model.InstagramRes;
import com.tallavia.barberapp.model.LanguageRes;
import com.tallavia.barberapp.services.ServiceHandler;
import com.tallavia.barberapp.utils.BarberUtils;
import com.tallavia.barberapp.utils.InstagramApp;
import com.tallavia.barberapp.utils.InstagramDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The barber's additional profile: about text, three languages, Qatar ID front and back, passport,
 * health certificate, a gallery and an Instagram link. Opened in the registration chain with
 * "service_type" (setupSchedule saves and goes on to ScheduleActivity), or from the profile with
 * "from"="profile" (save_btn saves and closes). Documents the server marks locked ("1") can't be
 * changed.
 */
public class AdditionalInfoActivity extends AppCompatActivity implements ImagesAdapter.Listener {

    /**
     * Values for pickTarget, which tells onPicked where a picked image goes. The four document
     * targets ignore pickSlot; GALLERY uses it as the list index to replace or append at.
     */
    static final int FRONT = 1, BACK = 2, PASSPORT = 3, HEALTH = 4, GALLERY = 5;
    /**
     * Used both as the input filter's cap and as the base of the remaining counter, so 480 typed
     * characters show 20.
     */
    static final int ABOUT_MAX = 500;
    /**
     * No Instagram app is registered for this build; the id goes into the authorize URL.
     */
    static final String INSTAGRAM_CLIENT_ID = "INSTAGRAM_APP_ID";

    /**
     * Injected by ButterKnife.bind in onCreate; these fields are null until that call.
     */
    @BindView(R.id.toolbartext)
    TextView toolbartext;
    @BindView(R.id.tvRemainingTxt)
    TextView tvRemainingTxt;
    @BindView(R.id.imagesRecyclerview)
    RecyclerView imagesRecyclerview;
    @BindView(R.id.etAbout)
    EditText etAbout;
    @BindView(R.id.thirdLangSpinner)
    Spinner thirdLangSpinner;
    @BindView(R.id.secondLangSpinner)
    Spinner secondLangSpinner;
    @BindView(R.id.motherTongueSpinner)
    Spinner motherTongueSpinner;
    @BindView(R.id.qatarFrontId)
    ImageView qatarFrontId;
    @BindView(R.id.qatarBackId)
    ImageView qatarBackId;
    @BindView(R.id.passportImage)
    ImageView passportImage;
    @BindView(R.id.passportImageLabel)
    TextView passportImageLabel;
    @BindView(R.id.backIdLabel)
    TextView backIdLabel;
    @BindView(R.id.frontIDLabel)
    TextView frontIDLabel;
    @BindView(R.id.passportImageLayout)
    FrameLayout passportImageLayout;
    @BindView(R.id.backImageLayout)
    FrameLayout backImageLayout;
    @BindView(R.id.frontImageLayout)
    FrameLayout frontImageLayout;
    @BindView(R.id.removeBackIdImage)
    ImageView removeBackIdImage;
    @BindView(R.id.removeFrontIdImage)
    ImageView removeFrontIdImage;
    @BindView(R.id.removePassportImage)
    ImageView removePassportImage;
    @BindView(R.id.uplodImage)
    ImageView uplodImage;
    @BindView(R.id.uplodBackImage)
    ImageView uplodBackImage;
    @BindView(R.id.uplodPassportImage)
    ImageView uplodPassportImage;
    @BindView(R.id.tvInstagramConnect)
    TextView tvInstagramConnect;
    @BindView(R.id.instaImage)
    ImageView instaImage;
    @BindView(R.id.tvAboutLabel)
    TextView tvAboutLabel;
    @BindView(R.id.addMedia)
    TextView addMedia;
    @BindView(R.id.save_btn)
    TextView save_btn;
    @BindView(R.id.setupSchedule)
    TextView setupSchedule;
    @BindView(R.id.healthCertificateLabel)
    TextView healthCertificateLabel;
    @BindView(R.id.uploadhealthCertificateImage)
    ImageView uploadhealthCertificateImage;
    @BindView(R.id.healthCertificateLayout)
    FrameLayout healthCertificateLayout;
    @BindView(R.id.healthCertificateImage)
    ImageView healthCertificateImage;
    @BindView(R.id.removeHealthCertificateImage)
    ImageView removeHealthCertificateImage;

    /**
     * from picks which save button shows, and service_type is passed on to the save request and to
     * ScheduleActivity. extra() turns a missing value into "", and an empty instagramToken means
     * Instagram is not connected.
     */
    String from = "", service_type = "", instagramToken = "";
    /**
     * Documents picked on this screen. Null means unchanged: ServiceHandler then sends no part
     * and the server keeps what it has.
     */
    Uri frontId, backId, passport, healthId;
    /**
     * Whether the server already holds a front or back ID, which then needn't be picked again.
     */
    boolean frontOnServer, backOnServer;
    /**
     * Each flag is set only when the server's lock value is exactly "1". A locked document has its
     * remove button hidden, and onClick ignores taps on its pick views.
     */
    boolean frontLocked, backLocked, passportLocked, healthLocked;
    /**
     * Gallery for ImagesAdapter: the images, then one null entry that shows as the add tile.
     */
    ArrayList<AdditionalImage> images = new ArrayList<>();
    /**
     * Built over the images list itself, so changes made in place show up after
     * notifyDataSetChanged.
     */
    ImagesAdapter imagesAdapter;
    /**
     * Language names with the "Select" prompt at 0, and their ids beside them; the server keeps
     * the id.
     */
    ArrayList<String> languages = new ArrayList<>();
    /**
     * Runs index for index with languages, with "" at position 0, so selected() maps a spinner
     * position straight to an id.
     */
    ArrayList<String> languageIds = new ArrayList<>();
    /**
     * Saved language values from the profile, either an id or a name, since select() matches both.
     * They are kept so the selection can be applied once the list arrives.
     */
    String savedMother = "", savedSecond = "", savedThird = "";
    /**
     * Largest upload in MB from the server; 0 until it is known, meaning no check.
     */
    long maxUploadMb = 0;
    /**
     * Set by pick() and read by onPicked. The picker runs as another screen, so this activity may
     * be recreated before the result arrives; that is why these two values are saved in
     * onSaveInstanceState.
     */
    int pickTarget, pickSlot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_additional_info);
        ButterKnife.bind(this);
        BarberUtils.changeStatusBar(this);
        // Restores the pending pick target so a result that arrives after recreation still lands
        // in the right place.
        if (savedInstanceState != null) {
            pickTarget = savedInstanceState.getInt("pickTarget");
            pickSlot = savedInstanceState.getInt("pickSlot");
        }
        from = extra("from");
        service_type = extra("service_type");
        toolbartext.setText(getString(R.string.additional_info_title));
        // Any value other than "profile", including a missing extra, is treated as the
        // registration chain.
        boolean fromProfile = from.equalsIgnoreCase("profile");
        save_btn.setVisibility(fromProfile ? View.VISIBLE : View.GONE);
        setupSchedule.setVisibility(fromProfile ? View.GONE : View.VISIBLE);

        etAbout.setFilters(new InputFilter[]{new InputFilter.LengthFilter(ABOUT_MAX)});
        tvRemainingTxt.setText(String.valueOf(ABOUT_MAX));
        etAbout.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The length filter caps the text at ABOUT_MAX, so this count stays between 0 and
                // 500.
                tvRemainingTxt.setText(String.valueOf(ABOUT_MAX - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // All four document frames start hidden; showProfile or onPicked reveals the ones that
        // have an image.
        frontImageLayout.setVisibility(View.GONE);
        backImageLayout.setVisibility(View.GONE);
        passportImageLayout.setVisibility(View.GONE);
        healthCertificateLayout.setVisibility(View.GONE);

        imagesRecyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        imagesAdapter = new ImagesAdapter(this, this, images);
        imagesRecyclerview.setAdapter(imagesAdapter);
        // Adds the single add tile, so an empty gallery still offers a way to add a photo.
        keepAddTile();

        // A prompt entry at index 0 with an empty id, so position 0 means "no language" in
        // selected() and save().
        languages.add(getString(R.string.select_language));
        languageIds.add("");
        // Gives the spinners adapters that hold only the prompt, so they work before the list
        // request returns.
        setLanguageAdapters();
        // These three requests run independently and may complete in any order.
        loadLanguages();
        loadProfile();
        loadInstagramToken();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("pickTarget", pickTarget);
        outState.putInt("pickSlot", pickSlot);
    }

    private String extra(String key) {
        String value = getIntent().getStringExtra(key);
        return value == null ? "" : value;
    }

    private void setLanguageAdapters() {
        for (Spinner spinner : new Spinner[]{motherTongueSpinner, secondLangSpinner, thirdLangSpinner}) {
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_item_layout, languages);
            adapter.setDropDownViewResource(R.layout.dropdown_item_layout);
            spinner.setAdapter(adapter);
        }
    }

    private void loadLanguages() {
        ServiceHandler.getLanguageListApi(this, new ResponceCallback() {
            @Override
            public void onSuccess(Object model) {
                // A failed, empty or unexpected response leaves only the prompt in the spinners.
                if (model instanceof LanguageRes && ((LanguageRes) model).isStatus() && ((LanguageRes) model).getData() != null) {
                    for (LanguageRes.Language language : ((LanguageRes) model).getData()) {
                        languages.add(language.getName());
                        languageIds.add(language.getId());
                    }
                    // Fresh adapters show the added names. The saved choices are then applied, in
                    // case the profile arrived before the list.
                    setLanguageAdapters();
                    selectLanguages();
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    /**
     * Called when the list and when the profile arrive; the later call selects.
     */
    private void selectLanguages() {
        select(motherTongueSpinner, savedMother);
        select(secondLangSpinner, savedSecond);
        select(thirdLangSpinner, savedThird);
    }

    private void select(Spinner spinner, String saved) {
        // Starts at 1 to skip the prompt. A saved value matches an id exactly or a name ignoring
        // case. If nothing matches, the spinner keeps its current selection.
        for (int i = 1; i < languages.size(); i++) {
            if (languageIds.get(i).equals(saved) || languages.get(i).equalsIgnoreCase(saved)) {
                spinner.setSelection(i);
                return;
            }
        }
    }

    private String selected(Spinner spinner) {
        int position = spinner.getSelectedItemPosition();
        // Position 0 is the prompt, so no choice gives "". For example, position 3 returns
        // languageIds.get(3).
        return position > 0 ? languageIds.get(position) : "";
    }

    private void loadProfile() {
        ServiceHandler.loadProfileData(this, new ResponceCallback() {
            @Override
            public void onSuccess(Object model) {
                if (!(model instanceof AdditionalInfoRes)) return;
                AdditionalInfoRes res = (AdditionalInfoRes) model;
                if (res.isStatus()) {
                    // The upload limit is read even when data is null, so onPicked can still check
                    // image sizes.
                    maxUploadMb = megabytes(res.getMax_upload_filesize());
                    if (res.getData() != null) showProfile(res.getData());
                } else if ("404".equalsIgnoreCase(res.getUser_status_code())) {
                    BarberUtils.logout(AdditionalInfoActivity.this);
                } else {
                    BarberUtils.showDialog(AdditionalInfoActivity.this, getString(R.string.alert), res.getMessage(), getString(R.string.ok_str));
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    /**
     * "5", "5mb" or "5 MB" all give 5.
     */
    private long megabytes(String size) {
        try {
            // Every non-digit is dropped before parsing. A null size, or one with no digits,
            // throws and gives 0, which turns off the size check in onPicked.
            return Long.parseLong(size.replaceAll("[^0-9]", ""));
        } catch (Exception e) {
            return 0;
        }
    }

    private void showProfile(AdditionalInfo info) {
        // The about text is set only when checknullValue accepts the server's value; otherwise the
        // field is left as it is.
        if (BarberUtils.checknullValue(info.getAbout())) etAbout.setText(info.getAbout());
        savedMother = text(info.getUser_language());
        savedSecond = text(info.getSecond_language());
        savedThird = text(info.getThird_language());
        // Applies the saved languages now in case the list arrived first; if it has not,
        // loadLanguages applies them when it does.
        selectLanguages();

        frontLocked = "1".equals(info.getQtr_front_id_locked());
        backLocked = "1".equals(info.getQtr_back_id_locked());
        passportLocked = "1".equals(info.getPassport_locked());
        healthLocked = "1".equals(info.getHealth_certificate_locked());
        // Only the front and back sides record whether the server has a file, because only those
        // two are required by save().
        frontOnServer = showDocument(frontImageLayout, qatarFrontId, removeFrontIdImage, info.getQtr_front_id(), frontLocked);
        backOnServer = showDocument(backImageLayout, qatarBackId, removeBackIdImage, info.getQtr_back_id(), backLocked);
        showDocument(passportImageLayout, passportImage, removePassportImage, info.getPassport(), passportLocked);
        showDocument(healthCertificateLayout, healthCertificateImage, removeHealthCertificateImage, info.getHealth_certificate(), healthLocked);

        // The server's gallery replaces the local list. keepAddTile then strips any null entries
        // and appends the single add tile.
        images.clear();
        if (info.getAdditional_info() != null) images.addAll(info.getAdditional_info());
        keepAddTile();

        // The profile token is kept only if non-empty. loadInstagramToken may also set it, and
        // when both return one, the later callback wins.
        if (BarberUtils.checknullValue(info.getInstagram_token())) {
            instagramToken = info.getInstagram_token();
        }
        showInstagramState();
    }

    private String text(String value) {
        return value == null ? "" : value;
    }

    /**
     * Shows a document image, with its remove button unless locked. Returns whether there was one.
     */
    private boolean showDocument(FrameLayout layout, ImageView image, ImageView remove, String path, boolean locked) {
        // An empty path hides the frame and reports that there is no document.
        if (!BarberUtils.checknullValue(path)) {
            layout.setVisibility(View.GONE);
            return false;
        }
        layout.setVisibility(View.VISIBLE);
        // A locked document keeps its image visible but loses its remove button.
        remove.setVisibility(locked ? View.GONE : View.VISIBLE);
        Glide.with(this).load(path).into(image);
        return true;
    }

    private void hideDocument(FrameLayout layout, ImageView image) {
        layout.setVisibility(View.GONE);
        // Clearing the drawable stops an old image from reappearing if the frame is shown again
        // before a new load.
        image.setImageDrawable(null);
    }

    /**
     * Drops empty entries and puts one add tile at the end.
     */
    private void keepAddTile() {
        // Removing every null first keeps exactly one add tile, however often this runs. For
        // example, [a, null, b] becomes [a, b, null].
        images.removeAll(Collections.singleton(null));
        images.add(null);
        imagesAdapter.notifyDataSetChanged();
    }

    private void loadInstagramToken() {
        ServiceHandler.getInstagramToken(this, new ResponceCallback() {
            @Override
            public void onSuccess(Object model) {
                if (model instanceof InstagramRes && ((InstagramRes) model).isStatus() && ((InstagramRes) model).getData() != null
                        && BarberUtils.checknullValue(((InstagramRes) model).getData().getInstagram_token())) {
                    instagramToken = ((InstagramRes) model).getData().getInstagram_token();
                    showInstagramState();
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    private void showInstagramState() {
        // The label depends only on whether instagramToken is non-empty.
        tvInstagramConnect.setText(getString(BarberUtils.checknullValue(instagramToken) ? R.string.instagram_connected : R.string.connect_instagram));
    }

    /**
     * Instagram's login page in InstagramDialog; the code from the redirect is stored on the
     * server with the time it was got, and sent again with the profile.
     */
    private void connectInstagram() {
        // Asks for an authorization code; InstagramDialog watches for the redirect to
        // InstagramApp.mCallbackUrl and passes the code to onComplete.
        String url = "https://api.instagram.com/oauth/authorize?client_id=" + INSTAGRAM_CLIENT_ID
                + "&redirect_uri=" + InstagramApp.mCallbackUrl + "&scope=user_profile,user_media&response_type=code";
        new InstagramDialog(this, url, new InstagramDialog.OAuthDialogListener() {
            @Override
            public void onComplete(String accessToken) {
                // The screen shows "connected" at once, and the result of the save request is
                // ignored. instagramToken is also sent to the server again in save().
                instagramToken = accessToken;
                showInstagramState();
                // One Date feeds both helpers, so the date and time parts come from the same
                // instant.
                Date now = new Date();
                ServiceHandler.saveInstagramToken(AdditionalInfoActivity.this, accessToken,
                        BarberUtils.getDOB(now) + " " + BarberUtils.getCurrentTime(now), new ResponceCallback() {
                            @Override
                            public void onSuccess(Object model) {
                            }

                            @Override
                            public void onFailure(String msg) {
                            }
                        });
            }

            @Override
            public void onError(String error) {
                Toast.makeText(AdditionalInfoActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        }).show();
    }

    @OnClick({R.id.backImage, R.id.passportImageLabel, R.id.backIdLabel, R.id.frontIDLabel, R.id.removeBackIdImage, R.id.removeFrontIdImage,
            R.id.removePassportImage, R.id.uplodImage, R.id.uplodBackImage, R.id.uplodPassportImage, R.id.tvInstagramConnect, R.id.instaImage,
            R.id.addMedia, R.id.save_btn, R.id.setupSchedule, R.id.healthCertificateLabel, R.id.uploadhealthCertificateImage,
            R.id.removeHealthCertificateImage})
    public void onClick(View v) {
        int id = v.getId();
        // Each pick branch also checks its lock. A tap on a locked document's view matches no
        // later branch, so it does nothing.
        if (id == R.id.backImage) {
            onBackPressed();
        } else if ((id == R.id.frontIDLabel || id == R.id.uplodImage) && !frontLocked) {
            pick(FRONT, 0);
        } else if ((id == R.id.backIdLabel || id == R.id.uplodBackImage) && !backLocked) {
            pick(BACK, 0);
        } else if ((id == R.id.passportImageLabel || id == R.id.uplodPassportImage) && !passportLocked) {
            pick(PASSPORT, 0);
        } else if ((id == R.id.healthCertificateLabel || id == R.id.uploadhealthCertificateImage) && !healthLocked) {
            pick(HEALTH, 0);
        } else if (id == R.id.removeFrontIdImage) {
            // Clears both the picked Uri and the on-server flag, so save() then asks for this side
            // again.
            frontId = null;
            frontOnServer = false;
            hideDocument(frontImageLayout, qatarFrontId);
        } else if (id == R.id.removeBackIdImage) {
            backId = null;
            backOnServer = false;
            hideDocument(backImageLayout, qatarBackId);
        } else if (id == R.id.removePassportImage) {
            // The passport has no on-server flag because save() does not require it; only the
            // picked Uri and the shown image are cleared.
            passport = null;
            hideDocument(passportImageLayout, passportImage);
        } else if (id == R.id.removeHealthCertificateImage) {
            healthId = null;
            hideDocument(healthCertificateLayout, healthCertificateImage);
        } else if (id == R.id.tvInstagramConnect || id == R.id.instaImage) {
            connectInstagram();
        } else if (id == R.id.addMedia) {
            // The add tile is always last, so size - 1 is its index. onPicked replaces it with the
            // new image, and keepAddTile then appends a fresh tile.
            addImage(images.size() - 1);
        } else if (id == R.id.save_btn) {
            // false stays on the profile path and finishes after a successful save.
            save(false, v);
        } else if (id == R.id.setupSchedule) {
            // true goes on to the schedule step after a successful save.
            save(true, v);
        }
    }

    @Override
    public void addImage(int pos) {
        // pos is the tapped slot. onPicked replaces the entry there if pos is inside the list;
        // otherwise it appends.
        pick(GALLERY, pos);
    }

    @Override
    public void removeImage(int pos) {
        // pos comes from the adapter. keepAddTile then notifies the adapter so the remaining
        // positions shift.
        images.remove(pos);
        keepAddTile();
    }

    private void pick(int target, int slot) {
        // Stored before the picker starts, because the result comes back later through
        // PickerFragment into onPicked.
        pickTarget = target;
        pickSlot = slot;
        // Reuses a fragment left from an earlier pick or kept through recreation. commitNow
        // attaches a new one synchronously, so ImagePicker can start from it at once.
        PickerFragment picker = (PickerFragment) getSupportFragmentManager().findFragmentByTag(PickerFragment.TAG);
        if (picker == null) {
            picker = new PickerFragment();
            getSupportFragmentManager().beginTransaction().add(picker, PickerFragment.TAG).commitNow();
        }
        // One photo only, with the camera allowed and videos excluded.
        ImagePicker.create(picker)
                .returnMode(ReturnMode.ALL)
                .folderMode(true)
                .includeVideo(false)
                .single()
                .limit(1)
                .showCamera(true)
                .imageDirectory("Camera")
                .enableLog(false)
                .start();
    }

    /**
     * Holds the picker's result for this screen, as ImagePicker is started from a Fragment (what
     * Profilefragment uses too).
     */
    public static class PickerFragment extends Fragment {
        static final String TAG = "imagePicker";

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Ignores results that ImagePicker doesn't claim, and any result that arrives while
            // the fragment is not attached to this activity.
            if (ImagePicker.shouldHandle(requestCode, resultCode, data) && getActivity() instanceof AdditionalInfoActivity) {
                ((AdditionalInfoActivity) getActivity()).onPicked(data);
            }
        }
    }

    /**
     * Puts the picked image where pick() was asked for it.
     */
    void onPicked(Intent data) {
        List<Image> picked = ImagePicker.getImages(data);
        // A cancelled or empty pick changes nothing.
        if (picked == null || picked.isEmpty()) return;
        // The compressed copy is both checked and uploaded.
        String path = BarberUtils.compressImage(this, picked.get(0).getPath());
        // With maxUploadMb = 5, the limit is 5 * 1024 * 1024 = 5242880 bytes; a limit of 0 skips
        // the check. An oversized image is dropped with a dialog, and whatever was there before
        // stays.
        if (maxUploadMb > 0 && new File(path).length() > maxUploadMb * 1024 * 1024) {
            BarberUtils.showDialog(this, getString(R.string.alert), getString(R.string.image_too_large, String.valueOf(maxUploadMb)), getString(R.string.ok_str));
            return;
        }
        // A Uri for the local compressed file, which ServiceHandler uploads when saving.
        Uri uri = Uri.parse(path);
        if (pickTarget == FRONT) {
            frontId = uri;
            // Passes locked as false, so a newly picked image can always be removed again.
            showDocument(frontImageLayout, qatarFrontId, removeFrontIdImage, path, false);
        } else if (pickTarget == BACK) {
            backId = uri;
            showDocument(backImageLayout, qatarBackId, removeBackIdImage, path, false);
        } else if (pickTarget == PASSPORT) {
            passport = uri;
            showDocument(passportImageLayout, passportImage, removePassportImage, path, false);
        } else if (pickTarget == HEALTH) {
            healthId = uri;
            showDocument(healthCertificateLayout, healthCertificateImage, removeHealthCertificateImage, path, false);
        } else if (pickTarget == GALLERY) {
            AdditionalImage image = new AdditionalImage(path, "0");
            // A pickSlot inside the list replaces that entry, whether it is the add tile or an
            // image; otherwise the image is appended.
            if (pickSlot < images.size()) images.set(pickSlot, image);
            else images.add(image);
            keepAddTile();
        }
    }

    /**
     * About, mother tongue and both sides of the Qatar ID are required. The gallery goes as paths:
     * server URLs are kept, local files uploaded. Then the schedule step or back to the profile.
     */
    private void save(final boolean next, View anchor) {
        // Trimming means an about text made only of whitespace counts as empty.
        String about = etAbout.getText().toString().trim();
        if (about.isEmpty()) {
            BarberUtils.showErrorMsg(this, anchor, getString(R.string.please_enter_about));
            return;
        }
        // The checks run in order and stop at the first miss, showing its message at the clicked
        // view.
        if (motherTongueSpinner.getSelectedItemPosition() <= 0) {
            BarberUtils.showErrorMsg(this, anchor, getString(R.string.please_select_mother_tongue));
            return;
        }
        // A side passes if it was picked on this screen or the server already holds it.
        if (frontId == null && !frontOnServer) {
            BarberUtils.showErrorMsg(this, anchor, getString(R.string.please_upload_front_id));
            return;
        }
        if (backId == null && !backOnServer) {
            BarberUtils.showErrorMsg(this, anchor, getString(R.string.please_upload_back_id));
            return;
        }
        // Skips the null add tile. Server images send their existing path, and newly picked ones
        // send their local file path.
        ArrayList<String> paths = new ArrayList<>();
        for (AdditionalImage image : images) {
            if (image != null) paths.add(image.getImage_path());
        }
        // An unset second or third language is sent as "". Null document Uris send no part, so the
        // server keeps those files.
        ServiceHandler.addAdditionalInfoApi(this, about, selected(motherTongueSpinner), selected(secondLangSpinner), selected(thirdLangSpinner),
                service_type, instagramToken, frontId, backId, passport, healthId, paths, new ResponceCallback() {
                    @Override
                    public void onSuccess(Object model) {
                        if (!(model instanceof GeneralRes)) return;
                        GeneralRes res = (GeneralRes) model;
                        if (res.isStatus()) {
                            // This activity stays open underneath ScheduleActivity.
                            if (next) {
                                startActivity(new Intent(AdditionalInfoActivity.this, ScheduleActivity.class).putExtra("service_type", service_type));
                            } else {
                                BarberUtils.showToast(AdditionalInfoActivity.this, getString(R.string.profile_updated));
                                finish();
                            }
                        } else if ("404".equalsIgnoreCase(res.getUser_status_code())) {
                            BarberUtils.logout(AdditionalInfoActivity.this);
                        } else {
                            BarberUtils.showDialog(AdditionalInfoActivity.this, getString(R.string.alert), res.getMessage(), getString(R.string.ok_str));
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });
    }
}
