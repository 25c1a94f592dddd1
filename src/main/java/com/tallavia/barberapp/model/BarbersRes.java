package com.tallavia.barberapp.model;

import java.util.ArrayList;

/**
 * A page of barbers from the discover, nearby, filter and search routes. data is [] rather than
 * null, as callers read its size on every answer.
 */
public class BarbersRes {

    private boolean status;
    private String message;
    private String user_status_code;
    private ArrayList<BarberModal> data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getUser_status_code() {
        return user_status_code;
    }

    public ArrayList<BarberModal> getData() {
        return data;
    }
}
