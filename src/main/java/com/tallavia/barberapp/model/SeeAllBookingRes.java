package com.tallavia.barberapp.model;

/**
 * A page of one booking list (upcoming, history or pending) for the see-all screens.
 */
public class SeeAllBookingRes {

    private boolean status;
    private String message;
    private String user_status_code;
    private BookingsRes.Bookings data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getUser_status_code() {
        return user_status_code;
    }

    public BookingsRes.Bookings getData() {
        return data;
    }
}
