package com.tallavia.barberapp.model;

/**
 * Answer of confirm_pending_booking: finished bookings still waiting for a rating (customer) or for
 * completion (barber).
 */
public class ConfirmedPendingBookingsRes {

    private boolean status;
    private String message;
    private String user_status_code;
    private BookingsRes.Bookings confirm_booking_data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getUser_status_code() {
        return user_status_code;
    }

    public BookingsRes.Bookings getConfirm_booking_data() {
        return confirm_booking_data;
    }
}
