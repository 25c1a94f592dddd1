/*
 * Groups one summary reply: a boolean status with a message and user status code, counts and
 * totals as strings, and two BookingsRes.Bookings groups for today's and pending bookings. Fields
 * start null or false and change only through setters. No method sums or checks the counts against
 * the nested lists, so total_booking, confirm_bookinng and pending_bookinng are not tied to the
 * sizes of those lists.
 */
package com.tallavia.barberapp.model;

public class BookingProgressRes {


    private String user_status_code;

    /**
     * Defaults to false, so an object never given a status reads false.
     */
    private boolean status;
    private String message;
    /**
     * Counts whose names use the bookinng spelling in field and accessors alike; held as text, so
     * a value such as "3" must be parsed before any comparison.
     */
    private String confirm_bookinng;
    private String pending_bookinng;

    /**
     * Bookings is an inner class of BookingsRes, so any instance assigned here was created with
     * some BookingsRes as its enclosing object; null until set.
     */
    private BookingsRes.Bookings today_booking;

    private BookingsRes.Bookings pending_booking;
    private String total_booking;
    private String total_revenue;
    private String served_customer;
    private String  avg_rating;
    private String  provider_name;

    public String getUser_status_code() {
        return user_status_code;
    }

    public void setUser_status_code(String user_status_code) {
        this.user_status_code = user_status_code;
    }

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

    public BookingsRes.Bookings getToday_booking() {
        return today_booking;
    }

    public void setToday_booking(BookingsRes.Bookings today_booking) {
        this.today_booking = today_booking;
    }

    public BookingsRes.Bookings getPending_booking() {
        return pending_booking;
    }

    public void setPending_booking(BookingsRes.Bookings pending_booking) {
        this.pending_booking = pending_booking;
    }

    public String getTotal_booking() {
        return total_booking;
    }

    public void setTotal_booking(String total_booking) {
        this.total_booking = total_booking;
    }

    public String getTotal_revenue() {
        return total_revenue;
    }

    public void setTotal_revenue(String total_revenue) {
        this.total_revenue = total_revenue;
    }

    public String getServed_customer() {
        return served_customer;
    }

    public void setServed_customer(String served_customer) {
        this.served_customer = served_customer;
    }

    public String getAvg_rating() {
        return avg_rating;
    }

    public void setAvg_rating(String avg_rating) {
        this.avg_rating = avg_rating;
    }

    public String getProvider_name() {
        return provider_name;
    }

    public void setProvider_name(String provider_name) {
        this.provider_name = provider_name;
    }

    public String getConfirm_bookinng() {
        return confirm_bookinng;
    }

    public void setConfirm_bookinng(String confirm_bookinng) {
        this.confirm_bookinng = confirm_bookinng;
    }

    public String getPending_bookinng() {
        return pending_bookinng;
    }

    public void setPending_bookinng(String pending_bookinng) {
        this.pending_bookinng = pending_bookinng;
    }
}
