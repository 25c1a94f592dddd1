package com.tallavia.barberapp.model;

/**
 * Answer of service_provider_status, asked for every logged-in user: provider state, name, image,
 * upload limit and availability.
 */
public class UserStatusRes {

    private boolean status;
    private String message;
    private String user_status_code;
    /**
     * "3" not a provider, "0" under review, "1" approved, "2" declined, "4" salon visit due, "5"
     * sent by email.
     */
    private String provider_status;
    private String first_name;
    private String family_name;
    private String user_image;
    private String reject_content;
    /**
     * Largest image allowed, as "<int>mb".
     */
    private String upload_size;
    private String user_available;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getUser_status_code() {
        return user_status_code;
    }

    public String getProvider_status() {
        return provider_status;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getFamily_name() {
        return family_name;
    }

    public String getUser_image() {
        return user_image;
    }

    public String getReject_content() {
        return reject_content;
    }

    public String getUpload_size() {
        return upload_size;
    }

    public String getUser_available() {
        return user_available;
    }
}
