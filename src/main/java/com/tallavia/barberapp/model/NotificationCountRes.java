package com.tallavia.barberapp.model;

/**
 * Answer of count_notification. total is always an int string, "0" for guests, since it is parsed
 * without a guard.
 */
public class NotificationCountRes {

    private boolean status;
    private String message;
    private String user_status_code;
    private String total;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getUser_status_code() {
        return user_status_code;
    }

    public String getTotal() {
        return total;
    }
}
