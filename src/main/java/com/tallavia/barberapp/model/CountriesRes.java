package com.tallavia.barberapp.model;

import java.util.ArrayList;

/**
 * A list of nationalities from countries_list or filter_countries_list.
 */
public class CountriesRes {

    private boolean status;
    private String message;
    private String user_status_code;
    private ArrayList<CountryModal> data;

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

    public ArrayList<CountryModal> getData() {
        return data;
    }

    public void setData(ArrayList<CountryModal> data) {
        this.data = data;
    }
}
