/*
 * Holds a decoded page of NotificationModal rows in the status, message and code envelope, with
 * each field filled by Gson from the key of the same name.
 */
package com.tallavia.barberapp.model;

import java.util.ArrayList;

/**
 * A page of the user's notifications, newest first.
 */
public class NotificationsRes {

    private boolean status;
    private String message;
    private String user_status_code;
    /**
     * Null when the data key is absent, which is not the same as an empty list.
     */
    private ArrayList<NotificationModal> data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getUser_status_code() {
        return user_status_code;
    }

    public ArrayList<NotificationModal> getData() {
        return data;
    }
}
