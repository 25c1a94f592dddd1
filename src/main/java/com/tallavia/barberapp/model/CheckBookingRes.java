package com.tallavia.barberapp.model;

/**
 * Answer of the availability check made again just before a booking is confirmed.
 */
public class CheckBookingRes {

    private boolean status;
    private String message;
    private String user_status_code;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getUser_status_code() {
        return user_status_code;
    }
}
