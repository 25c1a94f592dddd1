/*
 * Declares the app's HTTP calls for Retrofit. Each method names a relative POST path, and Retrofit
 * generates an implementation that turns the arguments into an Authorization header, URL-encoded
 * form fields or multipart parts, and turns the reply into the declared response type. A caller
 * gets a Call and runs it with execute or enqueue; a Call runs only once, so a retry needs clone.
 * Most methods send the key header, but the login, OTP, language list, onboarding and a few
 * content calls send none.
 */
package com.tallavia.barberapp.services;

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
import com.tallavia.barberapp.model.ServicesRes;
import com.tallavia.barberapp.model.SubmitRes;
import com.tallavia.barberapp.model.TermsRes;
import com.tallavia.barberapp.model.TutorialRes;
import com.tallavia.barberapp.model.UpdatedServicesRes;
import com.tallavia.barberapp.model.UserStatusRes;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Every argument is a positional String or body object, so the compiler cannot catch two swapped
 * arguments of the same type; each value goes out under the key in its own annotation.
 */
public interface ApiInterface {

    /**
     * The header value is sent exactly as passed, with nothing here adding a scheme prefix. A null
     * key leaves the header out rather than sending it empty.
     */
    @POST("get_user_services")
    Call<ServicesRes> getUserServices(@Header(value = "Authorization") String key);

    /**
     * Uses the same path as loadServices below but sends no header and no fields, so Retrofit
     * posts an empty body; the two differ only by the header and filter field.
     */
    @POST("all-services-list")
    Call<ServicesRes> loadAllServices();

    /**
     * Same path as loadAllServices, plus the header and a filter_service form field. A null filter
     * is left out of the form rather than sent as an empty value.
     */
    @FormUrlEncoded
    @POST("all-services-list")
    Call<ServicesRes> loadServices(@Header(value = "Authorization") String key,
                                   @Field("filter_service") String filter_service);


    /**
     * Reads the schedule as ScheduleRes; the matching write is editAvailableTime, which sends the
     * hours back as a JSON array under avail_time.
     */
    @POST("get_available_time")
    Call<ScheduleRes> getScheduleApi(@Header(value = "Authorization") String key);

    /**
     * Paged by from_limt, an offset String the caller supplies. filterServicesBarbers and
     * searchBarbersApi send the same key, while filterBarbers sends from_limit instead.
     */
    @FormUrlEncoded
    @POST("discover_barber_listing")
    Call<BarbersRes> loadBarbersList(@Header(value = "Authorization") String key,
                                     @Field("from_limt") String from_limt,
                                     @Field("filter_type") String filter_type,
                                     @Field("user_lat") String user_lat,
                                     @Field("user_lon") String user_lon);

    /**
     * Takes only the position, and the reply shares the BarbersRes type with the listing, filter
     * and search calls. Coordinates go out as Strings, so their precision and format are up to the
     * caller.
     */
    @FormUrlEncoded
    @POST("nearby_barbers_list")
    Call<BarbersRes> loadNearByBarbersList(@Header(value = "Authorization") String key,
                                           @Field("user_lat") String user_lat,
                                           @Field("user_lon") String user_lon);

    @FormUrlEncoded
    @POST("home_data_list")
    Call<HomeRes> loadCustomerServicesNBarbersData(@Header(value = "Authorization") String key,
                                                   @Field("user_lat") String user_lat,
                                                   @Field("user_lon") String user_lon);

    /**
     * service_data is a JSONArray sent as a form field. Retrofit's string conversion uses its
     * text, so a two-element array [1,2] goes out as the text "[1,2]" before URL encoding. A null
     * home_service_fee is dropped from the form.
     */
    @FormUrlEncoded
    @POST("edit_services")
    Call<UpdatedServicesRes> updateServicesApi(@Header(value = "Authorization") String key,
                                                   @Field("user_ip") String user_ip,
                                                   @Field("home_service") String home_service,
                                                   @Field("home_service_fee") String home_service_fee,
                                                   @Field("service_data") JSONArray service_data);



    /**
     * Sends only the key header; the notifications themselves come from getUserNotifications,
     * which is paged.
     */
    @POST("count_notification")
    Call<NotificationCountRes> countNotificationApi(@Header(value = "Authorization") String key);

    /**
     * page and time_zone both go out as plain form text, so the caller formats the page number,
     * e.g. "2"; a null for either is dropped from the form.
     */
    @FormUrlEncoded
    @POST("get_user_notification")
    Call<NotificationsRes> getUserNotifications(@Header(value = "Authorization") String key,
                                                 @Field("page") String page,
                                                  @Field("time_zone") String time_zone
                                                 );

    /**
     * Returns UpdatedServicesRes, the generic reply shared by most write calls below, such as
     * cancelBookingApi, completeBookingApi and logoutApi.
     */
    @FormUrlEncoded
    @POST("update_seen_status")
    Call<UpdatedServicesRes> updateNotificationReadStatusApi(@Header(value = "Authorization") String key,
                                                   @Field("notification_id") String notification_id
                                                );

    /**
     * Reads the same NotificationSettingRes type that updateNotificationSettings returns after a
     * write.
     */
    @POST("get_notification_settings")
    Call<NotificationSettingRes> getNotificationSettingApi(@Header(value = "Authorization") String key);


    /**
     * user_status is sent as text; nothing in this layer limits which values are allowed.
     */
    @FormUrlEncoded
    @POST("confirm_pending_booking")
    Call<ConfirmedPendingBookingsRes> confirmedPendingBookingsApi(@Header(value = "Authorization") String key,
                                                                  @Field("user_status") String user_status);

    /**
     * Booking actions take the booking id as a String. Cancel and decline also send time_zone,
     * while accept and complete send the id alone.
     */
    @FormUrlEncoded
    @POST("cancel_booking")
    Call<UpdatedServicesRes> cancelBookingApi(@Header(value = "Authorization") String key,
                                              @Field("booking_id") String booking_id,
                                              @Field("time_zone") String time_zone
    );

    /**
     * Header-only POST returning UserStatusRes, a separate type from the user_status_code that
     * ServicesRes carries.
     */
    @POST("service_provider_status")
    Call<UserStatusRes> serviceProviderStatusApi(@Header(value = "Authorization") String key);

    /**
     * Reads a booking's rating as ReviewRes; writing one goes through addRatingApi.
     */
    @FormUrlEncoded
    @POST("view_booking_rating")
    Call<ReviewRes> getBookingReview(@Header(value = "Authorization") String key,
                                     @Field("booking_id") String booking_id);

    /**
     * Settles an existing booking. createBookingApi sends the same txn_id, payment_status_id and
     * coupon keys together with the booking itself. Any null coupon argument is left out of the
     * form rather than sent empty.
     */
    @FormUrlEncoded
    @POST("pay_booking")
    Call<UpdatedServicesRes> paymentApi(@Header(value = "Authorization") String key,
                                        @Field("booking_id") String booking_id,
                                        @Field("txn_id") String txn_id,
                                        @Field("payment_status_id") String payment_status_id,
                                        @Field("applied_promocode") String applied_promocode,
                                        @Field("coupon_code") String coupon_code,
                                        @Field("coupon_code_id") String coupon_code_id,
                                        @Field("coupon_type") String coupon_type);

    /**
     * Header-only and unpaged, unlike barberAllBookingListingApi below, which takes an offset and
     * a listing type.
     */
    @POST("barber_booking_listing")
    Call<BookingsRes> barberBookingApi(@Header(value = "Authorization") String key);

    /**
     * Shares the SeeAllBookingRes type and the same three keys with barberAllBookingListingApi;
     * only the path differs.
     */
    @FormUrlEncoded
    @POST("customer_allbooking_listing")
    Call<SeeAllBookingRes> bookingListingApi(@Header(value = "Authorization") String key,
                                             @Field("from_limit") String from_limit,
                                             @Field("listing_type") String listing_type,
                                             @Field("time_zone") String time_zone);

    @FormUrlEncoded
    @POST("barber_allbooking_listing")
    Call<SeeAllBookingRes> barberAllBookingListingApi(@Header(value = "Authorization") String key,
                                             @Field("from_limit") String from_limit,
                                             @Field("listing_type") String listing_type,
                                             @Field("time_zone") String time_zone);

    /**
     * Paging here uses two keys, history_from_limit and history_show_limit, instead of the single
     * from_limit of the see-all listings, and the reply is BookingsRes.
     */
    @FormUrlEncoded
    @POST("customer_booking_listing")
    Call<BookingsRes> customerBookingsApi(@Header(value = "Authorization") String key,
                                          @Field("history_from_limit") String history_from_limit,
                                          @Field("history_show_limit") String history_show_limit,
                                          @Field("time_zone") String time_zone);


    /**
     * Returns BookingRes for one booking id, a different type from the BookingsRes list replies.
     */
    @FormUrlEncoded
    @POST("booking_detail")
    Call<BookingRes> bookingDetailApi(@Header(value = "Authorization") String key,
                                      @Field("booking_id") String booking_id);


    @FormUrlEncoded
    @POST("complete_booking")
    Call<UpdatedServicesRes> completeBookingApi(@Header(value = "Authorization") String key,
                                                @Field("booking_id") String booking_id);

    /**
     * Sends fourteen form fields in a fixed order, all Strings, with search placed after
     * from_limit. Filters the caller leaves null are dropped from the form, so one call can carry
     * any subset of them.
     */
    @FormUrlEncoded
    @POST("filter_barber")
    Call<BarbersRes> filterBarbers(@Header(value = "Authorization") String key,
                                   @Field("service_type_id") String service_type_id,
                                   @Field("open_now") String open_now,
                                   @Field("price_range") String price_range,
                                   @Field("distance") String distance,
                                   @Field("nationality") String nationality,
                                   @Field("user_lat") String user_lat,
                                   @Field("user_lon") String user_lon,
                                   @Field("avail_credit_card") String avail_credit_card,
                                   @Field("sort_by_price") String sort_by_price,
                                   @Field("sort_by_rating") String sort_by_rating,
                                   @Field("sort_by_customers") String sort_by_customers,
                                   @Field("service_at_home") String service_at_home,
                                   @Field("from_limit") String from_limit
                                   , @Field("search") String search);

    /**
     * Sends the booking id alone, the same shape as completeBookingApi.
     */
    @FormUrlEncoded
    @POST("accept_booking")
    Call<UpdatedServicesRes> acceptBookingApi(@Header(value = "Authorization") String key,
                                              @Field("booking_id") String booking_id);

    /**
     * Header-only POST returning SubmitRes; the form-based submitRegistrationFormApi returns
     * UpdatedServicesRes instead.
     */
    @POST("barber_thankyou_page")
    Call<SubmitRes> submitProfileContent(@Header(value = "Authorization") String key);


    /**
     * Sends the new like_status as text with the provider id and an ip_address the caller
     * supplies; nothing in this layer reads the device's address.
     */
    @FormUrlEncoded
    @POST("update_like_status")
    Call<LikeRes> updateLikeStatusApi(@Header(value = "Authorization") String key,
                                      @Field("service_provider_id") String service_provider_id,
                                      @Field("like_status") String like_status,
                                      @Field("ip_address") String ip_address);

    /**
     * One of two country lists: this uses filter_countries_list, while loadCountriesApi uses
     * countries_list, and both reply as CountriesRes.
     */
    @POST("filter_countries_list")
    Call<CountriesRes> filterCountryListApi(@Header(value = "Authorization") String key);

    /**
     * Takes user_lon before user_lat, the reverse of loadBarbersList and filterBarbers. Each value
     * still lands under its own key, so a caller who swaps them sends longitude as user_lat. The
     * Java name from_limit maps to the key from_limt.
     */
    @FormUrlEncoded
    @POST("filter_services")
    Call<BarbersRes> filterServicesBarbers(@Header(value = "Authorization") String key,
                                   @Field("service_id") String service_id,
                                   @Field("user_lon") String user_lon,
                                   @Field("user_lat") String user_lat,
                                   @Field("from_limt") String from_limit
                                           );

    /**
     * Sends search_type as text next to the query and replies with GeneralRes.
     */
    @FormUrlEncoded
    @POST("save_search_query")
    Call<GeneralRes> saveSearchQuery(@Header(value = "Authorization") String key,
                                     @Field("search") String search,
                                     @Field("search_type") String search_type);

    /**
     * Sends no header and no body.
     */
    @POST("language_list")
    Call<LanguageRes> languageListApi();

    /**
     * Sends no header. The otp field goes out with phone_number and country_code, the same two
     * keys sendOTP and resendOTP take, plus device and location fields in the same form.
     */
    @FormUrlEncoded
    @POST("login")
    Call<LoginRes> login(@Field("phone_number") String phone_number,
                         @Field("country_code") String country_code,
                         @Field("device_type") String device_type,
                         @Field("device_token") String device_token,
                         @Field("otp") String otp,
                         @Field("user_lat") String user_lat,
                         @Field("user_lon") String user_lon,
                         @Field("ip_address") String ip_address);

    /**
     * resendOTP and sendOTP send identical fields and both return GeneralRes; only the path
     * differs.
     */
    @FormUrlEncoded
    @POST("resendotp")
    Call<GeneralRes> resendOTP(@Field("phone_number") String phone_number,
                              @Field("country_code") String country_code);

    @FormUrlEncoded
    @POST("sendotp")
    Call<GeneralRes> sendOTP(@Field("phone_number") String phone_number,
                               @Field("country_code") String country_code);


    @POST("countries_list")
    Call<CountriesRes> loadCountriesApi(@Header(value = "Authorization") String key
                                        );

    /**
     * Reads the customer profile as ProfileRes; the provider profile comes from loadProfileData on
     * get_provider_profile_v2 as AdditionalInfoRes.
     */
    @POST("get_customer_profile")
    Call<ProfileRes> loadPersonalInfoApi(@Header(value = "Authorization") String key
    );

    @POST("get_provider_profile_v2")
    Call<AdditionalInfoRes> loadProfileData(@Header(value = "Authorization") String key
    );


    /**
     * The Java parameter barber_id goes out under the key service_provider_id, the key the
     * booking, like and coupon calls also use.
     */
    @FormUrlEncoded
    @POST("barber_detail")
    Call<BarberDetailRes> loadBarberDetailApi(@Header(value = "Authorization") String key,
                                              @Field("service_provider_id") String barber_id);

    /**
     * The largest form, with 25 fields after the header, all positional. services is a JSONArray
     * sent as its text, and each null argument, such as an unused coupon_code, is dropped. The
     * Java names start_time, end_time, date, lat and lon map to the keys booking_start_time,
     * booking_end_time, booking_date, address_lat and address_lon.
     */
    @FormUrlEncoded
    @POST("create_booking")
    Call<UpdatedServicesRes> createBookingApi(@Header(value = "Authorization") String key,
                                              @Field("service_provider_id") String barber_id,
                                              @Field("services") JSONArray services,
                                              @Field("booking_start_time") String start_time,
                                              @Field("booking_end_time") String end_time,
                                              @Field("admin_comission_price") String admin_comission_price,
                                              @Field("booking_date") String date,
                                              @Field("adress_area") String adress_area,
                                              @Field("address_street") String address_street,
                                              @Field("address_building") String address_building,
                                              @Field("more_direction") String more_direction,
                                              @Field("customer_phone_number") String customer_phone_number,
                                              @Field("txn_id") String txn_id,
                                              @Field("payment_status_id") String payment_status_id,
                                              @Field("applied_promocode") String applied_promocode,
                                              @Field("coupon_code_id") String coupon_code_id,
                                              @Field("payment_type") String payment_type,
                                              @Field("invoice_id") String invoice_id,
                                              @Field("price") String price,
                                              @Field("actual_price") String actual_price,
                                              @Field("home_service_status") String home_service_status,
                                              @Field("address_lat") String lat,
                                              @Field("address_lon") String lon,
                                              @Field("coupon_code") String coupon_code,
                                              @Field("home_service_fee") String home_service_fee,
                                              @Field("coupon_type") String coupon_type);

    /**
     * Multipart form: the named parts take RequestBody values, while each MultipartBody.Part
     * argument carries its own part name and body. A null part is left out, so an image that is
     * not being sent can be passed as null, and additional_data_file adds one part per array
     * element.
     */
    @Multipart
    @POST("edit_provider_profile")
    Call<GeneralRes> addAdditionalInfoApi(@Header(value = "Authorization") String key,
                                          @Part("about") RequestBody about,
                                          @Part("user_language") RequestBody user_language,
                                          @Part("second_language") RequestBody second_language,
                                          @Part("third_language") RequestBody third_language,
                                          @Part("service_type") RequestBody service_type,
                                          @Part MultipartBody.Part facility_profile_path,
                                          @Part MultipartBody.Part shop_pic_first_path,
                                          @Part MultipartBody.Part shop_pic_second_path,
                                          @Part("instagram_token") RequestBody instagram_token,
                                          @Part("additional_data_path") RequestBody additional_data_path,
                                          @Part MultipartBody.Part[] additional_data_file,
                                          @Part MultipartBody.Part shop_gallary_path);

    /**
     * Sends country_id before email; saveBookingProfileApi below takes email before country_id, so
     * copying an argument list between the two swaps those values.
     */
    @FormUrlEncoded
    @POST("edit_personal_profile")
    Call<UpdatedServicesRes> updatePersonalInfoApi(@Header(value = "Authorization") String key,
                                                @Field("first_name") String first_name,
                                                @Field("family_name") String family_name,
                                                @Field("dob") String dob,
                                                @Field("country_id") String country_id,
                                                @Field("email") String email,
                                                @Field("area") String area,
                                                @Field("street") String street,
                                                @Field("building") String building,
                                                @Field("more_direction") String more_direction);
    /**
     * Unlike updatePersonalInfoApi it has no more_direction field; that key goes out through
     * saveBookingAddress instead.
     */
    @FormUrlEncoded
    @POST("save_booking_profile")
    Call<UpdatedServicesRes> saveBookingProfileApi(@Header(value = "Authorization") String key,
                                                @Field("first_name") String first_name,
                                                @Field("family_name") String family_name,
                                                @Field("dob") String dob,
                                                @Field("email") String email,
                                                @Field("country_id") String country_id,
                                                @Field("area") String area,
                                                @Field("street") String street,
                                                @Field("building") String building

    );


    /**
     * Sends only the four address keys; the same keys also ride inside updatePersonalInfoApi.
     */
    @FormUrlEncoded
    @POST("save_booking_address")
    Call<UpdatedServicesRes> saveBookingAddress(@Header(value = "Authorization") String key,
                                                @Field("area") String area,
                                                @Field("street") String street,
                                                @Field("building") String building,
                                                @Field("more_direction") String more_direction

    );

    /**
     * All six account fields go out as plain form text in the order listed, and a null one is
     * dropped from the form.
     */
    @FormUrlEncoded
    @POST("save_account_details")
    Call<UpdatedServicesRes> saveBarberAccountDetailApi(@Header(value = "Authorization") String key,
                                              @Field("bank_account") String bank_account,
                                              @Field("account_name") String account_name,
                                              @Field("iban") String iban,
                                              @Field("payment_type") String payment_type,
                                              @Field("swis_code") String swis_code,
                                              @Field("account_no") String account_no

    );

    /**
     * rating is text, so the caller formats a numeric score, e.g. "4"; comment and ip_address are
     * sent as given.
     */
    @FormUrlEncoded
    @POST("add_rating")
    Call<UpdatedServicesRes> addRatingApi(@Header(value = "Authorization") String key,
                                          @Field("booking_id") String booking_id,
                                          @Field("rating") String rating,
                                          @Field("service_provider_id") String service_provider_id,
                                          @Field("ip_address") String ip_address,
                                          @Field("comment") String comment);
    /**
     * Sends the same keys as addRatingApi except rating.
     */
    @FormUrlEncoded
    @POST("save_booking_complains")
    Call<UpdatedServicesRes> bookComplaintApi(@Header(value = "Authorization") String key,
                                          @Field("booking_id") String booking_id,
                                          @Field("service_provider_id") String service_provider_id,
                                          @Field("ip_address") String ip_address,
                                          @Field("comment") String comment);

    /**
     * Sends a contact reason, a message and an ip_address, all as text.
     */
    @FormUrlEncoded
    @POST("submit_help_request")
    Call<UpdatedServicesRes> submitHelpRequest(@Header(value = "Authorization") String key,
                                          @Field("contact_reason") String contact_reason,
                                          @Field("message") String message,
                                          @Field("ip_address") String ip_address);

    /**
     * Sends report_type and report_type_text side by side with the message and ip_address.
     */
    @FormUrlEncoded
    @POST("send_feedback")
    Call<UpdatedServicesRes> sendFeedbackApi(@Header(value = "Authorization") String key,
                                               @Field("report_type") String report_type,
                                               @Field("report_type_text") String report_type_text,
                                               @Field("message") String message,
                                               @Field("ip_address") String ip_address);

    /**
     * Coordinates go out as saloon_lat and saloon_lon text next to the name and location, and a
     * null salon_id is omitted from the form.
     */
    @FormUrlEncoded
    @POST("save_saloon_address")
    Call<GeneralRes> registerBarberShopApi(@Header(value = "Authorization") String key,
                                               @Field("saloon_name") String saloon_name,
                                               @Field("saloon_location") String saloon_location,
                                               @Field("saloon_lat") String saloon_lat,
                                               @Field("saloon_lon") String saloon_lon,
                                               @Field("salon_id") String salon_id,
                                               @Field("ip_address") String ip_address,
                                               @Field("preffered_visit_time") String preffered_visit_time);

    /**
     * Results come back as SearchShopRes, not BarbersRes; searchBarbersApi below is the paged
     * barber search.
     */
    @FormUrlEncoded
    @POST("serch_barber_shop")
    Call<SearchShopRes> searchBarberShopApi(@Header(value = "Authorization") String key,
                                            @Field("search") String search );

    /**
     * The Java name from_limit maps to the key from_limt, as in loadBarbersList.
     */
    @FormUrlEncoded
    @POST("discover_search")
    Call<BarbersRes> searchBarbersApi(@Header(value = "Authorization") String key,
                                            @Field("search") String search,
                                            @Field("from_limt") String from_limit);


    /**
     * Sends the provider id that the booking targets and replies with the generic
     * UpdatedServicesRes.
     */
    @FormUrlEncoded
    @POST("booking_check_profile_status")
    Call<UpdatedServicesRes> checkCustomerProfileStatusApi(@Header(value = "Authorization") String key,
                                         @Field("service_provider_id") String service_provider_id);
    /**
     * Header-only POST, so the key being retired is the only thing sent.
     */
    @POST("logout")
    Call<UpdatedServicesRes> logoutApi(@Header(value = "Authorization") String key
                                        );

    /**
     * One of two availability checks with different argument orders: this takes date, start_time
     * and end_time, then booked_services_id and time_zone, while checkBookingStatus takes
     * booked_services_id first and sends no time_zone.
     */
    @FormUrlEncoded
    @POST("check_bookingis_available")
    Call<CheckTimeRes> checkSelectedBookingTime(@Header(value = "Authorization") String key,
                                          @Field("service_provider_id") String service_provider_id,
                                          @Field("date") String date,
                                          @Field("start_time") String start_time,
                                          @Field("end_time") String end_time,
                                          @Field("booked_services_id") String booked_services_id,
                                          @Field("time_zone") String time_zone);

    /**
     * Sends service_price as text with provider_id; the BookingTermsRes reply is separate from the
     * TermsRes of the general terms calls.
     */
    @FormUrlEncoded
    @POST("booking_terms_and_conditions")
    Call<BookingTermsRes> bookingTermsApi(@Header(value = "Authorization") String key,
                                            @Field("service_price") String service_price,
                                            @Field("provider_id") String provider_id);

    /**
     * Shares the TermsRes type with privacyPolicyApi, so one parser handles both texts.
     */
    @POST("terms_and_conditions")
    Call<TermsRes> loadTermsNConditionsData(@Header(value = "Authorization") String key);


    @POST("privacy_policy")
    Call<TermsRes> privacyPolicyApi(@Header(value = "Authorization") String key);

    @FormUrlEncoded
    @POST("check_bookingis_available_onconfirmation")
    Call<CheckBookingRes> checkBookingStatus(@Header(value = "Authorization") String key,
                                             @Field("service_provider_id") String service_provider_id,
                                             @Field("booked_services_id") String booked_services_id,
                                             @Field("date") String date,
                                             @Field("start_time") String start_time,
                                             @Field("end_time") String end_time);

    /**
     * provider_status and date are sent as text, so the date format is whatever the caller
     * produces.
     */
    @FormUrlEncoded
    @POST("check_user_available_status")
    Call<UpdatedServicesRes> changeAvailabilityStatusApi(@Header(value = "Authorization") String key,
                                         @Field("provider_status") String provider_status,
                                         @Field("date") String date);



    /**
     * Sends no header and only provider_id; getPaymentContent below sends no header and no fields,
     * and both reply as BarberPaymentTerms.
     */
    @FormUrlEncoded
    @POST("get_booking_service_content")
    Call<BarberPaymentTerms> getHomeServiceTerms(@Field("provider_id") String provider_id);

    @POST("get_barber_payment_content")
    Call<BarberPaymentTerms> getPaymentContent();

    /**
     * Sends the code, price and provider together. The coupon fields that paymentApi and
     * createBookingApi send are separate values the caller fills in itself.
     */
    @FormUrlEncoded
    @POST("apply_coupons")
    Call<CoupenRes> validateCouponsApi(@Header(value = "Authorization") String key,
                                       @Field("coupon_code") String coupon_code,
                                       @Field("price") String price,
                                       @Field("service_provider_id") String service_provider_id);


    /**
     * Header-only read returning InstagramRes; saveInstagramToken writes the token back.
     */
    @POST("get_insgtagtram_token")
    Call<InstagramRes> getInstagram(@Header(value = "Authorization") String key);


    /**
     * Sends the token date as a second field; addAdditionalInfoApi can also send instagram_token
     * as a multipart value.
     */
    @FormUrlEncoded
    @POST("save_insgtagtram_token")
    Call<GeneralRes> saveInstagramToken(@Header(value = "Authorization") String key,
                                                @Field("instagram_token") String instagram_token,
                                                @Field("instagram_token_date") String instagram_token_date);

    /**
     * Sends seven form fields with ip_address sixth, between promo_phone_call and promo_email, so
     * a positional call must place it there.
     */
    @FormUrlEncoded
    @POST("update_notification_settings")
    Call<NotificationSettingRes> updateNotificationSettings(@Header(value = "Authorization") String key,
                                               @Field("reminder_push_notification") String reminder_push_notification,
                                               @Field("reminder_email") String reminder_email,
                                               @Field("promo_push_notification") String promo_push_notification,
                                               @Field("promo_text_message") String promo_text_message,
                                               @Field("promo_phone_call") String promo_phone_call,
                                               @Field("ip_address") String ip_address,
                                               @Field("promo_email") String promo_email);

    /**
     * The avail_time JSONArray goes out as its text; the Java name service_data never reaches the
     * request.
     */
    @FormUrlEncoded
    @POST("edit_available_time")
    Call<GeneralRes> editAvailableTime(@Header(value = "Authorization") String key,
                                                           @Field("user_ip") String user_ip,
                                                           @Field("avail_time") JSONArray service_data);

    /**
     * Sends no header and no body, and replies with TutorialRes.
     */
    @POST("onboarding-screens")
    Call<TutorialRes> getBoardingScreensDataApi();

    /**
     * reportDelayApi and delayBookingApi send the same two keys to different paths; delay_minutes
     * is text, e.g. "15" for fifteen minutes.
     */
    @FormUrlEncoded
    @POST("report_delay_booking")
    Call<UpdatedServicesRes> reportDelayApi(@Header(value = "Authorization") String key,
                                           @Field("booking_id") String booking_id,
                                           @Field("delay_minutes") String delay_minutes
                                           );

    /**
     * Sends the booking id alone and replies with the generic UpdatedServicesRes.
     */
    @FormUrlEncoded
    @POST("customer_didnot_come")
    Call<UpdatedServicesRes> customerDidntComeApi(@Header(value = "Authorization") String key,
                                            @Field("booking_id") String booking_id);

    @FormUrlEncoded
    @POST("delay_booking")
    Call<UpdatedServicesRes> delayBookingApi(@Header(value = "Authorization") String key,
                                                 @Field("booking_id") String booking_id,
                                                 @Field("delay_minutes") String delay_minutes);

    @FormUrlEncoded
    @POST("decline_booking")
    Call<UpdatedServicesRes> declineBookingApi(@Header(value = "Authorization") String key,
                                             @Field("booking_id") String booking_id,
                                               @Field("time_zone") String time_zone);

    /**
     * service_type is the only field; the multipart addAdditionalInfoApi also sends a service_type
     * part.
     */
    @FormUrlEncoded
    @POST("update_provider_form_submition_status")
    Call<UpdatedServicesRes> submitRegistrationFormApi(@Header(value = "Authorization") String key,
                                         @Field("service_type") String service_type);

    /**
     * The single Part carries its own name and file body, and the reply is ImageUpload.
     */
    @Multipart
    @POST("update_profile")
    Call<ImageUpload> updateUserProfileApi(@Header(value = "Authorization") String key,
                                           @Part MultipartBody.Part image);


    /**
     * Header-only POST returning BookingProgressRes.
     */
    @POST("get_booking_progress")
    Call<BookingProgressRes> getBookingProgressApi(@Header(value = "Authorization") String key);

}
