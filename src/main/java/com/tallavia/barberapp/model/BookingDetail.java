/*
 * Carries one booking as a set of independent text properties plus a nested location and a list of
 * ServicesModal entries for the booked services. Prices, fees, status ids, dates and times are all
 * strings, so any arithmetic, comparison or date handling happens in the caller after parsing. The
 * class only stores and returns values: no accessor validates, derives or copies anything, and
 * every field is null until its setter runs. Its location type is an inner class, so each
 * BookingLocation instance is tied to an enclosing BookingDetail.
 */
package com.tallavia.barberapp.model;

import java.util.ArrayList;

public class BookingDetail {

    private String id;
    private String  complain_status;
    private String service_provider_id;
    private String booking_start_time;
    private String booking_close_time;
    private String booking_date;
    /**
     * price, actual_price and admin_comission_price are three separate strings; nothing here
     * computes or checks one against the others.
     */
    private String price;
    private String actual_price;
    private String admin_comission_price;
    /**
     * payment_type and barber_payment_type further down are distinct fields; setting one never
     * changes the other.
     */
    private String payment_type;
    /**
     * The two status ids and the booking_status text below are held apart, so updating one through
     * its setter leaves the others as they were.
     */
    private String payment_status_id;
    private String booking_status_id;
    /**
     * Null until set; because BookingLocation is a non-static inner class, code outside
     * BookingDetail creates one from an existing booking, as in booking.new BookingLocation().
     */
    private BookingLocation booking_location;
    /**
     * List reference stored directly and null until set; it is not filled or emptied by this
     * class.
     */
    private ArrayList<ServicesModal> booking_services;
    private String booking_status;
    private String service_provider_name;
    private String service_provider_image;
    private String rating_status;
    private String home_service_fee;
    private String coupon_applied;
    private String customer_name;
    private String  barber_payment_type;
    private String customer_image;
    private String home_service_status;
    /**
     * Cancellation window, charge and message are stored as given; the class runs no time check
     * against booking_date or booking_start_time.
     */
    private String cancel_before_hr;
    private String cancel_charges_fee;
    /**
     * Coupon code, type and id are written through separate setters; nothing here makes them agree
     * with coupon_applied.
     */
    private String coupon_code;
    private String coupon_type;
    private String coupon_id;
    private String cancel_before_hr_message;
    /**
     * Kept as text like the other flags, so reading it as yes or no means comparing its string
     * value.
     */
    private String  completed_by_customer;


    public String getCoupon_code() {
        return coupon_code;
    }

    public void setCoupon_code(String coupon_code) {
        this.coupon_code = coupon_code;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getComplain_status() {
        return complain_status;
    }

    public void setComplain_status(String complain_status) {
        this.complain_status = complain_status;
    }

    public String getService_provider_id() {
        return service_provider_id;
    }

    public void setService_provider_id(String service_provider_id) {
        this.service_provider_id = service_provider_id;
    }

    public String getBooking_start_time() {
        return booking_start_time;
    }

    public void setBooking_start_time(String booking_start_time) {
        this.booking_start_time = booking_start_time;
    }

    public String getBooking_close_time() {
        return booking_close_time;
    }

    public void setBooking_close_time(String booking_close_time) {
        this.booking_close_time = booking_close_time;
    }

    public String getBooking_date() {
        return booking_date;
    }

    public void setBooking_date(String booking_date) {
        this.booking_date = booking_date;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getActual_price() {
        return actual_price;
    }

    public void setActual_price(String actual_price) {
        this.actual_price = actual_price;
    }

    public String getAdmin_comission_price() {
        return admin_comission_price;
    }

    public void setAdmin_comission_price(String admin_comission_price) {
        this.admin_comission_price = admin_comission_price;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    public String getPayment_status_id() {
        return payment_status_id;
    }

    public void setPayment_status_id(String payment_status_id) {
        this.payment_status_id = payment_status_id;
    }

    public String getBooking_status_id() {
        return booking_status_id;
    }

    public void setBooking_status_id(String booking_status_id) {
        this.booking_status_id = booking_status_id;
    }

    public BookingLocation getBooking_location() {
        return booking_location;
    }

    public void setBooking_location(BookingLocation booking_location) {
        this.booking_location = booking_location;
    }

    /**
     * Returns the stored list itself, so changes made through it change this booking.
     */
    public ArrayList<ServicesModal> getBooking_services() {
        return booking_services;
    }

    /**
     * Keeps the caller's list reference rather than copying it; null is accepted.
     */
    public void setBooking_services(ArrayList<ServicesModal> booking_services) {
        this.booking_services = booking_services;
    }

    public String getBooking_status() {
        return booking_status;
    }

    public void setBooking_status(String booking_status) {
        this.booking_status = booking_status;
    }

    public String getService_provider_image() {
        return service_provider_image;
    }

    public void setService_provider_image(String service_provider_image) {
        this.service_provider_image = service_provider_image;
    }

    public String getService_provider_name() {
        return service_provider_name;
    }

    public void setService_provider_name(String service_provider_name) {
        this.service_provider_name = service_provider_name;
    }

    public String getRating_status() {
        return rating_status;
    }

    public void setRating_status(String rating_status) {
        this.rating_status = rating_status;
    }

    public String getHome_service_fee() {
        return home_service_fee;
    }

    public void setHome_service_fee(String home_service_fee) {
        this.home_service_fee = home_service_fee;
    }

    public String getCoupon_applied() {
        return coupon_applied;
    }

    public void setCoupon_applied(String coupon_applied) {
        this.coupon_applied = coupon_applied;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getBarber_payment_type() {
        return barber_payment_type;
    }

    public void setBarber_payment_type(String barber_payment_type) {
        this.barber_payment_type = barber_payment_type;
    }

    public String getCustomer_image() {
        return customer_image;
    }

    public void setCustomer_image(String customer_image) {
        this.customer_image = customer_image;
    }

    public String getHome_service_status() {
        return home_service_status;
    }

    public void setHome_service_status(String home_service_status) {
        this.home_service_status = home_service_status;
    }

    public String getCancel_before_hr() {
        return cancel_before_hr;
    }

    public void setCancel_before_hr(String cancel_before_hr) {
        this.cancel_before_hr = cancel_before_hr;
    }

    public String getCancel_charges_fee() {
        return cancel_charges_fee;
    }

    public void setCancel_charges_fee(String cancel_charges_fee) {
        this.cancel_charges_fee = cancel_charges_fee;
    }

    public String getCoupon_type() {
        return coupon_type;
    }

    public void setCoupon_type(String coupon_type) {
        this.coupon_type = coupon_type;
    }

    public String getCancel_before_hr_message() {
        return cancel_before_hr_message;
    }

    public void setCancel_before_hr_message(String cancel_before_hr_message) {
        this.cancel_before_hr_message = cancel_before_hr_message;
    }

    public String getCompleted_by_customer() {
        return completed_by_customer;
    }

    public void setCompleted_by_customer(String completed_by_customer) {
        this.completed_by_customer = completed_by_customer;
    }

    /**
     * Non-static inner class: each instance holds a hidden reference to the BookingDetail it was
     * created with, and it cannot be built without one.
     */
    public class BookingLocation {

        /**
         * Latitude and longitude stay strings; name here is separate from service_provider_name
         * and customer_name in the enclosing booking.
         */
        private String lat;
        private String lon;
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLon() {
            return lon;
        }

        public void setLon(String lon) {
            this.lon = lon;
        }
    }
}
