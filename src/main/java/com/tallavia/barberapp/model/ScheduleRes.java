package com.tallavia.barberapp.model;

import java.util.ArrayList;

/**
 * Answer of get_available_time: the barber's week. data is absent when no schedule was saved, and
 * the screen then shows 09:00-17:00 days.
 */
public class ScheduleRes {

    private boolean status;
    private String message;
    private String user_status_code;
    private ArrayList<TimeModal> data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getUser_status_code() {
        return user_status_code;
    }

    public ArrayList<TimeModal> getData() {
        return data;
    }
}
