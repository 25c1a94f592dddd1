package com.tallavia.barberapp.model;

import java.util.ArrayList;

/**
 * Answer of serch_barber_shop: salons matching the search, [] when none match.
 */
public class SearchShopRes {

    private boolean status;
    private String message;
    private String user_status_code;
    private ArrayList<SalonModal> data;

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

    public ArrayList<SalonModal> getData() {
        return data;
    }

    public void setData(ArrayList<SalonModal> data) {
        this.data = data;
    }
}
