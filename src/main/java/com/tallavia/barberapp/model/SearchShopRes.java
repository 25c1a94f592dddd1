/*
 * Holds the decoded salon search answer, with Gson setting each field from the JSON key of the
 * same name.
 */
package com.tallavia.barberapp.model;

import java.util.ArrayList;

/**
 * Answer of serch_barber_shop: salons matching the search, [] when none match.
 */
public class SearchShopRes {

    private boolean status;
    private String message;
    private String user_status_code;
    /**
     * An empty list means no match, while null means the data key was absent, so check for null
     * before reading the size.
     */
    private ArrayList<SalonModal> data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getUser_status_code() {
        return user_status_code;
    }

    public ArrayList<SalonModal> getData() {
        return data;
    }
}
