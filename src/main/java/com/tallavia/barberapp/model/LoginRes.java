package com.tallavia.barberapp.model;

/**
 * Answer of login after the OTP check: data is the user with the token and role the app stores.
 */
public class LoginRes {

    private boolean status;
    private String message;
    private String user_status_code;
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
