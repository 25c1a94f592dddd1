package com.tallavia.barberapp.model;

import java.util.ArrayList;

/**
 * A page of the user's notifications, newest first.
 */
public class NotificationsRes {

    private boolean status;
    private String message;
    private String user_status_code;
    private ArrayList<NotificationModal> data;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUser_status_code() {
        return user_status_code;
    }

    public void setUser_status_code(String user_status_code) {
        this.user_status_code = user_status_code;
    }

    public ArrayList<NotificationModal> getData() {
        return data;
    }

    public void setData(ArrayList<NotificationModal> data) {
        this.data = data;
    }
}
