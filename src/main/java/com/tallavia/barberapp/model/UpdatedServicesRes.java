package com.tallavia.barberapp.model;

/**
 * The plain answer of most update routes. booking_id is set by create_booking and pay_booking,
 * available_status by check_user_available_status.
 */
public class UpdatedServicesRes {

    private boolean status;
    private String message;
    private String user_status_code;
    private String booking_id;
    private String available_status;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getUser_status_code() {
        return user_status_code;
    }

    public String getBooking_id() {
        return booking_id;
    }

    public String getAvailable_status() {
        return available_status;
    }
}
