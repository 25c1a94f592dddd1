/*
 * Wraps a UserData in the status, message and code envelope; Gson sets only the fields whose keys
 * the answer carries.
 */
package com.tallavia.barberapp.model;

/**
 * Answer of get_customer_profile: the stored personal details.
 */
public class ProfileRes {

    private boolean status;
    private String message;
    private String user_status_code;
    /**
     * Null when the answer has no data object.
     */
    private UserData data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getUser_status_code() {
        return user_status_code;
    }

    public UserData getData() {
        return data;
    }
}
