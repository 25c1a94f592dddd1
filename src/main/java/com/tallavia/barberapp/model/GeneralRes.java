package com.tallavia.barberapp.model;

/**
 * A plain answer used by several routes: sendotp and resendotp fill data, save_saloon_address fills
 * salon_id and provider_status, and failures may carry a title.
 */
public class GeneralRes {

    private boolean status;
    private String message;
    private String user_status_code;
    private String title;
    private String salon_id;
    private String provider_status;
    private Data data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getUser_status_code() {
        return user_status_code;
    }

    public String getTitle() {
        return title;
    }

    public String getSalon_id() {
        return salon_id;
    }

    public String getProvider_status() {
        return provider_status;
    }

    public Data getData() {
        return data;
    }

    /**
     * The OTP just issued and the seconds until another may be asked for.
     */
    public static class Data {
        private String otp;
        private String time;

        public String getOtp() {
            return otp;
        }

        public String getTime() {
            return time;
        }
    }
}
