/*
 * Wraps each backend endpoint the app uses in a static method that checks connectivity, builds the
 * request and hands the parsed reply to a ResponceCallback. Nearly every method takes the same
 * path. When the device is offline it shows a toast, calls onFailure with the same localized text
 * and returns before any request. Otherwise it may show a BarberUtils progress dialog, puts
 * "Bearer " in front of the token stored in SharedPreferenceHelper, creates an ApiInterface from
 * ApiClient's Retrofit client and enqueues the call. In the callbacks the dialog is dismissed, a
 * 200 sends the body to onSuccess, a 500 gives a toast, an onFailure call or both, and network
 * errors pass the throwable's message to onFailure. No state is kept between calls apart from the
 * stored token, which is read again on each request, and getServicesList is the one method that
 * returns its result through LiveData instead of a callback.
 */
package com.tallavia.barberapp.services;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tallavia.barberapp.R;
import com.tallavia.barberapp.callback.ResponceCallback;
import com.tallavia.barberapp.model.AdditionalInfoRes;
import com.tallavia.barberapp.model.BarberDetailRes;
import com.tallavia.barberapp.model.BarberPaymentTerms;
import com.tallavia.barberapp.model.BarbersRes;
import com.tallavia.barberapp.model.BookingProgressRes;
import com.tallavia.barberapp.model.BookingRes;
import com.tallavia.barberapp.model.BookingTermsRes;
import com.tallavia.barberapp.model.BookingsRes;
import com.tallavia.barberapp.model.CheckBookingRes;
import com.tallavia.barberapp.model.CheckTimeRes;
import com.tallavia.barberapp.model.ConfirmedPendingBookingsRes;
import com.tallavia.barberapp.model.CountriesRes;
import com.tallavia.barberapp.model.CoupenRes;
import com.tallavia.barberapp.model.GeneralRes;
import com.tallavia.barberapp.model.HomeRes;
import com.tallavia.barberapp.model.ImageUpload;
import com.tallavia.barberapp.model.InstagramRes;
import com.tallavia.barberapp.model.LanguageRes;
import com.tallavia.barberapp.model.LikeRes;
import com.tallavia.barberapp.model.LoginRes;
import com.tallavia.barberapp.model.NotificationCountRes;
import com.tallavia.barberapp.model.NotificationSettingRes;
import com.tallavia.barberapp.model.NotificationsRes;
import com.tallavia.barberapp.model.ProfileRes;
import com.tallavia.barberapp.model.ReviewRes;
import com.tallavia.barberapp.model.ScheduleRes;
import com.tallavia.barberapp.model.SearchShopRes;
import com.tallavia.barberapp.model.SeeAllBookingRes;
import com.tallavia.barberapp.model.Services;
import com.tallavia.barberapp.model.ServicesModal;
import com.tallavia.barberapp.model.ServicesRes;
import com.tallavia.barberapp.model.SubmitRes;
import com.tallavia.barberapp.model.TermsRes;
import com.tallavia.barberapp.model.TimeModal;
import com.tallavia.barberapp.model.TutorialRes;
import com.tallavia.barberapp.model.UpdatedServicesRes;
import com.tallavia.barberapp.model.UserStatusRes;
import com.tallavia.barberapp.utils.AppConstant;
import com.tallavia.barberapp.utils.BarberUtils;
import com.tallavia.barberapp.utils.SharedPreferenceHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every member is static and keeps no fields, so nothing needs initialising and calls may overlap,
 * each with its own local dialog and its own service proxy. The toast and dialog calls inside the
 * callbacks need the main thread, which Retrofit's Android default callback executor provides.
 */
public class ServiceHandler {

    /**
     * Fetches the onboarding screen content as TutorialRes. No bearer token is attached, so it
     * works before any login has stored one. A 200 goes to onSuccess, a 500 only shows a toast,
     * and any other status code reaches neither onSuccess nor onFailure, so a caller waiting on
     * the result gets no call in that case.
     */
    public static void getBoardingScreensData(Activity activity, ResponceCallback callback) {
        // The connectivity check runs before the dialog is created, so the early return leaves
        // only the toast on screen, and the caller still gets onFailure with the same localized
        // string so it can stop its own loading state.
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            callback.onFailure(activity.getString(R.string.connect_to_internet));
            return;
        }
        // The dialog is shown before enqueue and closed on both the response and the failure path.
        // The null and isShowing guards stop a second dismiss on a dialog that is already gone.
        final Dialog dialog = BarberUtils.createProgressDialog(activity);
        dialog.show();
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<TutorialRes> call = service.getBoardingScreensDataApi();
        call.enqueue(new Callback<TutorialRes>() {
            @Override
            public void onResponse(Call<TutorialRes> call, Response<TutorialRes> response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Only exact codes are compared, so a 201 or 204 is not treated as success here;
                // it falls past both branches like any other unexpected code.
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 500) {
                    Toast.makeText(activity, "Server Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<TutorialRes> call, Throwable t) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Loads the service list for one filter_service value with the stored bearer token and passes
     * the ServicesRes body to onSuccess on a 200. A 500 only shows a toast, and other codes call
     * neither callback method.
     */
    public static void loadSericesApi(Activity activity, String filter_service, ResponceCallback callback) {
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            callback.onFailure(activity.getString(R.string.connect_to_internet));
            return;
        }
        final Dialog dialog = BarberUtils.createProgressDialog(activity);
        // The token is read from shared preferences on every call rather than held in a field, so
        // a token saved after login is used by the very next request without any reset.
        String token = "Bearer " + SharedPreferenceHelper.get(AppConstant.API_TOKEN);
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<ServicesRes> call = service.loadServices(token, filter_service);
        call.enqueue(new Callback<ServicesRes>() {
            @Override
            public void onResponse(Call<ServicesRes> call, Response<ServicesRes> response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 500) {
                    Toast.makeText(activity, "Server Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ServicesRes> call, Throwable t) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Returns a LiveData that later receives the service list requested with the fixed filter
     * value "1", fetched with no progress dialog. When offline it shows the toast and returns null
     * instead of a LiveData, so callers must check for null before observing.
     */
    public static LiveData<List<ServicesModal>> getServicesList(Context activity) {
        // The MutableLiveData is returned at once while the request is still in flight; observers
        // get a value only after a 200 reply arrives and is unpacked below.
        MutableLiveData<List<ServicesModal>> data = new MutableLiveData<>();
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            return null;
        }
        String token = "Bearer " + SharedPreferenceHelper.get(AppConstant.API_TOKEN);
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<ServicesRes> call = service.loadServices(token, "1");
        call.enqueue(new Callback<ServicesRes>() {
            @Override
            public void onResponse(Call<ServicesRes> call, Response<ServicesRes> response) {

                if (response.code() == 200) {
                    // setValue must run on the main thread, which holds because onResponse is
                    // delivered there by Retrofit's Android default. Only the list inside the body
                    // is published, not the ServicesRes wrapper, so observers receive
                    // List<ServicesModal> directly.
                    data.setValue(response.body().getData());
                } else if (response.code() == 500) {
                    Toast.makeText(activity, "Server Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ServicesRes> call, Throwable t) {

            }
        });

        return data;
    }

    /**
     * Requests the full service list with no bearer token and no progress dialog, so it does not
     * depend on a stored login and leaves the screen usable while it loads. Results follow the
     * common pattern: 200 to onSuccess, 500 to a toast only, other codes to neither callback.
     */
    public static void allServicesApi(Activity activity, ResponceCallback callback) {
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            callback.onFailure(activity.getString(R.string.connect_to_internet));
            return;
        }
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<ServicesRes> call = service.loadAllServices();
        call.enqueue(new Callback<ServicesRes>() {
            @Override
            public void onResponse(Call<ServicesRes> call, Response<ServicesRes> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 500) {
                    Toast.makeText(activity, "Server Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ServicesRes> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Asks the server to send a one-time code to phoneNumber under country_code. No bearer token
     * is attached, so it runs before any login has stored one. The GeneralRes body is handed to
     * onSuccess as is; reading its status is up to the caller.
     */
    public static void sendOTP(Activity activity, String phoneNumber, String country_code, ResponceCallback callback) {
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            callback.onFailure(activity.getString(R.string.connect_to_internet));
            return;
        }
        final Dialog dialog = BarberUtils.createProgressDialog(activity);
        dialog.show();
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<GeneralRes> call = service.sendOTP(phoneNumber, country_code);
        call.enqueue(new Callback<GeneralRes>() {
            @Override
            public void onResponse(Call<GeneralRes> call, Response<GeneralRes> response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 500) {
                    Toast.makeText(activity, "Server Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GeneralRes> call, Throwable t) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Same flow and reply type as sendOTP but against the resend endpoint, so a screen can use one
     * result handler for both the first send and any repeat send.
     */
    public static void resendOtp(Activity activity, String phoneNumber, String country_code, ResponceCallback callback) {
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            callback.onFailure(activity.getString(R.string.connect_to_internet));
            return;
        }
        final Dialog dialog = BarberUtils.createProgressDialog(activity);
        dialog.show();
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<GeneralRes> call = service.resendOTP(phoneNumber, country_code);
        call.enqueue(new Callback<GeneralRes>() {
            @Override
            public void onResponse(Call<GeneralRes> call, Response<GeneralRes> response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 500) {
                    Toast.makeText(activity, "Server Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GeneralRes> call, Throwable t) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Logs in with the phone number, country code, entered code and device token, plus coordinates
     * and this device's IP address, with the platform fixed to the literal "android". Here any
     * status other than 200 and 500 goes to onFailure with the HTTP reason phrase, while a 500
     * shows a retry toast and calls neither callback method.
     */
    public static void loginApi(Activity activity, String phoneNumber, String country_code, String device_token, String otp,
                                String user_lat, String user_lng, ResponceCallback callback) {
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            callback.onFailure(activity.getString(R.string.connect_to_internet));
            return;
        }
        final Dialog dialog = BarberUtils.createProgressDialog(activity);
        dialog.show();
        // The address is worked out on the calling thread before enqueue and written to the error
        // log under the tag IPAddress, then sent as the last value of the login request.
        String ipAddress = BarberUtils.getIPAddress(true);
        Log.e("IPAddress", ipAddress);
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", "application/json");
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        // Arguments are positional and must follow ApiInterface.login exactly; the "android"
        // literal sits between country_code and device_token, and ipAddress goes last after the
        // coordinates.
        Call<LoginRes> call = service.login(phoneNumber, country_code, "android", device_token, otp, user_lat, user_lng, ipAddress);
        call.enqueue(new Callback<LoginRes>() {
            @Override
            public void onResponse(Call<LoginRes> call, Response<LoginRes> response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 500) {
                    Toast.makeText(activity, "Something went wrong! Please try again.", Toast.LENGTH_SHORT).show();
                } else {
                    callback.onFailure(response.message());
                }
            }

            @Override
            public void onFailure(Call<LoginRes> call, Throwable t) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Fetches the HomeRes payload for user_lat and user_lng using the stored token. Codes other
     * than 200 and 500 go to onFailure with the reason phrase, so every outcome except a 500,
     * which only shows a toast, reaches the callback.
     */
    public static void loadCustomerDataApi(Activity activity, String user_lat, String user_lng, ResponceCallback callback) {
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            callback.onFailure(activity.getString(R.string.connect_to_internet));
            return;
        }
        final Dialog dialog = BarberUtils.createProgressDialog(activity);
        dialog.show();
        String token = "Bearer " + SharedPreferenceHelper.get(AppConstant.API_TOKEN);
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<HomeRes> call = service.loadCustomerServicesNBarbersData(token, user_lat, user_lng);
        call.enqueue(new Callback<HomeRes>() {
            @Override
            public void onResponse(Call<HomeRes> call, Response<HomeRes> response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 500) {
                    Toast.makeText(activity, "Server Error", Toast.LENGTH_SHORT).show();
                } else {
                    callback.onFailure(response.message());
                }
            }

            @Override
            public void onFailure(Call<HomeRes> call, Throwable t) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Fetches the country list as CountriesRes with no progress dialog, so the screen stays usable
     * while it loads. A 500 shows a toast only, and codes other than 200 and 500 call neither
     * callback.
     */
    public static void loadCountriesApi(Activity activity, ResponceCallback callback) {
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            callback.onFailure(activity.getString(R.string.connect_to_internet));
            return;
        }
        String token = "Bearer " + SharedPreferenceHelper.get(AppConstant.API_TOKEN);
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<CountriesRes> call = service.loadCountriesApi(token);
        call.enqueue(new Callback<CountriesRes>() {
            @Override
            public void onResponse(Call<CountriesRes> call, Response<CountriesRes> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 500) {
                    Toast.makeText(activity, "Server Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CountriesRes> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Loads barbers for the given limit, filter_type and coordinates. Its response handler differs
     * from the common pattern: onSuccess runs at once while the dialog stays up and is closed
     * later by a delayed task, whereas the failure path closes the dialog immediately before
     * reporting.
     */
    public static void loadBarbersListApi(Activity activity, String limit, String filter_type, String user_lat, String user_lng,
                                          ResponceCallback callback) {
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            callback.onFailure(activity.getString(R.string.connect_to_internet));
            return;
        }
        final Dialog dialog = BarberUtils.createProgressDialog(activity);
        dialog.show();
        String token = "Bearer " + SharedPreferenceHelper.get(AppConstant.API_TOKEN);
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<BarbersRes> call = service.loadBarbersList(token, limit, filter_type, user_lat, user_lng);
        call.enqueue(new Callback<BarbersRes>() {
            @Override
            public void onFailure(Call<BarbersRes> call, Throwable t) {
                // On a network failure there is no delay: the dialog closes at once and the
                // throwable's message goes to onFailure.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<BarbersRes> call, Response<BarbersRes> response) {
                // Keep the progress dialog up a little longer so the list can render
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // isShowing is checked again when the delayed task fires, since the dialog
                        // may already be closed by then. The Handler was created with no argument
                        // on the thread running onResponse, so the task runs on that same looper.
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                }, 1500 * 1800 / 1000L);
                // The delay posted above works out to 1500 * 1800 = 2,700,000, divided by 1000 as
                // a long, giving 2700 ms, about 2.7 seconds. This check and the callback run right
                // away, well before that task closes the dialog.
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 500) {
                    Toast.makeText(activity, "Server Error", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Sends the user's name, family name, birth date, nationality, email and four address fields
     * in one request, in the same order as this method's parameters. The reply is
     * UpdatedServicesRes; a 500 shows a toast, and other non-200 codes call neither callback
     * method.
     */
    public static void updateUserPersonalInfo(Activity activity, String first_name, String family_name, String dob, String nationality,
                                              String email, String area, String street, String building, String more_direction,
                                              ResponceCallback callback) {
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            callback.onFailure(activity.getString(R.string.connect_to_internet));
            return;
        }
        final Dialog dialog = BarberUtils.createProgressDialog(activity);
        dialog.show();
        String token = "Bearer " + SharedPreferenceHelper.get(AppConstant.API_TOKEN);
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<UpdatedServicesRes> call = service.updatePersonalInfoApi(token, first_name, family_name, dob, nationality, email,
                area, street, building, more_direction);
        call.enqueue(new Callback<UpdatedServicesRes>() {
            @Override
            public void onResponse(Call<UpdatedServicesRes> call, Response<UpdatedServicesRes> response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 500) {
                    Toast.makeText(activity, "Server Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UpdatedServicesRes> call, Throwable t) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Fetches the stored profile as ProfileRes. The only request data is the bearer token, so the
     * result depends entirely on which login is saved in shared preferences.
     */
    public static void loadPersonalInfoApi(Activity activity, ResponceCallback callback) {
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            callback.onFailure(activity.getString(R.string.connect_to_internet));
            return;
        }
        final Dialog dialog = BarberUtils.createProgressDialog(activity);
        dialog.show();
        String token = "Bearer " + SharedPreferenceHelper.get(AppConstant.API_TOKEN);
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<ProfileRes> call = service.loadPersonalInfoApi(token);
        call.enqueue(new Callback<ProfileRes>() {
            @Override
            public void onResponse(Call<ProfileRes> call, Response<ProfileRes> response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 500) {
                    Toast.makeText(activity, "Server Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ProfileRes> call, Throwable t) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Searches barbers by keyword with a result limit, keeping the progress dialog up for the
     * whole request. Both values are sent as the strings given, with no trimming or range check
     * here.
     */
    public static void searchBarbersApi(Activity activity, String keyword, String limit, ResponceCallback callback) {
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            callback.onFailure(activity.getString(R.string.connect_to_internet));
            return;
        }
        final Dialog dialog = BarberUtils.createProgressDialog(activity);
        dialog.show();
        String token = "Bearer " + SharedPreferenceHelper.get(AppConstant.API_TOKEN);
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<BarbersRes> call = service.searchBarbersApi(token, keyword, limit);
        call.enqueue(new Callback<BarbersRes>() {
            @Override
            public void onResponse(Call<BarbersRes> call, Response<BarbersRes> response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 500) {
                    Toast.makeText(activity, "Server Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BarbersRes> call, Throwable t) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Searches shops by keyword with no progress dialog, so several searches can be in flight at
     * once with no dialog to manage. Replies may arrive in any order, and each one is passed to
     * the callback as it comes.
     */
    public static void searchBarberShopApi(Activity activity, String keyword, ResponceCallback callback) {
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            callback.onFailure(activity.getString(R.string.connect_to_internet));
            return;
        }
        String token = "Bearer " + SharedPreferenceHelper.get(AppConstant.API_TOKEN);
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<SearchShopRes> call = service.searchBarberShopApi(token, keyword);
        call.enqueue(new Callback<SearchShopRes>() {
            @Override
            public void onResponse(Call<SearchShopRes> call, Response<SearchShopRes> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 500) {
                    Toast.makeText(activity, "Server Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SearchShopRes> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Registers a shop with its name, location text, coordinates, salon_id and a preferred visit
     * time, adding this device's IP address to the request.
     */
    public static void registerBarberShopApi(Activity activity, String shopName, String preferredVisitTime,
                                             String location, String lat, String lng, String salon_id,
                                             ResponceCallback callback) {
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            callback.onFailure(activity.getString(R.string.connect_to_internet));
            return;
        }
        final Dialog dialog = BarberUtils.createProgressDialog(activity);
        dialog.show();
        String token = "Bearer " + SharedPreferenceHelper.get(AppConstant.API_TOKEN);
        String ipAddress = BarberUtils.getIPAddress(true);
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        // The order differs from this method's parameters: preferredVisitTime is passed last,
        // after ipAddress, to match ApiInterface.registerBarberShopApi, and location comes right
        // after shopName.
        Call<GeneralRes> call = service.registerBarberShopApi(token, shopName, location, lat, lng, salon_id, ipAddress, preferredVisitTime);
        call.enqueue(new Callback<GeneralRes>() {
            @Override
            public void onResponse(Call<GeneralRes> call, Response<GeneralRes> response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 500) {
                    Toast.makeText(activity, "Server Error", Toast.LENGTH_SHORT).show();
                } else {
                    // Any code other than 200 and 500 passes the HTTP reason phrase to onFailure.
                    callback.onFailure(response.message());
                }
            }

            @Override
            public void onFailure(Call<GeneralRes> call, Throwable t) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Fetches the provider status for the token's account and hands the UserStatusRes body to
     * onSuccess untouched; any branching on that status belongs to the caller.
     */
    public static void serviceProviderStatus(Activity activity, ResponceCallback callback) {
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            callback.onFailure(activity.getString(R.string.connect_to_internet));
            return;
        }
        final Dialog dialog = BarberUtils.createProgressDialog(activity);
        dialog.show();
        String token = "Bearer " + SharedPreferenceHelper.get(AppConstant.API_TOKEN);
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<UserStatusRes> call = service.serviceProviderStatusApi(token);
        call.enqueue(new Callback<UserStatusRes>() {
            @Override
            public void onResponse(Call<UserStatusRes> call, Response<UserStatusRes> response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 500) {
                    Toast.makeText(activity, "Server Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UserStatusRes> call, Throwable t) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Builds one multipart request from profile text, three language choices, the service type, a
     * token value, four ID document images and a gallery of extra images, then uploads it. Each
     * image is either a local file, which is attached, or an address already on the server, which
     * is not sent again; gallery images of the second kind are gathered into one comma-separated
     * path string.
     */
    public static void addAdditionalInfoApi(Activity activity, String about, String motherTongue, String secondLang,
                                            String thirdLang, String serviceType, String instagramToken, Uri frontId, Uri backId,
                                            Uri passport, Uri healthId, ArrayList<String> images, ResponceCallback callback) {
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            callback.onFailure(activity.getString(R.string.connect_to_internet));
            return;
        }
        final Dialog dialog = BarberUtils.createProgressDialog(activity);
        dialog.show();
        String token = "Bearer " + SharedPreferenceHelper.get(AppConstant.API_TOKEN);
        // additional_data_path starts empty and collects server-side gallery paths; it is sent in
        // every request as its own form part, even when it is still empty.
        String additional_data_path = "";
        // The parts array stays null when images is null or empty. Otherwise it has one slot per
        // image, and slots for null entries or server-side images stay null.
        MultipartBody.Part uploadMultipleImages[] = null;
        // Local images are uploaded; images already on the server are sent back as relative paths
        if (images != null && images.size() > 0) {
            uploadMultipleImages = new MultipartBody.Part[images.size()];
            // Images under the API address setting are on the server too, like the production hosts.
            String apiUrl = ApiClient.getClient().baseUrl().toString();
            // Index i of images maps to slot i and to the field name additional_info[i], so
            // numbering keeps gaps where server images were skipped. Example: a local a.jpg
            // followed by one server image yields additional_info[0] for a.jpg and a null slot 1.
            for (int index = 0; index < images.size(); index++) {
                // The first branch takes any non-null entry that contains neither fixed host
                // string and does not start with the Retrofit base URL, and treats it as a local
                // file path.
                if (images.get(index) != null && !images.get(index).contains("https://dev.salonapp.example/")
                        && !images.get(index).contains("https://www.salonapp.example") && !images.get(index).startsWith(apiUrl)) {
                    // The string itself is used as the file path, and that file's own name becomes
                    // the part's file name on the server side.
                    File file = new File(images.get(index));
                    RequestBody surveyBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    uploadMultipleImages[index] = MultipartBody.Part.createFormData("additional_info[" + index + "]",
                            file.getName(), surveyBody);
                    Log.d("imagePathslider", images.get(index) + "," + surveyBody.contentType() + "," + file.getName());
                } else if (images.get(index) != null && images.get(index).contains("https://dev.salonapp.example/")) {
                    // For the first fixed host, the prefix is cut including its trailing slash, so
                    // the stored path starts without a slash. checknullValue picks between
                    // appending after a comma and starting the list, giving for example
                    // "a.jpg,b.jpg" after two such images.
                    if (BarberUtils.checknullValue(additional_data_path))
                        additional_data_path = additional_data_path + "," + images.get(index).replace("https://dev.salonapp.example/", "");
                    else
                        additional_data_path = images.get(index).replace("https://dev.salonapp.example/", "");
                } else if (images.get(index) != null && images.get(index).contains("https://www.salonapp.example")) {
                    // The second fixed host string is cut without a trailing slash, so a path
                    // taken from it keeps its leading slash, for example "/img/c.jpg", unlike the
                    // branch above. Branches run in order, so an entry containing the first host
                    // never reaches this one.
                    if (BarberUtils.checknullValue(additional_data_path))
                        additional_data_path = additional_data_path + "," + images.get(index).replace("https://www.salonapp.example", "");
                    else
                        additional_data_path = images.get(index).replace("https://www.salonapp.example", "");
                } else if (images.get(index) != null && images.get(index).startsWith(apiUrl)) {
                    // Retrofit requires the base URL to end with a slash, so
                    // substring(apiUrl.length()) leaves a path with no leading slash. The ternary
                    // does the same comma joining as the branches above, in a single expression.
                    additional_data_path = (BarberUtils.checknullValue(additional_data_path) ? additional_data_path + "," : "")
                            + images.get(index).substring(apiUrl.length());
                }
            }
        }
        // Each text field becomes its own multipart body with the form-data media type, and all
        // seven are passed to the interface method whether or not they carry content.
        RequestBody request_about = RequestBody.create(MediaType.parse("multipart/form-data"), about);
        RequestBody request_motherTongue = RequestBody.create(MediaType.parse("multipart/form-data"), motherTongue);
        RequestBody request_secondLang = RequestBody.create(MediaType.parse("multipart/form-data"), secondLang);
        RequestBody request_thirdLang = RequestBody.create(MediaType.parse("multipart/form-data"), thirdLang);
        RequestBody request_serviceType = RequestBody.create(MediaType.parse("multipart/form-data"), serviceType);
        RequestBody request_instagramToken = RequestBody.create(MediaType.parse("multipart/form-data"), instagramToken);
        RequestBody request_additional_data_path = RequestBody.create(MediaType.parse("multipart/form-data"), additional_data_path);

        // Each ID image follows one rule: it is attached only when non-null and when its Uri text
        // contains neither fixed host string; otherwise its part stays null and is passed as null.
        // These checks test only the two host strings, not the Retrofit base URL used in the
        // gallery loop.
        MultipartBody.Part surveyImagePart = null;
        if (frontId != null && (!frontId.toString().contains("https://dev.salonapp.example/") &&
                !frontId.toString().contains("https://www.salonapp.example"))) {
            // getPath takes only the path part of the Uri, dropping the scheme, so a file Uri
            // becomes a plain path that File can open.
            File file = new File(frontId.getPath());
            RequestBody surveyBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            surveyImagePart = MultipartBody.Part.createFormData("qtr_front_id",
                    file.getName(), surveyBody);
            Log.d("imagePath", frontId.getPath() + "," + surveyBody.contentType() + "," + file.getName());
        }
        // Same rule as the front ID image, sent under the field name qtr_back_id.
        MultipartBody.Part backImagePart = null;
        if (backId != null && !backId.toString().contains("https://dev.salonapp.example/") &&
                !backId.toString().contains("https://www.salonapp.example")) {
            File file = new File(backId.getPath());
            RequestBody surveyBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            backImagePart = MultipartBody.Part.createFormData("qtr_back_id",
                    file.getName(), surveyBody);
            Log.d("imagePath", backId.getPath() + "," + surveyBody.contentType() + "," + file.getName());
        }
        // Same rule again for the passport image, sent under the field name passport.
        MultipartBody.Part passportImagePart = null;
        if (passport != null && !passport.toString().contains("https://dev.salonapp.example/") &&
                !passport.toString().contains("https://www.salonapp.example")) {
            File file = new File(passport.getPath());
            RequestBody surveyBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            passportImagePart = MultipartBody.Part.createFormData("passport",
                    file.getName(), surveyBody);
            Log.d("imagePath", passport.getPath() + "," + surveyBody.contentType() + "," + file.getName());
        }
        // Same rule for the health certificate image, sent under health_certificate; its part goes
        // last in the interface call.
        MultipartBody.Part healthImagePart = null;
        if (healthId != null && !healthId.toString().contains("https://dev.salonapp.example/") &&
                !healthId.toString().contains("https://www.salonapp.example")) {
            File file = new File(healthId.getPath());
            RequestBody surveyBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            healthImagePart = MultipartBody.Part.createFormData("health_certificate",
                    file.getName(), surveyBody);
            Log.d("imagePath", healthId.getPath() + "," + surveyBody.contentType() + "," + file.getName());
        }
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        // Arguments are positional against ApiInterface.addAdditionalInfoApi: the front, back and
        // passport parts come between the service type and the token value, then the path string,
        // the gallery array and finally the health part.
        Call<GeneralRes> call = service.addAdditionalInfoApi(token, request_about, request_motherTongue, request_secondLang, request_thirdLang,
                request_serviceType, surveyImagePart, backImagePart, passportImagePart, request_instagramToken, request_additional_data_path,
                uploadMultipleImages, healthImagePart);
        call.enqueue(new Callback<GeneralRes>() {
            @Override
            public void onResponse(Call<GeneralRes> call, Response<GeneralRes> response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // In this method, codes other than 200 and 500 show the reason phrase in a long
                // toast, and still call neither callback method.
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 500) {
                    Toast.makeText(activity, "Server Error", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, response.message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<GeneralRes> call, Throwable t) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                callback.onFailure(t.getMessage());
                // On a network failure the callback runs first and the message is then shown as a
                // long toast as well, so a caller that also shows the message would display it
                // twice.
                Toast.makeText(activity, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Fetches the schedule for the token's account as ScheduleRes. A 500 shows a toast only, and
     * other codes call neither callback.
     */
    public static void getAvailableTimeApi(Activity activity, ResponceCallback callback) {
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            callback.onFailure(activity.getString(R.string.connect_to_internet));
            return;
        }
        final Dialog dialog = BarberUtils.createProgressDialog(activity);
        dialog.show();
        String token = "Bearer " + SharedPreferenceHelper.get(AppConstant.API_TOKEN);
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<ScheduleRes> call = service.getScheduleApi(token);
        call.enqueue(new Callback<ScheduleRes>() {
            @Override
            public void onResponse(Call<ScheduleRes> call, Response<ScheduleRes> response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 500) {
                    Toast.makeText(activity, "Server Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ScheduleRes> call, Throwable t) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Uploads the edited time slots: the list is serialized by Gson, parsed again into an org.json
     * JSONArray and sent along with this device's IP address.
     */
    public static void updateAvailableTimeApi(Activity activity, ArrayList<TimeModal> timeSlots, ResponceCallback callback) {
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            callback.onFailure(activity.getString(R.string.connect_to_internet));
            return;
        }
        final Dialog dialog = BarberUtils.createProgressDialog(activity);
        dialog.show();
        Gson gson = new Gson();
        // The TypeToken gives Gson the full generic type, so the list is written as a JSON array
        // string with one object per TimeModal, for example two slots become two objects.
        String listString = gson.toJson(
                timeSlots,
                new TypeToken<ArrayList<TimeModal>>() {
                }.getType());
        JSONArray jsArray = null;
        // The text is turned into a JSONArray because that is the type the interface method takes.
        // If parsing throws, the stack trace is printed and jsArray stays null, and that null is
        // what gets logged and sent.
        try {
            jsArray = new JSONArray(listString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String token = "Bearer " + SharedPreferenceHelper.get(AppConstant.API_TOKEN);
        String ipAddress = BarberUtils.getIPAddress(true);
        Log.e("IPAddress", ipAddress + "-->" + jsArray);
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<GeneralRes> call = service.editAvailableTime(token, ipAddress, jsArray);
        call.enqueue(new Callback<GeneralRes>() {
            @Override
            public void onResponse(Call<GeneralRes> call, Response<GeneralRes> response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 500) {
                    Toast.makeText(activity, "Server Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GeneralRes> call, Throwable t) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Fetches the services the token's account offers as ServicesRes, the same reply type as
     * loadSericesApi and allServicesApi, so one parser serves all three.
     */
    public static void getUserServices(Activity activity, ResponceCallback callback) {
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            callback.onFailure(activity.getString(R.string.connect_to_internet));
            return;
        }
        final Dialog dialog = BarberUtils.createProgressDialog(activity);
        dialog.show();
        String token = "Bearer " + SharedPreferenceHelper.get(AppConstant.API_TOKEN);
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<ServicesRes> call = service.getUserServices(token);
        call.enqueue(new Callback<ServicesRes>() {
            @Override
            public void onResponse(Call<ServicesRes> call, Response<ServicesRes> response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 500) {
                    Toast.makeText(activity, "Server Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ServicesRes> call, Throwable t) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Saves the provider's service settings: each ServicesModal is cut down to six fields and sent
     * as a JSONArray together with the home-service flag, the home-service fee and the device IP
     * address.
     */
    public static void updateServicesApi(Activity activity, ArrayList<ServicesModal> servicesList, String home_service,
                                         String home_service_fee, ResponceCallback callback) {
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            callback.onFailure(activity.getString(R.string.connect_to_internet));
            return;
        }
        final Dialog dialog = BarberUtils.createProgressDialog(activity);
        dialog.show();
        Gson gson = new Gson();
        String listString = gson.toJson(
                servicesList,
                new TypeToken<ArrayList<ServicesModal>>() {
                }.getType());
        // The objects are built by hand, so only the six keys named below reach the server; adding
        // a field to ServicesModal does not change the request.
        JSONArray jsArray = new JSONArray();
        // An empty list sends an empty array []. If a put throws, that entry is skipped because
        // jsArray.put comes last, so the array can end up shorter than the list.
        for (int i = 0; i < servicesList.size(); i++) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("service_id", servicesList.get(i).getService_id());
                obj.put("price", servicesList.get(i).getPrice());
                obj.put("description", servicesList.get(i).getDescription());
                obj.put("service_status", servicesList.get(i).getService_status());
                obj.put("extra_service_status", servicesList.get(i).getExtra_service_status());
                obj.put("main_service_status", servicesList.get(i).getMain_service_status());
                jsArray.put(obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String token = "Bearer " + SharedPreferenceHelper.get(AppConstant.API_TOKEN);
        String ipAddress = BarberUtils.getIPAddress(true);
        Log.e("IPAddress", ipAddress + "-->" + jsArray);
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        // The JSONArray goes last, after the two home-service values, to match
        // ApiInterface.updateServicesApi.
        Call<UpdatedServicesRes> call = service.updateServicesApi(token, ipAddress, home_service, home_service_fee, jsArray);
        call.enqueue(new Callback<UpdatedServicesRes>() {
            @Override
            public void onResponse(Call<UpdatedServicesRes> call, Response<UpdatedServicesRes> response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 500) {
                    Toast.makeText(activity, "Server Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UpdatedServicesRes> call, Throwable t) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Submits the registration with the chosen service_type and reports the UpdatedServicesRes
     * body. A 500 shows a toast only, and other codes call neither callback.
     */
    public static void submitRegistrationFormApi(Activity activity, String service_type, ResponceCallback callback) {
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            callback.onFailure(activity.getString(R.string.connect_to_internet));
            return;
        }
        final Dialog dialog = BarberUtils.createProgressDialog(activity);
        dialog.show();
        String token = "Bearer " + SharedPreferenceHelper.get(AppConstant.API_TOKEN);
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<UpdatedServicesRes> call = service.submitRegistrationFormApi(token, service_type);
        call.enqueue(new Callback<UpdatedServicesRes>() {
            @Override
            public void onResponse(Call<UpdatedServicesRes> call, Response<UpdatedServicesRes> response) {
                if (dialog != null && dialog.isShowing()) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 500) {
                    Toast.makeText(activity, "Server Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UpdatedServicesRes> call, Throwable t) {
                if (dialog != null && dialog.isShowing()) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Loads the current notification settings as NotificationSettingRes with the stored token,
     * showing the progress dialog for the whole request.
     */
    public static void getNotificationSettingsApi(Activity activity, ResponceCallback callback) {
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            callback.onFailure(activity.getString(R.string.connect_to_internet));
            return;
        }
        Dialog dialog = BarberUtils.createProgressDialog(activity);
        dialog.show();
        String token = "Bearer " + SharedPreferenceHelper.get(AppConstant.API_TOKEN);
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<NotificationSettingRes> call = service.getNotificationSettingApi(token);
        call.enqueue(new Callback<NotificationSettingRes>() {
            @Override
            public void onResponse(Call<NotificationSettingRes> call, Response<NotificationSettingRes> response) {
                if (dialog != null && dialog.isShowing()) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 500) {
                    Toast.makeText(activity, "Server Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<NotificationSettingRes> call, Throwable t) {
                if (dialog != null && dialog.isShowing()) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Saves six notification preferences, each as the string given, and passes the
     * NotificationSettingRes reply to onSuccess, the same type the getter returns, so a screen can
     * refresh from the reply.
     */
    public static void updateNotificationSettingsApi(Activity activity, String reminder_push_notification, String reminder_email,
                                                     String promo_push_notification, String promo_email, String promo_text_message,
                                                     String promo_phone_call, ResponceCallback callback) {
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            callback.onFailure(activity.getString(R.string.connect_to_internet));
            return;
        }
        Dialog dialog = BarberUtils.createProgressDialog(activity);
        dialog.show();
        String token = "Bearer " + SharedPreferenceHelper.get(AppConstant.API_TOKEN);
        String ipAddress = BarberUtils.getIPAddress(true);
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        // promo_email is passed last, after ipAddress, while the other five values keep their
        // parameter order; the order must match ApiInterface.updateNotificationSettings or values
        // land under other fields.
        Call<NotificationSettingRes> call = service.updateNotificationSettings(token, reminder_push_notification, reminder_email,
                promo_push_notification, promo_text_message, promo_phone_call, ipAddress, promo_email);
        call.enqueue(new Callback<NotificationSettingRes>() {
            @Override
            public void onResponse(Call<NotificationSettingRes> call, Response<NotificationSettingRes> response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 500) {
                    Toast.makeText(activity, "Server Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<NotificationSettingRes> call, Throwable t) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Sends a help request with a contact reason and message, plus the device IP address, and
     * reports UpdatedServicesRes.
     */
    public static void submitUserFeedbackApi(Activity activity, String contact_reason, String msg, ResponceCallback callback) {
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            callback.onFailure(activity.getString(R.string.connect_to_internet));
            return;
        }
        Dialog dialog = BarberUtils.createProgressDialog(activity);
        dialog.show();
        String token = "Bearer " + SharedPreferenceHelper.get(AppConstant.API_TOKEN);
        String ipAddress = BarberUtils.getIPAddress(true);
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<UpdatedServicesRes> call = service.submitHelpRequest(token, contact_reason, msg, ipAddress);
        call.enqueue(new Callback<UpdatedServicesRes>() {
            @Override
            public void onResponse(Call<UpdatedServicesRes> call, Response<UpdatedServicesRes> response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 500) {
                    Toast.makeText(activity, "Server Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UpdatedServicesRes> call, Throwable t) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Sends a report with a type, its text label and a message; report_type_text is passed before
     * msg to match the interface, the reverse of this method's parameter order.
     */
    public static void submitFeedbackApi(Activity activity, String report_type, String msg, String report_type_text, ResponceCallback callback) {
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            callback.onFailure(activity.getString(R.string.connect_to_internet));
            return;
        }
        Dialog dialog = BarberUtils.createProgressDialog(activity);
        dialog.show();
        String token = "Bearer " + SharedPreferenceHelper.get(AppConstant.API_TOKEN);
        String ipAddress = BarberUtils.getIPAddress(true);
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<UpdatedServicesRes> call = service.sendFeedbackApi(token, report_type, report_type_text, msg, ipAddress);
        call.enqueue(new Callback<UpdatedServicesRes>() {
            @Override
            public void onResponse(Call<UpdatedServicesRes> call, Response<UpdatedServicesRes> response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 500) {
                    Toast.makeText(activity, "Server Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UpdatedServicesRes> call, Throwable t) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Fetches the additional profile info as AdditionalInfoRes. Here a 500 calls onFailure with
     * "Server Error" before the toast, so the caller can react; codes other than 200 and 500 still
     * call neither callback.
     */
    public static void loadProfileData(Activity activity, ResponceCallback callback) {
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            callback.onFailure(activity.getString(R.string.connect_to_internet));
            return;
        }
        final Dialog dialog = BarberUtils.createProgressDialog(activity);
        dialog.show();
        String token = "Bearer " + SharedPreferenceHelper.get(AppConstant.API_TOKEN);
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<AdditionalInfoRes> call = service.loadProfileData(token);
        call.enqueue(new Callback<AdditionalInfoRes>() {
            @Override
            public void onResponse(Call<AdditionalInfoRes> call, Response<AdditionalInfoRes> response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 500) {
                    callback.onFailure("Server Error");
                    Toast.makeText(activity, "Server Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AdditionalInfoRes> call, Throwable t) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Fetches the terms and conditions content as TermsRes, the same type getPrivacyPolicyApi
     * returns. A 500 reaches onFailure with "Server Error" as well as a toast.
     */
    public static void loadTermsData(Activity activity, ResponceCallback callback) {
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            callback.onFailure(activity.getString(R.string.connect_to_internet));
            return;
        }
        final Dialog dialog = BarberUtils.createProgressDialog(activity);
        dialog.show();
        String token = "Bearer " + SharedPreferenceHelper.get(AppConstant.API_TOKEN);
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<TermsRes> call = service.loadTermsNConditionsData(token);
        call.enqueue(new Callback<TermsRes>() {
            @Override
            public void onResponse(Call<TermsRes> call, Response<TermsRes> response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 500) {
                    callback.onFailure("Server Error");
                    Toast.makeText(activity, "Server Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<TermsRes> call, Throwable t) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Saves payout account details with the stored token; account_no is passed last to match the
     * interface, after payment_mode and swift_code, instead of in parameter order.
     */
    public static void saveBarberAcountDetail(Activity activity, String bank_account, String account_name, String iban,
                                              String account_no, String payment_mode, String swift_code,
                                              ResponceCallback callback) {
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            callback.onFailure(activity.getString(R.string.connect_to_internet));
            return;
        }
        final Dialog dialog = BarberUtils.createProgressDialog(activity);
        dialog.show();
        String token = "Bearer " + SharedPreferenceHelper.get(AppConstant.API_TOKEN);
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<UpdatedServicesRes> call = service.saveBarberAccountDetailApi(token, bank_account, account_name, iban, payment_mode, swift_code, account_no);
        call.enqueue(new Callback<UpdatedServicesRes>() {
            @Override
            public void onResponse(Call<UpdatedServicesRes> call, Response<UpdatedServicesRes> response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 500) {
                    callback.onFailure("Server Error");
                    Toast.makeText(activity, "Server Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UpdatedServicesRes> call, Throwable t) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Calls the logout endpoint with the current token. Nothing local is cleared here: the stored
     * token stays in shared preferences until the caller removes it.
     */
    public static void logoutApi(Activity activity, ResponceCallback callback) {
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            callback.onFailure(activity.getString(R.string.connect_to_internet));
            return;
        }
        final Dialog dialog = BarberUtils.createProgressDialog(activity);
        dialog.show();
        String token = "Bearer " + SharedPreferenceHelper.get(AppConstant.API_TOKEN);
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<UpdatedServicesRes> call = service.logoutApi(token);
        call.enqueue(new Callback<UpdatedServicesRes>() {
            @Override
            public void onResponse(Call<UpdatedServicesRes> call, Response<UpdatedServicesRes> response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 500) {
                    callback.onFailure("Server Error");
                    Toast.makeText(activity, "Server Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UpdatedServicesRes> call, Throwable t) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Sets the availability status for one date; both values are passed as the strings given, with
     * no format check on the date.
     */
    public static void changeAvailabilityStatuspi(Activity activity, String status, String date, ResponceCallback callback) {
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            callback.onFailure(activity.getString(R.string.connect_to_internet));
            return;
        }
        final Dialog dialog = BarberUtils.createProgressDialog(activity);
        dialog.show();
        String token = "Bearer " + SharedPreferenceHelper.get(AppConstant.API_TOKEN);
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<UpdatedServicesRes> call = service.changeAvailabilityStatusApi(token, status, date);
        call.enqueue(new Callback<UpdatedServicesRes>() {
            @Override
            public void onResponse(Call<UpdatedServicesRes> call, Response<UpdatedServicesRes> response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 500) {
                    callback.onFailure("Server Error");
                    Toast.makeText(activity, "Server Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UpdatedServicesRes> call, Throwable t) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Runs the filtered barber search with no progress dialog; every filter and sort option
     * travels as a string, so callers encode flags and numbers themselves.
     */
    public static void filterBarbersApi(Activity activity, String service_type_id, String open_now, String price_range,
                                        String distance, String nationality, String user_lat, String user_lon,
                                        String service_at_home, String avail_credit_card, String sort_by_price,
                                        String sort_by_rating, String sort_by_customers, String from_limit,
                                        String search,
                                        ResponceCallback callback) {
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            callback.onFailure(activity.getString(R.string.connect_to_internet));
            return;
        }
        String token = "Bearer " + SharedPreferenceHelper.get(AppConstant.API_TOKEN);
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        // service_at_home moves from right after user_lon in the parameters to after
        // sort_by_customers in the call, matching ApiInterface.filterBarbers; the other values
        // keep their relative order.
        Call<BarbersRes> call = service.filterBarbers(token, service_type_id, open_now, price_range, distance, nationality,
                user_lat, user_lon, avail_credit_card, sort_by_price, sort_by_rating, sort_by_customers, service_at_home, from_limit,
                search);
        call.enqueue(new Callback<BarbersRes>() {
            @Override
            public void onResponse(Call<BarbersRes> call, Response<BarbersRes> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 500) {
                    callback.onFailure("Server Error");
                    Toast.makeText(activity, "Server Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BarbersRes> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Loads a CountriesRes from the filter country endpoint, the same reply type as
     * loadCountriesApi but shown with a progress dialog and with a 500 also reported to onFailure.
     */
    public static void filterCountriesApi(Activity activity, ResponceCallback callback) {
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            callback.onFailure(activity.getString(R.string.connect_to_internet));
            return;
        }
        final Dialog dialog = BarberUtils.createProgressDialog(activity);
        dialog.show();
        String token = "Bearer " + SharedPreferenceHelper.get(AppConstant.API_TOKEN);
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<CountriesRes> call = service.filterCountryListApi(token);
        call.enqueue(new Callback<CountriesRes>() {
            @Override
            public void onResponse(Call<CountriesRes> call, Response<CountriesRes> response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 500) {
                    callback.onFailure("Server Error");
                    Toast.makeText(activity, "Server Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CountriesRes> call, Throwable t) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Loads barbers near the given coordinates, with latitude first in both the parameters and the
     * call.
     */
    public static void loadNearByBarbersApi(Activity activity, String user_lat, String user_lon, ResponceCallback callback) {
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            callback.onFailure(activity.getString(R.string.connect_to_internet));
            return;
        }
        final Dialog dialog = BarberUtils.createProgressDialog(activity);
        dialog.show();
        String token = "Bearer " + SharedPreferenceHelper.get(AppConstant.API_TOKEN);
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<BarbersRes> call = service.loadNearByBarbersList(token, user_lat, user_lon);
        call.enqueue(new Callback<BarbersRes>() {
            @Override
            public void onResponse(Call<BarbersRes> call, Response<BarbersRes> response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 500) {
                    callback.onFailure("Server Error");
                    Toast.makeText(activity, "Server Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BarbersRes> call, Throwable t) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                callback.onFailure(t.getMessage());
            }
        });
    }


    /**
     * Loads barbers for one service, with from_limt passed last. Longitude comes before latitude
     * in both this signature and the call, unlike loadNearByBarbersApi, so callers must pass them
     * in that order.
     */
    public static void filterServiceBarbersApi(Activity activity, String service_id, String user_lon, String user_lat,
                                               String from_limt, ResponceCallback callback) {
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            callback.onFailure(activity.getString(R.string.connect_to_internet));
            return;
        }
        final Dialog dialog = BarberUtils.createProgressDialog(activity);
        dialog.show();
        String token = "Bearer " + SharedPreferenceHelper.get(AppConstant.API_TOKEN);
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<BarbersRes> call = service.filterServicesBarbers(token, service_id, user_lon, user_lat, from_limt);
        call.enqueue(new Callback<BarbersRes>() {
            @Override
            public void onFailure(Call<BarbersRes> call, Throwable t) {
                // On a network failure the dialog closes at once, with no delay, before the
                // message is reported.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<BarbersRes> call, Response<BarbersRes> response) {
                // Keep the progress dialog up a little longer so the list can render
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                }, 1500 * 1800 / 1000L);
                // As in loadBarbersListApi, this check runs at once while the dialog stays up for
                // the 2700 ms worked out above; here a 500 also calls onFailure.
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 500) {
                    callback.onFailure("Server Error");
                    Toast.makeText(activity, "Server Error", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Fetches one barber's detail by user_id as BarberDetailRes. Codes other than 200 and 500 are
     * only logged with their number, so a 404 writes "res404" to the error log and no callback
     * runs.
     */
    public static void loadBarberDetailApi(Activity activity, String user_id, ResponceCallback callback) {
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            callback.onFailure(activity.getString(R.string.connect_to_internet));
            return;
        }
        final Dialog dialog = BarberUtils.createProgressDialog(activity);
        dialog.show();
        String token = "Bearer " + SharedPreferenceHelper.get(AppConstant.API_TOKEN);
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<BarberDetailRes> call = service.loadBarberDetailApi(token, user_id);
        call.enqueue(new Callback<BarberDetailRes>() {
            @Override
            public void onResponse(Call<BarberDetailRes> call, Response<BarberDetailRes> response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 500) {
                    callback.onFailure("Server Error");
                    Toast.makeText(activity, "Server Error", Toast.LENGTH_SHORT).show();
                } else {
                    Log.e("Response", "res" + response.code());
                }
            }

            @Override
            public void onFailure(Call<BarberDetailRes> call, Throwable t) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Sets the like status for user_id to the given status and returns LikeRes; each call sends
     * exactly the value passed, so any toggling logic lives in the caller.
     */
    public static void updateLikeStatusApi(Activity activity, String user_id, String status, ResponceCallback callback) {
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            callback.onFailure(activity.getString(R.string.connect_to_internet));
            return;
        }
        final Dialog dialog = BarberUtils.createProgressDialog(activity);
        dialog.show();
        String token = "Bearer " + SharedPreferenceHelper.get(AppConstant.API_TOKEN);
        String ipAddress = BarberUtils.getIPAddress(true);
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<LikeRes> call = service.updateLikeStatusApi(token, user_id, status, ipAddress);
        call.enqueue(new Callback<LikeRes>() {
            @Override
            public void onResponse(Call<LikeRes> call, Response<LikeRes> response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 500) {
                    callback.onFailure("Server Error");
                    Toast.makeText(activity, "Server Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LikeRes> call, Throwable t) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Sends the chosen date, start and end time and booked service ids for a provider and returns
     * CheckTimeRes; timezone is passed last, after booked_services_id, to match the interface.
     */
    public static void checkSelectedTimeApi(Activity activity, String user_id, String date, String start_time,
                                            String end_time, String timezone, String booked_services_id, ResponceCallback callback) {
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            callback.onFailure(activity.getString(R.string.connect_to_internet));
            return;
        }
        final Dialog dialog = BarberUtils.createProgressDialog(activity);
        dialog.show();
        String token = "Bearer " + SharedPreferenceHelper.get(AppConstant.API_TOKEN);
        String ipAddress = BarberUtils.getIPAddress(true);
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<CheckTimeRes> call = service.checkSelectedBookingTime(token, user_id, date, start_time, end_time, booked_services_id, timezone);
        call.enqueue(new Callback<CheckTimeRes>() {
            @Override
            public void onResponse(Call<CheckTimeRes> call, Response<CheckTimeRes> response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 500) {
                    callback.onFailure("Server Error");
                    Toast.makeText(activity, "Server Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CheckTimeRes> call, Throwable t) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Saves the four booking address fields under the stored token and reports UpdatedServicesRes,
     * with a 500 reported to onFailure and a toast.
     */
    public static void saveBookingAddressApi(Activity activity, String area, String street, String building_details,
                                             String more_direction, ResponceCallback callback) {
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            callback.onFailure(activity.getString(R.string.connect_to_internet));
            return;
        }
        final Dialog dialog = BarberUtils.createProgressDialog(activity);
        dialog.show();
        String token = "Bearer " + SharedPreferenceHelper.get(AppConstant.API_TOKEN);
        String ipAddress = BarberUtils.getIPAddress(true);
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<UpdatedServicesRes> call = service.saveBookingAddress(token, area, street, building_details, more_direction);
        call.enqueue(new Callback<UpdatedServicesRes>() {
            @Override
            public void onResponse(Call<UpdatedServicesRes> call, Response<UpdatedServicesRes> response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 500) {
                    callback.onFailure("Server Error");
                    Toast.makeText(activity, "Server Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UpdatedServicesRes> call, Throwable t) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Saves the profile details given before a booking, in the same order as the parameters, and
     * reports UpdatedServicesRes.
     */
    public static void saveBookingProfileApi(Activity activity, String first_name, String family_name, String dob, String email,
                                             String country, String area, String street, String building,
                                             ResponceCallback callback) {
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            callback.onFailure(activity.getString(R.string.connect_to_internet));
            return;
        }
        final Dialog dialog = BarberUtils.createProgressDialog(activity);
        dialog.show();
        String token = "Bearer " + SharedPreferenceHelper.get(AppConstant.API_TOKEN);
        String ipAddress = BarberUtils.getIPAddress(true);
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<UpdatedServicesRes> call = service.saveBookingProfileApi(token, first_name, family_name, dob, email, country, area, street, building);
        call.enqueue(new Callback<UpdatedServicesRes>() {
            @Override
            public void onResponse(Call<UpdatedServicesRes> call, Response<UpdatedServicesRes> response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 500) {
                    callback.onFailure("Server Error");
                    Toast.makeText(activity, "Server Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UpdatedServicesRes> call, Throwable t) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Checks the customer's profile state against one service provider and returns
     * UpdatedServicesRes; reading the result is left to the caller.
     */
    public static void checkCustomerProfileStatusApi(Activity activity, String service_provider_id, ResponceCallback callback) {
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            callback.onFailure(activity.getString(R.string.connect_to_internet));
            return;
        }
        final Dialog dialog = BarberUtils.createProgressDialog(activity);
        dialog.show();
        String token = "Bearer " + SharedPreferenceHelper.get(AppConstant.API_TOKEN);
        String ipAddress = BarberUtils.getIPAddress(true);
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<UpdatedServicesRes> call = service.checkCustomerProfileStatusApi(token, service_provider_id);
        call.enqueue(new Callback<UpdatedServicesRes>() {
            @Override
            public void onResponse(Call<UpdatedServicesRes> call, Response<UpdatedServicesRes> response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 500) {
                    callback.onFailure("Server Error");
                    Toast.makeText(activity, "Server Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UpdatedServicesRes> call, Throwable t) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Validates a coupon against a price and a provider with no progress dialog, so the screen
     * stays interactive while it runs; the reply arrives as CoupenRes.
     */
    public static void validateCouponsApi(Activity activity, String coupon, String price, String service_provider_id,
                                          ResponceCallback callback) {
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            callback.onFailure(activity.getString(R.string.connect_to_internet));
            return;
        }
        String token = "Bearer " + SharedPreferenceHelper.get(AppConstant.API_TOKEN);
        String ipAddress = BarberUtils.getIPAddress(true);
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<CoupenRes> call = service.validateCouponsApi(token, coupon, price, service_provider_id);
        call.enqueue(new Callback<CoupenRes>() {
            @Override
            public void onResponse(Call<CoupenRes> call, Response<CoupenRes> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 500) {
                    callback.onFailure("Server Error");
                    Toast.makeText(activity, "Server Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CoupenRes> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Creates a booking from booking, address, payment and coupon fields. The services argument is
     * a JSON string that is parsed here and cut down to service ids and prices before sending.
     */
    public static void createBookingApi(Activity activity, String service_provider_id, String services, String start_time,
                                        String end_time, String service_fee, String date, String address, String street,
                                        String building, String more, String phone_no, String transactinId,
                                        String payment_status, String applied_promocode, String coupen_code_id,
                                        String payment_type, String invoiceId, String price, String actual_price,
                                        String coupen_code, String home_service_status, String addresslat,
                                        String addresslng, String home_service_fee, String coupon_type, ResponceCallback callback) {
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            callback.onFailure(activity.getString(R.string.connect_to_internet));
            return;
        }
        Dialog dialog = BarberUtils.createProgressDialog(activity);
        dialog.show();
        Gson gson = new Gson();
        // services must be a JSON array of Services objects; each one's id is read from its nested
        // services_data. A two-item array becomes two objects, each holding only service_id and
        // price.
        ArrayList<Services> listString = gson.fromJson(services,
                new TypeToken<ArrayList<Services>>() {
                }.getType());
        JSONArray jsArray = new JSONArray();
        // A JSONException on one entry skips only that entry, since jsArray.put runs after both
        // puts.
        for (int i = 0; i < listString.size(); i++) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("service_id", listString.get(i).getServices_data().getService_id());
                obj.put("price", listString.get(i).getPrice());
                jsArray.put(obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String token = "Bearer " + SharedPreferenceHelper.get(AppConstant.API_TOKEN);
        String ipAddress = BarberUtils.getIPAddress(true);
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        // Arguments are positional against ApiInterface.createBookingApi, whose order differs from
        // this signature: coupen_code goes after addresslng rather than after actual_price, and
        // the built array takes the place of the raw services string.
        Call<UpdatedServicesRes> call = service.createBookingApi(token, service_provider_id, jsArray,
                start_time, end_time, service_fee, date, address, street, building, more,
                phone_no, transactinId, payment_status, applied_promocode, coupen_code_id, payment_type,
                invoiceId, price, actual_price, home_service_status, addresslat, addresslng, coupen_code,
                home_service_fee, coupon_type);
        call.enqueue(new Callback<UpdatedServicesRes>() {
            @Override
            public void onResponse(Call<UpdatedServicesRes> call, Response<UpdatedServicesRes> response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 500) {
                    callback.onFailure("Server Error");
                    Toast.makeText(activity, "Server Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UpdatedServicesRes> call, Throwable t) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // The trace and message are logged before reporting; the appended marker shows a
                // null message as "null--" in the log.
                t.printStackTrace();
                Log.e("error", t.getMessage() + "--");
                // A timed-out booking is reported, not resubmitted: the server may already have
                // stored it, so the caller decides whether to submit again.
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Fetches a single booking by id with no progress dialog; the callback runs whenever the reply
     * arrives, with 500 reported to onFailure and a toast.
     */
    public static void bookingDetailApi(Activity activity, String booking_id, ResponceCallback callback) {
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            callback.onFailure(activity.getString(R.string.connect_to_internet));
            return;
        }
        String token = "Bearer " + SharedPreferenceHelper.get(AppConstant.API_TOKEN);
        String ipAddress = BarberUtils.getIPAddress(true);
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<BookingRes> call = service.bookingDetailApi(token, booking_id);
        call.enqueue(new Callback<BookingRes>() {
            @Override
            public void onResponse(Call<BookingRes> call, Response<BookingRes> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 500) {
                    callback.onFailure("Server Error");
                    Toast.makeText(activity, "Server Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BookingRes> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Loads the customer's bookings as BookingsRes. Every outcome reaches the callback: 200 to
     * onSuccess, a 500 to onFailure plus a toast, any other code to onFailure with the reason
     * phrase.
     */
    public static void getCustomerBookingsApi(Activity activity, String timezone, ResponceCallback callback) {
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            callback.onFailure(activity.getString(R.string.connect_to_internet));
            return;
        }
        final Dialog dialog = BarberUtils.createProgressDialog(activity);
        dialog.show();
        String token = "Bearer " + SharedPreferenceHelper.get(AppConstant.API_TOKEN);
        String ipAddress = BarberUtils.getIPAddress(true);
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        // Two fixed string values, "0" and "3", go before the caller's timezone, so callers of
        // this method cannot change them.
        Call<BookingsRes> call = service.customerBookingsApi(token, "0", "3", timezone);
        call.enqueue(new Callback<BookingsRes>() {
            @Override
            public void onResponse(Call<BookingsRes> call, Response<BookingsRes> response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 500) {
                    callback.onFailure("Server Error");
                    Toast.makeText(activity, "Server Error", Toast.LENGTH_SHORT).show();
                } else {
                    callback.onFailure(response.message());
                }
            }

            @Override
            public void onFailure(Call<BookingsRes> call, Throwable t) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Submits a rating and comment for a booking and provider; comment is passed last, after
     * ipAddress, to match the interface rather than the parameter order.
     */
    public static void addRatingApi(Activity activity, String booking_id, String rating, String comment,
                                    String service_provider_id, ResponceCallback callback) {
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            callback.onFailure(activity.getString(R.string.connect_to_internet));
            return;
        }
        final Dialog dialog = BarberUtils.createProgressDialog(activity);
        dialog.show();
        String token = "Bearer " + SharedPreferenceHelper.get(AppConstant.API_TOKEN);
        String ipAddress = BarberUtils.getIPAddress(true);
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<UpdatedServicesRes> call = service.addRatingApi(token, booking_id, rating, service_provider_id, ipAddress, comment);
        call.enqueue(new Callback<UpdatedServicesRes>() {
            @Override
            public void onResponse(Call<UpdatedServicesRes> call, Response<UpdatedServicesRes> response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 500) {
                    callback.onFailure("Server Error");
                    Toast.makeText(activity, "Server Error", Toast.LENGTH_SHORT).show();
                } else {
                    callback.onFailure(response.message());
                }
            }

            @Override
            public void onFailure(Call<UpdatedServicesRes> call, Throwable t) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Files a complaint for a booking; as with addRatingApi, comment goes last after ipAddress,
     * and every outcome reaches the callback.
     */
    public static void bookComplaintApi(Activity activity, String booking_id, String comment, String service_provider_id,
                                        ResponceCallback callback) {
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            callback.onFailure(activity.getString(R.string.connect_to_internet));
            return;
        }
        final Dialog dialog = BarberUtils.createProgressDialog(activity);
        dialog.show();
        String token = "Bearer " + SharedPreferenceHelper.get(AppConstant.API_TOKEN);
        String ipAddress = BarberUtils.getIPAddress(true);
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<UpdatedServicesRes> call = service.bookComplaintApi(token, booking_id, service_provider_id, ipAddress, comment);
        call.enqueue(new Callback<UpdatedServicesRes>() {
            @Override
            public void onResponse(Call<UpdatedServicesRes> call, Response<UpdatedServicesRes> response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 500) {
                    callback.onFailure("Server Error");
                    Toast.makeText(activity, "Server Error", Toast.LENGTH_SHORT).show();
                } else {
                    callback.onFailure(response.message());
                }
            }

            @Override
            public void onFailure(Call<UpdatedServicesRes> call, Throwable t) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Cancels a booking, sending the caller's timezone with it; every outcome reaches the
     * callback, a 500 also showing a toast.
     */
    public static void cancelBookingApi(Activity activity, String booking_id, String timezone, ResponceCallback callback) {
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            callback.onFailure(activity.getString(R.string.connect_to_internet));
            return;
        }
        final Dialog dialog = BarberUtils.createProgressDialog(activity);
        dialog.show();
        String token = "Bearer " + SharedPreferenceHelper.get(AppConstant.API_TOKEN);
        String ipAddress = BarberUtils.getIPAddress(true);
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<UpdatedServicesRes> call = service.cancelBookingApi(token, booking_id, timezone);
        call.enqueue(new Callback<UpdatedServicesRes>() {
            @Override
            public void onResponse(Call<UpdatedServicesRes> call, Response<UpdatedServicesRes> response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 500) {
                    callback.onFailure("Server Error");
                    Toast.makeText(activity, "Server Error", Toast.LENGTH_SHORT).show();
                } else {
                    callback.onFailure(response.message());
                }
            }

            @Override
            public void onFailure(Call<UpdatedServicesRes> call, Throwable t) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Sends a delay in minutes for a booking; delay_minutes is a string passed as given, with no
     * range check here.
     */
    public static void delayBookingApi(Activity activity, String booking_id, String delay_minutes, ResponceCallback callback) {
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            callback.onFailure(activity.getString(R.string.connect_to_internet));
            return;
        }
        final Dialog dialog = BarberUtils.createProgressDialog(activity);
        dialog.show();
        String token = "Bearer " + SharedPreferenceHelper.get(AppConstant.API_TOKEN);
        String ipAddress = BarberUtils.getIPAddress(true);
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<UpdatedServicesRes> call = service.delayBookingApi(token, booking_id, delay_minutes);
        call.enqueue(new Callback<UpdatedServicesRes>() {
            @Override
            public void onResponse(Call<UpdatedServicesRes> call, Response<UpdatedServicesRes> response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 500) {
                    callback.onFailure("Server Error");
                    Toast.makeText(activity, "Server Error", Toast.LENGTH_SHORT).show();
                } else {
                    callback.onFailure(response.message());
                }
            }

            @Override
            public void onFailure(Call<UpdatedServicesRes> call, Throwable t) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Records payment for an existing booking with the transaction id, payment status and coupon
     * details, in the same order as the parameters.
     */
    public static void payBookingApi(Activity activity, String booking_id, String txn_id, String payment_status_id,
                                     String applied_promocode, String coupon_code, String coupon_code_id,
                                     String coupon_type, ResponceCallback callback) {
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            callback.onFailure(activity.getString(R.string.connect_to_internet));
            return;
        }
        final Dialog dialog = BarberUtils.createProgressDialog(activity);
        dialog.show();
        String token = "Bearer " + SharedPreferenceHelper.get(AppConstant.API_TOKEN);
        String ipAddress = BarberUtils.getIPAddress(true);
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<UpdatedServicesRes> call = service.paymentApi(token, booking_id, txn_id, payment_status_id,
                applied_promocode, coupon_code, coupon_code_id, coupon_type);
        call.enqueue(new Callback<UpdatedServicesRes>() {
            @Override
            public void onResponse(Call<UpdatedServicesRes> call, Response<UpdatedServicesRes> response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 500) {
                    callback.onFailure("Server Error");
                    Toast.makeText(activity, "Server Error", Toast.LENGTH_SHORT).show();
                } else {
                    callback.onFailure(response.message());
                }
            }

            @Override
            public void onFailure(Call<UpdatedServicesRes> call, Throwable t) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // A timed-out payment is reported, not resubmitted: the server may already have
                // processed it, so the caller decides whether to submit again.
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Loads one page of notifications; page and time_zone are passed straight through, and the
     * reply is NotificationsRes.
     */
    public static void getNotificationsApi(Activity activity, String page, String time_zone, ResponceCallback callback) {
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            callback.onFailure(activity.getString(R.string.connect_to_internet));
            return;
        }
        final Dialog dialog = BarberUtils.createProgressDialog(activity);
        dialog.show();
        String token = "Bearer " + SharedPreferenceHelper.get(AppConstant.API_TOKEN);
        String ipAddress = BarberUtils.getIPAddress(true);
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<NotificationsRes> call = service.getUserNotifications(token, page, time_zone);
        call.enqueue(new Callback<NotificationsRes>() {
            @Override
            public void onResponse(Call<NotificationsRes> call, Response<NotificationsRes> response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 500) {
                    callback.onFailure("Server Error");
                    Toast.makeText(activity, "Server Error", Toast.LENGTH_SHORT).show();
                } else {
                    callback.onFailure(response.message());
                }
            }

            @Override
            public void onFailure(Call<NotificationsRes> call, Throwable t) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Updates the read status of one notification by id and reports UpdatedServicesRes.
     */
    public static void updateNotificationStatusApi(Activity activity, String notification_id, ResponceCallback callback) {
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            callback.onFailure(activity.getString(R.string.connect_to_internet));
            return;
        }
        final Dialog dialog = BarberUtils.createProgressDialog(activity);
        dialog.show();
        String token = "Bearer " + SharedPreferenceHelper.get(AppConstant.API_TOKEN);
        String ipAddress = BarberUtils.getIPAddress(true);
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<UpdatedServicesRes> call = service.updateNotificationReadStatusApi(token, notification_id);
        call.enqueue(new Callback<UpdatedServicesRes>() {
            @Override
            public void onResponse(Call<UpdatedServicesRes> call, Response<UpdatedServicesRes> response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 500) {
                    callback.onFailure("Server Error");
                    Toast.makeText(activity, "Server Error", Toast.LENGTH_SHORT).show();
                } else {
                    callback.onFailure(response.message());
                }
            }

            @Override
            public void onFailure(Call<UpdatedServicesRes> call, Throwable t) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Loads a page of bookings chosen by fromlimit and listing_type in the caller's timezone, as
     * SeeAllBookingRes.
     */
    public static void getBookingsApi(Activity activity, String fromlimit, String listing_type, String timezone,
                                      ResponceCallback callback) {
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            callback.onFailure(activity.getString(R.string.connect_to_internet));
            return;
        }
        final Dialog dialog = BarberUtils.createProgressDialog(activity);
        dialog.show();
        String token = "Bearer " + SharedPreferenceHelper.get(AppConstant.API_TOKEN);
        String ipAddress = BarberUtils.getIPAddress(true);
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<SeeAllBookingRes> call = service.bookingListingApi(token, fromlimit, listing_type, timezone);
        call.enqueue(new Callback<SeeAllBookingRes>() {
            @Override
            public void onResponse(Call<SeeAllBookingRes> call, Response<SeeAllBookingRes> response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 500) {
                    callback.onFailure("Server Error");
                    Toast.makeText(activity, "Server Error", Toast.LENGTH_SHORT).show();
                } else {
                    callback.onFailure(response.message());
                }
            }

            @Override
            public void onFailure(Call<SeeAllBookingRes> call, Throwable t) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Same request shape and reply type as getBookingsApi but against the barber booking listing
     * endpoint.
     */
    public static void barbersAllBookingListingApi(Activity activity, String fromlimit, String listing_type, String timezone,
                                                   ResponceCallback callback) {
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            callback.onFailure(activity.getString(R.string.connect_to_internet));
            return;
        }
        final Dialog dialog = BarberUtils.createProgressDialog(activity);
        dialog.show();
        String token = "Bearer " + SharedPreferenceHelper.get(AppConstant.API_TOKEN);
        String ipAddress = BarberUtils.getIPAddress(true);
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<SeeAllBookingRes> call = service.barberAllBookingListingApi(token, fromlimit, listing_type, timezone);
        call.enqueue(new Callback<SeeAllBookingRes>() {
            @Override
            public void onResponse(Call<SeeAllBookingRes> call, Response<SeeAllBookingRes> response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 500) {
                    callback.onFailure("Server Error");
                    Toast.makeText(activity, "Server Error", Toast.LENGTH_SHORT).show();
                } else {
                    callback.onFailure(response.message());
                }
            }

            @Override
            public void onFailure(Call<SeeAllBookingRes> call, Throwable t) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Fetches booking terms for a service price and provider as BookingTermsRes.
     */
    public static void getBookingTermsApi(Activity activity, String service_price, String provider_id,
                                          ResponceCallback callback) {
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            callback.onFailure(activity.getString(R.string.connect_to_internet));
            return;
        }
        final Dialog dialog = BarberUtils.createProgressDialog(activity);
        dialog.show();
        String token = "Bearer " + SharedPreferenceHelper.get(AppConstant.API_TOKEN);
        String ipAddress = BarberUtils.getIPAddress(true);
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<BookingTermsRes> call = service.bookingTermsApi(token, service_price, provider_id);
        call.enqueue(new Callback<BookingTermsRes>() {
            @Override
            public void onResponse(Call<BookingTermsRes> call, Response<BookingTermsRes> response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 500) {
                    callback.onFailure("Server Error");
                    Toast.makeText(activity, "Server Error", Toast.LENGTH_SHORT).show();
                } else {
                    callback.onFailure(response.message());
                }
            }

            @Override
            public void onFailure(Call<BookingTermsRes> call, Throwable t) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Fetches NotificationCountRes with no progress dialog, so it can run alongside other requests
     * without stacking dialogs.
     */
    public static void getNotificationCount(Activity activity, ResponceCallback callback) {
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            callback.onFailure(activity.getString(R.string.connect_to_internet));
            return;
        }
        String token = "Bearer " + SharedPreferenceHelper.get(AppConstant.API_TOKEN);
        String ipAddress = BarberUtils.getIPAddress(true);
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<NotificationCountRes> call = service.countNotificationApi(token);
        call.enqueue(new Callback<NotificationCountRes>() {
            @Override
            public void onResponse(Call<NotificationCountRes> call, Response<NotificationCountRes> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 500) {
                    callback.onFailure("Server Error");
                    Toast.makeText(activity, "Server Error", Toast.LENGTH_SHORT).show();
                } else {
                    callback.onFailure(response.message());
                }
            }

            @Override
            public void onFailure(Call<NotificationCountRes> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Fetches booking progress for the token's account as BookingProgressRes.
     */
    public static void getBookingProgressApi(Activity activity, ResponceCallback callback) {
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            callback.onFailure(activity.getString(R.string.connect_to_internet));
            return;
        }
        final Dialog dialog = BarberUtils.createProgressDialog(activity);
        dialog.show();
        String token = "Bearer " + SharedPreferenceHelper.get(AppConstant.API_TOKEN);
        String ipAddress = BarberUtils.getIPAddress(true);
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<BookingProgressRes> call = service.getBookingProgressApi(token);
        call.enqueue(new Callback<BookingProgressRes>() {
            @Override
            public void onResponse(Call<BookingProgressRes> call, Response<BookingProgressRes> response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 500) {
                    callback.onFailure("Server Error");
                    Toast.makeText(activity, "Server Error", Toast.LENGTH_SHORT).show();
                } else {
                    callback.onFailure(response.message());
                }
            }

            @Override
            public void onFailure(Call<BookingProgressRes> call, Throwable t) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Fetches the barber's bookings as BookingsRes, the same type the customer list uses.
     */
    public static void getBarberBookingsApi(Activity activity, ResponceCallback callback) {
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            callback.onFailure(activity.getString(R.string.connect_to_internet));
            return;
        }
        final Dialog dialog = BarberUtils.createProgressDialog(activity);
        dialog.show();
        String token = "Bearer " + SharedPreferenceHelper.get(AppConstant.API_TOKEN);
        String ipAddress = BarberUtils.getIPAddress(true);
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<BookingsRes> call = service.barberBookingApi(token);
        call.enqueue(new Callback<BookingsRes>() {
            @Override
            public void onResponse(Call<BookingsRes> call, Response<BookingsRes> response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 500) {
                    callback.onFailure("Server Error");
                    Toast.makeText(activity, "Server Error", Toast.LENGTH_SHORT).show();
                } else {
                    callback.onFailure(response.message());
                }
            }

            @Override
            public void onFailure(Call<BookingsRes> call, Throwable t) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Accepts one booking by id; every outcome reaches the callback, a 500 also showing a toast.
     */
    public static void acceptBookingApi(Activity activity, String booking_id, ResponceCallback callback) {
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            callback.onFailure(activity.getString(R.string.connect_to_internet));
            return;
        }
        final Dialog dialog = BarberUtils.createProgressDialog(activity);
        dialog.show();
        String token = "Bearer " + SharedPreferenceHelper.get(AppConstant.API_TOKEN);
        String ipAddress = BarberUtils.getIPAddress(true);
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<UpdatedServicesRes> call = service.acceptBookingApi(token, booking_id);
        call.enqueue(new Callback<UpdatedServicesRes>() {
            @Override
            public void onResponse(Call<UpdatedServicesRes> call, Response<UpdatedServicesRes> response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 500) {
                    callback.onFailure("Server Error");
                    Toast.makeText(activity, "Server Error", Toast.LENGTH_SHORT).show();
                } else {
                    callback.onFailure(response.message());
                }
            }

            @Override
            public void onFailure(Call<UpdatedServicesRes> call, Throwable t) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Declines one booking, sending the caller's timezone along with the id.
     */
    public static void declineBookingApi(Activity activity, String booking_id, String timezone, ResponceCallback callback) {
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            callback.onFailure(activity.getString(R.string.connect_to_internet));
            return;
        }
        final Dialog dialog = BarberUtils.createProgressDialog(activity);
        dialog.show();
        String token = "Bearer " + SharedPreferenceHelper.get(AppConstant.API_TOKEN);
        String ipAddress = BarberUtils.getIPAddress(true);
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<UpdatedServicesRes> call = service.declineBookingApi(token, booking_id, timezone);
        call.enqueue(new Callback<UpdatedServicesRes>() {
            @Override
            public void onResponse(Call<UpdatedServicesRes> call, Response<UpdatedServicesRes> response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 500) {
                    callback.onFailure("Server Error");
                    Toast.makeText(activity, "Server Error", Toast.LENGTH_SHORT).show();
                } else {
                    callback.onFailure(response.message());
                }
            }

            @Override
            public void onFailure(Call<UpdatedServicesRes> call, Throwable t) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Marks one booking complete by id and reports UpdatedServicesRes.
     */
    public static void completeBookingApi(Activity activity, String booking_id, ResponceCallback callback) {
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            callback.onFailure(activity.getString(R.string.connect_to_internet));
            return;
        }
        final Dialog dialog = BarberUtils.createProgressDialog(activity);
        dialog.show();
        String token = "Bearer " + SharedPreferenceHelper.get(AppConstant.API_TOKEN);
        String ipAddress = BarberUtils.getIPAddress(true);
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<UpdatedServicesRes> call = service.completeBookingApi(token, booking_id);
        call.enqueue(new Callback<UpdatedServicesRes>() {
            @Override
            public void onResponse(Call<UpdatedServicesRes> call, Response<UpdatedServicesRes> response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 500) {
                    callback.onFailure("Server Error");
                    Toast.makeText(activity, "Server Error", Toast.LENGTH_SHORT).show();
                } else {
                    callback.onFailure(response.message());
                }
            }

            @Override
            public void onFailure(Call<UpdatedServicesRes> call, Throwable t) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Reports that the customer did not come for a booking. Here a 500 calls onFailure with
     * "Server Error" but shows no toast, so the caller owns all user messaging.
     */
    public static void customerDidntComeApi(Activity activity, String booking_id, ResponceCallback callback) {
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            callback.onFailure(activity.getString(R.string.connect_to_internet));
            return;
        }
        final Dialog dialog = BarberUtils.createProgressDialog(activity);
        dialog.show();
        String token = "Bearer " + SharedPreferenceHelper.get(AppConstant.API_TOKEN);
        String ipAddress = BarberUtils.getIPAddress(true);
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<UpdatedServicesRes> call = service.customerDidntComeApi(token, booking_id);
        call.enqueue(new Callback<UpdatedServicesRes>() {
            @Override
            public void onResponse(Call<UpdatedServicesRes> call, Response<UpdatedServicesRes> response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 500) {
                    callback.onFailure("Server Error");
                } else {
                    callback.onFailure(response.message());
                }
            }

            @Override
            public void onFailure(Call<UpdatedServicesRes> call, Throwable t) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Reports a delay in minutes for a booking through the report delay endpoint, a separate call
     * from delayBookingApi; a 500 gets no toast.
     */
    public static void reportDelayApi(Activity activity, String booking_id, String minutes, ResponceCallback callback) {
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            callback.onFailure(activity.getString(R.string.connect_to_internet));
            return;
        }
        final Dialog dialog = BarberUtils.createProgressDialog(activity);
        dialog.show();
        String token = "Bearer " + SharedPreferenceHelper.get(AppConstant.API_TOKEN);
        String ipAddress = BarberUtils.getIPAddress(true);
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<UpdatedServicesRes> call = service.reportDelayApi(token, booking_id, minutes);
        call.enqueue(new Callback<UpdatedServicesRes>() {
            @Override
            public void onResponse(Call<UpdatedServicesRes> call, Response<UpdatedServicesRes> response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 500) {
                    callback.onFailure("Server Error");
                } else {
                    callback.onFailure(response.message());
                }
            }

            @Override
            public void onFailure(Call<UpdatedServicesRes> call, Throwable t) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Fetches the reviews for one booking as ReviewRes, with every outcome reaching the callback.
     */
    public static void getBookingReviewsApi(Activity activity, String booking_id, ResponceCallback callback) {
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            callback.onFailure(activity.getString(R.string.connect_to_internet));
            return;
        }
        final Dialog dialog = BarberUtils.createProgressDialog(activity);
        dialog.show();
        String token = "Bearer " + SharedPreferenceHelper.get(AppConstant.API_TOKEN);
        String ipAddress = BarberUtils.getIPAddress(true);
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<ReviewRes> call = service.getBookingReview(token, booking_id);
        call.enqueue(new Callback<ReviewRes>() {
            @Override
            public void onResponse(Call<ReviewRes> call, Response<ReviewRes> response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 500) {
                    callback.onFailure("Server Error");
                } else {
                    callback.onFailure(response.message());
                }
            }

            @Override
            public void onFailure(Call<ReviewRes> call, Throwable t) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Fetches the privacy policy as TermsRes, the same type loadTermsData returns, so one display
     * path can serve both.
     */
    public static void getPrivacyPolicyApi(Activity activity, ResponceCallback callback) {
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            callback.onFailure(activity.getString(R.string.connect_to_internet));
            return;
        }
        final Dialog dialog = BarberUtils.createProgressDialog(activity);
        dialog.show();
        String token = "Bearer " + SharedPreferenceHelper.get(AppConstant.API_TOKEN);
        String ipAddress = BarberUtils.getIPAddress(true);
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<TermsRes> call = service.privacyPolicyApi(token);
        call.enqueue(new Callback<TermsRes>() {
            @Override
            public void onResponse(Call<TermsRes> call, Response<TermsRes> response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 500) {
                    callback.onFailure("Server Error");
                } else {
                    callback.onFailure(response.message());
                }
            }

            @Override
            public void onFailure(Call<TermsRes> call, Throwable t) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Uploads a new profile image as a single multipart part named profile_image and reports
     * ImageUpload.
     */
    public static void updateProfileImage(Activity activity, Uri image, ResponceCallback callback) {
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            callback.onFailure(activity.getString(R.string.connect_to_internet));
            return;
        }
        final Dialog dialog = BarberUtils.createProgressDialog(activity);
        dialog.show();
        String token = "Bearer " + SharedPreferenceHelper.get(AppConstant.API_TOKEN);
        // When the image is null or already remote, this part stays null and the request goes out
        // carrying only the token.
        MultipartBody.Part surveyImagePart = null;
        // Only local images are uploaded
        if (image != null && !image.toString().contains("https://salonapp.example")
                && !image.toString().contains("http://203.0.113.10")) {
            // getPath drops the Uri scheme, so a file Uri becomes a path that File can open.
            File file = new File(image.getPath());
            RequestBody surveyBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            surveyImagePart = MultipartBody.Part.createFormData("profile_image",
                    file.getName(), surveyBody);
            Log.d("imagePath", image.getPath() + "," + surveyBody.contentType() + "," + file.getName());
        }
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<ImageUpload> call = service.updateUserProfileApi(token, surveyImagePart);
        call.enqueue(new Callback<ImageUpload>() {
            @Override
            public void onResponse(Call<ImageUpload> call, Response<ImageUpload> response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 500) {
                    callback.onFailure("Server Error");
                } else {
                    callback.onFailure(response.message());
                }
            }

            @Override
            public void onFailure(Call<ImageUpload> call, Throwable t) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Fetches the stored token for the linked account as InstagramRes with no progress dialog.
     */
    public static void getInstagramToken(Activity activity, ResponceCallback callback) {
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            callback.onFailure(activity.getString(R.string.connect_to_internet));
            return;
        }
        String token = "Bearer " + SharedPreferenceHelper.get(AppConstant.API_TOKEN);
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<InstagramRes> call = service.getInstagram(token);
        call.enqueue(new Callback<InstagramRes>() {
            @Override
            public void onResponse(Call<InstagramRes> call, Response<InstagramRes> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 500) {
                    callback.onFailure("Server Error");
                } else {
                    callback.onFailure(response.message());
                }
            }

            @Override
            public void onFailure(Call<InstagramRes> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * The parameter named token is the value to store; the bearer header is built separately as
     * bearerToken, so the two must not be swapped.
     */
    public static void saveInstagramToken(Activity activity, String token, String datetime, ResponceCallback callback) {
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            callback.onFailure(activity.getString(R.string.connect_to_internet));
            return;
        }
        String bearerToken = "Bearer " + SharedPreferenceHelper.get(AppConstant.API_TOKEN);
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<GeneralRes> call = service.saveInstagramToken(bearerToken, token, datetime);
        call.enqueue(new Callback<GeneralRes>() {
            @Override
            public void onResponse(Call<GeneralRes> call, Response<GeneralRes> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 500) {
                    callback.onFailure("Server Error");
                } else {
                    callback.onFailure(response.message());
                }
            }

            @Override
            public void onFailure(Call<GeneralRes> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Loads confirmed and pending bookings for the given user_status with no progress dialog.
     */
    public static void getConfirmedPendingBookingsApi(Activity activity, String user_status, ResponceCallback callback) {
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            callback.onFailure(activity.getString(R.string.connect_to_internet));
            return;
        }
        String token = "Bearer " + SharedPreferenceHelper.get(AppConstant.API_TOKEN);
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<ConfirmedPendingBookingsRes> call = service.confirmedPendingBookingsApi(token, user_status);
        call.enqueue(new Callback<ConfirmedPendingBookingsRes>() {
            @Override
            public void onResponse(Call<ConfirmedPendingBookingsRes> call, Response<ConfirmedPendingBookingsRes> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 500) {
                    callback.onFailure("Server Error");
                } else {
                    callback.onFailure(response.message());
                }
            }

            @Override
            public void onFailure(Call<ConfirmedPendingBookingsRes> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Loads the language list; the endpoint call takes no arguments, and every outcome reaches the
     * callback.
     */
    public static void getLanguageListApi(Activity activity, ResponceCallback callback) {
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            callback.onFailure(activity.getString(R.string.connect_to_internet));
            return;
        }
        String token = "Bearer " + SharedPreferenceHelper.get(AppConstant.API_TOKEN);
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<LanguageRes> call = service.languageListApi();
        call.enqueue(new Callback<LanguageRes>() {
            @Override
            public void onResponse(Call<LanguageRes> call, Response<LanguageRes> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 500) {
                    callback.onFailure("Server Error");
                } else {
                    callback.onFailure(response.message());
                }
            }

            @Override
            public void onFailure(Call<LanguageRes> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Fetches payment terms content with a progress dialog; the endpoint call takes no arguments.
     */
    public static void getBarberPaymentTermsApi(Activity activity, ResponceCallback callback) {
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            callback.onFailure(activity.getString(R.string.connect_to_internet));
            return;
        }
        Dialog dialog = BarberUtils.createProgressDialog(activity);
        dialog.show();
        String token = "Bearer " + SharedPreferenceHelper.get(AppConstant.API_TOKEN);
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<BarberPaymentTerms> call = service.getPaymentContent();
        call.enqueue(new Callback<BarberPaymentTerms>() {
            @Override
            public void onResponse(Call<BarberPaymentTerms> call, Response<BarberPaymentTerms> response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 500) {
                    callback.onFailure("Server Error");
                } else {
                    callback.onFailure(response.message());
                }
            }

            @Override
            public void onFailure(Call<BarberPaymentTerms> call, Throwable t) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Fetches the home-service terms for user_id; the call passes only that id.
     */
    public static void getHomeServiceTerms(Activity activity, String user_id, ResponceCallback callback) {
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            callback.onFailure(activity.getString(R.string.connect_to_internet));
            return;
        }
        Dialog dialog = BarberUtils.createProgressDialog(activity);
        dialog.show();
        String token = "Bearer " + SharedPreferenceHelper.get(AppConstant.API_TOKEN);
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<BarberPaymentTerms> call = service.getHomeServiceTerms(user_id);
        call.enqueue(new Callback<BarberPaymentTerms>() {
            @Override
            public void onResponse(Call<BarberPaymentTerms> call, Response<BarberPaymentTerms> response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 500) {
                    callback.onFailure("Server Error");
                } else {
                    callback.onFailure(response.message());
                }
            }

            @Override
            public void onFailure(Call<BarberPaymentTerms> call, Throwable t) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Saves a search keyword with its type, quietly with no progress dialog.
     */
    public static void saveSearchQueries(Activity activity, String keyword, String type, ResponceCallback callback) {
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            callback.onFailure(activity.getString(R.string.connect_to_internet));
            return;
        }
        String token = "Bearer " + SharedPreferenceHelper.get(AppConstant.API_TOKEN);
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<GeneralRes> call = service.saveSearchQuery(token, keyword, type);
        call.enqueue(new Callback<GeneralRes>() {
            @Override
            public void onResponse(Call<GeneralRes> call, Response<GeneralRes> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 500) {
                    callback.onFailure("Server Error");
                } else {
                    callback.onFailure(response.message());
                }
            }

            @Override
            public void onFailure(Call<GeneralRes> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Submits the barber profile content for the token's account and reports SubmitRes.
     */
    public static void submitBarberProfileContentApi(Activity activity, ResponceCallback callback) {
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            callback.onFailure(activity.getString(R.string.connect_to_internet));
            return;
        }
        Dialog dialog = BarberUtils.createProgressDialog(activity);
        dialog.show();
        String token = "Bearer " + SharedPreferenceHelper.get(AppConstant.API_TOKEN);
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<SubmitRes> call = service.submitProfileContent(token);
        call.enqueue(new Callback<SubmitRes>() {
            @Override
            public void onResponse(Call<SubmitRes> call, Response<SubmitRes> response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 500) {
                    callback.onFailure("Server Error");
                } else {
                    callback.onFailure(response.message());
                }
            }

            @Override
            public void onFailure(Call<SubmitRes> call, Throwable t) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Checks whether a booking can be made for the given provider, services, date and times, and
     * reports CheckBookingRes.
     */
    public static void checkBookingStatus(Activity activity, String service_provider_id, String booked_services_id,
                                                 String date, String start_time, String end_time,
                                                 ResponceCallback callback) {
        if (!BarberUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, activity
                    .getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            callback.onFailure(activity.getString(R.string.connect_to_internet));
            return;
        }
        Dialog dialog = BarberUtils.createProgressDialog(activity);
        dialog.show();
        String token = "Bearer " + SharedPreferenceHelper.get(AppConstant.API_TOKEN);
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<CheckBookingRes> call = service.checkBookingStatus(token, service_provider_id, booked_services_id, date, start_time, end_time);
        call.enqueue(new Callback<CheckBookingRes>() {
            @Override
            public void onResponse(Call<CheckBookingRes> call, Response<CheckBookingRes> response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 500) {
                    callback.onFailure("Server Error");
                } else {
                    callback.onFailure(response.message());
                }
            }

            @Override
            public void onFailure(Call<CheckBookingRes> call, Throwable t) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                callback.onFailure(t.getMessage());
            }
        });
    }
}
