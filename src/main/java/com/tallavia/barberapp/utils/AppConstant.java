/*
 * Defines string keys for stored user and address fields. The fields are public, static and not
 * final, so any code can reassign one, and every later reader then gets the new key instead of the
 * literal shown here.
 */
package com.tallavia.barberapp.utils;

public class AppConstant {
    public static String USER_ID = "user_id";
    public static String ISFIRST = "isfirst";
    public static String FIRST_NAME = "first_name";
    public static String LAST_NAME = "last_name";
    public static String EMAIL = "email";
    public static String PHONE_NUMBER = "phone_number";
    public static String COUNTRY_CODE = "country_code";
    public static String DOB = "dob";
    public static String USER_ROLE_ID = "user_role_id";
    public static String API_TOKEN = "api_token";
    public static String COUNTRY_ID = "country_id";
    public static String COUNTRY_ISO = "country_iso";
    public static String USER_STATUS = "user_status";
    public static String AREA_ZONE = "area_zone";
    public static String STREET = "street";
    public static String BUILDING_DETAILS = "building_details";
}
