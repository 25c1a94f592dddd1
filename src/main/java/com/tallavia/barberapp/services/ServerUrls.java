/*
 * Holds the server endpoint paths the app requests, as plain string constants with no host, scheme
 * or leading slash, so callers must join each one to a base address themselves. The constants
 * cover onboarding and content pages, login and one-time-password steps, customer and provider
 * profiles, barber discovery and search, the booking life cycle from availability checks to
 * rating, notifications, coupons and help requests. Each value is sent as written, so it has to
 * match the server's path character for character, including its spelling and its mix of hyphens
 * and underscores.
 */
package com.tallavia.barberapp.services;

/**
 * Only static constants live here; the class keeps no state, and nothing needs an instance to read
 * the paths.
 */
public class ServerUrls {

    public static final String SERVICE_URL = "all-services-list";
    public static final String TERMS_URL = "terms_and_conditions";
    public static final String PRIVACY_POLICY = "privacy_policy";
    public static final String COUNTRIES_LIST = "countries_list";
    public static final String LANGUAGE_LIST = "language_list";
    /**
     * Session paths. Sending and resending a one-time password are two separate endpoints below,
     * not one endpoint with a flag.
     */
    public static final String LOGIN = "login";
    public static final String LOGOUT = "logout";
    public static final String BORDING_SCREENS = "onboarding-screens";
    public static final String SEND_OTP = "sendotp";
    public static final String RESEND_OTP = "resendotp";
    public static final String GET_PROVIDER_PROFILE = "get_provider_profile_v2";
    public static final String GET_PERSONAL_INFO = "get_customer_profile";
    public static final String HOME_DATA_LIST = "home_data_list";
    public static final String DISCOVER_BARBER_LIST = "discover_barber_listing";
    public static final String NEAR_BY_BARBERS_LIST = "nearby_barbers_list";
    /**
     * Same value as SERVICE_URL, so both constants reach one endpoint. Changing one does not
     * change the other, so the two must be edited together to stay in step.
     */
    public static final String ALL_SERVICES_URL = "all-services-list";
    public static final String BARBER_DETAIL = "barber_detail";
    public static final String COUNT_NOTIFICATION= "count_notification";
    public static final String CUSTOMER_BOOKINGS = "customer_booking_listing";
    public static final String CHECK_AVAILABLE_STATUS = "check_user_available_status";
    /**
     * Differs from CHECK_BOOKING_TIME only by its suffix. The two name separate server paths and
     * are not interchangeable.
     */
    public static final String CHECK_BOOKINGIS_AVAILABLE = "check_bookingis_available_onconfirmation";
    public static final String CREATE_BOOKING = "create_booking";
    public static final String BARBER_PAYMENT_CONTENT ="get_barber_payment_content";
    public static final String BARBER_THANKYOU_PAGE ="barber_thankyou_page";
    /**
     * Customer and barber listings use separate paths. Each role has both an all-bookings path and
     * a narrower booking listing path.
     */
    public static final String BOOKING_LISTING = "customer_allbooking_listing";
    public static final String BARBER_ALLBOOKING_LISTING = "barber_allbooking_listing";
    public static final String BARBER_BOOKING_LISTING = "barber_booking_listing";
    /**
     * Each booking state change (pay, cancel, complete, delay, accept, decline) has its own path
     * in this class.
     */
    public static final String PAY_BOOKING = "pay_booking";
    public static final String CANCEL_BOOKING = "cancel_booking";
    public static final String COMPLETE_BOOKING = "complete_booking";
    public static final String BOOKING_DETAIL = "booking_detail";
    public static final String DELAY_BOOKING = "delay_booking";
    public static final String REPORT_DELAY_BOOKING = "report_delay_booking";
    public static final String CUSTOMER_DIDNT_COME = "customer_didnot_come";
    public static final String ADD_RATING = "add_rating";
    public static final String ACCEPT_BOOKING = "accept_booking";
    public static final String DECLINE_BOOKING = "decline_booking";
    public static final String SERVICE_PROVIDER_STATUS = "service_provider_status";
    public static final String GET_BOOKING_PROGRESS = "get_booking_progress";
    public static final String CONFIRMED_PENDING_BOOKINGS = "confirm_pending_booking";
    public static final String GET_USER_NOTIFICATION = "get_user_notification";
    public static final String UPDATE_SEEN_STATUS = "update_seen_status";
    public static final String GET_AVAILABLE_TIME = "get_available_time";
    public static final String DISCOVER_SEARCH = "discover_search";
    public static final String SAVE_SEARCH_QUERY = "save_search_query";
    public static final String SEARCH_BARBERSHOP = "serch_barber_shop";
    public static final String SAVE_BOOKING_PROFILE = "save_booking_profile";
    public static final String CHECK_PROFILE_STATUS = "booking_check_profile_status";
    public static final String EDIT_SERVICES = "edit_services";
    public static final String BOOKING_SERVICE_CONTENT = "get_booking_service_content";
    public static final String GET_NOTIFICATION_SETTING="get_notification_settings";
    public static final String UPDATE_PROFILE="update_profile";
    public static final String BOOKING_TERMS="booking_terms_and_conditions";
    /**
     * The get and save paths for the token share one spelling, so an edit to either value must be
     * mirrored in the other and on the server.
     */
    public static final String GET_INSTAGRAM_TOKEN="get_insgtagtram_token";
    public static final String SAVE_INSTAGRAM_TOKEN="save_insgtagtram_token";
    public static final String EDIT_PROVIDER_PROFILE = "edit_provider_profile";
    public static final String GET_USER_SERVICES = "get_user_services";
    public static final String BOOK_COMPLAINT = "save_booking_complains";
    public static final String EDIT_AVAILABLE_TIME = "edit_available_time";
    public static final String SAVE_ACCOUNT_DETAILS = "save_account_details";
    public static final String SAVE_SALON_ADDRESS= "save_saloon_address";
    public static final String SAVE_BOOKING_ADDRESS= "save_booking_address";
    public static final String FILTER_BARBER = "filter_barber";
    public static final String UPDATE_PERSONAL_INFO = "edit_personal_profile";
    public static final String FORM_SUBMITION = "update_provider_form_submition_status";
    public static final String CHECK_BOOKING_TIME = "check_bookingis_available";
    public static final String UPDATE_NOTIFICATION_SETTINGS="update_notification_settings";
    public static final String UPDATE_LIKE_STATUS = "update_like_status";

    public static final String VIEW_BOOKING_RATING = "view_booking_rating";
    public static final String APPLY_COUPONS = "apply_coupons";
    public static final String SUBMIT_HELP_REQUEST = "submit_help_request";
    public static final String FILTER_COUNTRY_LIST = "filter_countries_list";
    public static final String FILTER_SERVICES = "filter_services";
    public static final String SEND_FEEDBACK = "send_feedback";

}
