/*
 * Holds the decoded nationality list answer; Gson fills each field from the JSON key of the same
 * name, so renaming a field breaks decoding.
 */
package com.tallavia.barberapp.model;

import java.util.ArrayList;

/**
 * A list of nationalities from countries_list or filter_countries_list.
 */
public class CountriesRes {

    private boolean status;
    private String message;
    private String user_status_code;
    /**
     * Null when the answer has no data key, so check it before looping.
     */
    private ArrayList<CountryModal> data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getUser_status_code() {
        return user_status_code;
    }

    public ArrayList<CountryModal> getData() {
        return data;
    }
}
