package com.tallavia.barberapp.model;

/**
 * A range already booked on the barber's day, as 24-hour "HH:mm:ss" times.
 */
public class BookingTime {

    private String booking_time_from;
    private String booking_time_to;

    public String getBooking_time_from() {
        return booking_time_from;
    }

    public String getBooking_time_to() {
        return booking_time_to;
    }
}
