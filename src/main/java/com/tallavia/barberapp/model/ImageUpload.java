package com.tallavia.barberapp.model;

/**
 * Answer of update_profile: data is the absolute URL of the uploaded image.
 */
public class ImageUpload {

    private boolean status;
    private String message;
    private String user_status_code;
    private String data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getUser_status_code() {
        return user_status_code;
    }

    public String getData() {
        return data;
    }
}
