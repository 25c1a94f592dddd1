/*
 * Holds one barber or salon entry as plain mutable properties: an object whose fields start null
 * and are filled one at a time through setters, then read back through matching getters. Every
 * scalar value is kept as text, including times, ratings, distances, fees, coordinates and status
 * flags, so callers must parse them and handle null or non-numeric values. Two lists of TimeModal
 * and BookingTime entries and a String array hang off each instance, and the getters hand out the
 * very list and array objects stored. No method checks, converts or links one field to another.
 */
package com.tallavia.barberapp.model;

import java.util.ArrayList;

/**
 * Has only the implicit no-argument constructor, so a new instance starts with every field null.
 */
public class BarberModal {


    private String id;
    /**
     * first_name and family_name sit beside name and barber_name as separate fields; no method
     * derives one from the others, so each must be set on its own.
     */
    private String first_name;
    private String family_name;
    private String user_id;
    private String image;
    private String saloon_name;
    private String saloon_location;
    /**
     * Distance is text with no unit recorded here; turning it into a number is left to the reader,
     * and it stays null if never set.
     */
    private String distance;
    private String preffered_visit_time;
    private String barber_name;
    private String barber_address;
    private String about;
    /**
     * Opening and closing times for the current day, kept apart from the tomorrow_ pair below. The
     * close field is spelled clsoe in the field, getter and setter alike, so any code that looks
     * it up by name must use that exact spelling.
     */
    private String barber_start_time;
    private String barber_clsoe_time;
    private String avg_rating;
    private String name;
    private String salonAddress;
    private String nationality;
    private String language;
    private String total_customer;
    /**
     * serviceType and service_type further down are two distinct fields with separate accessors;
     * setting one leaves the other unchanged.
     */
    private String serviceType;
    private String provide_home_service;
    private String home_service_fee;
    private String timing;
    /**
     * The array reference is stored and returned as is, so editing the returned array edits the
     * one this object holds; it is null until set.
     */
    private String[] additional_info;
    private String price_range;
    private String tomorrow_start_time;
    private String tomorrow_clsoe_time;
    private String service_type;
    /**
     * Coordinates are kept as strings; Double.parseDouble on them gives 12.5 for "12.5" but throws
     * on null or blank values, so callers must check first.
     */
    private String saloon_lat;
    private String saloon_lon;
    /**
     * Raw status text; its allowed values are not defined in this class.
     */
    private String fully_occupied_status;
    private String next_day_status_name;
    private String next_open_day_name;

    public String getNext_day_status_name() {
        return next_day_status_name;
    }

    public void setNext_day_status_name(String next_day_status_name) {
        this.next_day_status_name = next_day_status_name;
    }

    public String getNext_open_day_name() {
        return next_open_day_name;
    }

    public void setNext_open_day_name(String next_open_day_name) {
        this.next_open_day_name = next_open_day_name;
    }

    public String getFully_occupied_status() {
        return fully_occupied_status;
    }

    public void setFully_occupied_status(String fully_occupied_status) {
        this.fully_occupied_status = fully_occupied_status;
    }

    /**
     * Declared after some accessors but an ordinary field like the rest; it starts null rather
     * than empty, so code that iterates it must check for null.
     */
    private ArrayList<TimeModal> available_time;
    private ArrayList<BookingTime> booking_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getFamily_name() {
        return family_name;
    }

    public void setFamily_name(String family_name) {
        this.family_name = family_name;
    }


    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getSaloon_lat() {
        return saloon_lat;
    }

    public void setSaloon_lat(String saloon_lat) {
        this.saloon_lat = saloon_lat;
    }

    public String getSaloon_lon() {
        return saloon_lon;
    }

    public void setSaloon_lon(String saloon_lon) {
        this.saloon_lon = saloon_lon;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this object.
     */
    public ArrayList<TimeModal> getAvailable_time() {
        return available_time;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here; null is accepted.
     */
    public void setAvailable_time(ArrayList<TimeModal> available_time) {
        this.available_time = available_time;
    }

    public ArrayList<BookingTime> getBooking_time() {
        return booking_time;
    }

    public void setBooking_time(ArrayList<BookingTime> booking_time) {
        this.booking_time = booking_time;
    }

    public String getTomorrow_start_time() {
        return tomorrow_start_time;
    }

    public void setTomorrow_start_time(String tomorrow_start_time) {
        this.tomorrow_start_time = tomorrow_start_time;
    }

    public String getTomorrow_clsoe_time() {
        return tomorrow_clsoe_time;
    }

    public void setTomorrow_clsoe_time(String tomorrow_clsoe_time) {
        this.tomorrow_clsoe_time = tomorrow_clsoe_time;
    }

    public String getService_type() {
        return service_type;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }

    public String[] getAdditional_info() {
        return additional_info;
    }

    public void setAdditional_info(String[] additional_info) {
        this.additional_info = additional_info;
    }


    public String getPrice_range() {
        return price_range;
    }

    public void setPrice_range(String price_range) {
        this.price_range = price_range;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public String getSaloon_location() {
        return saloon_location;
    }

    public void setSaloon_location(String saloon_location) {
        this.saloon_location = saloon_location;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getPreffered_visit_time() {
        return preffered_visit_time;
    }

    public void setPreffered_visit_time(String preffered_visit_time) {
        this.preffered_visit_time = preffered_visit_time;
    }

    public String getSaloon_name() {
        return saloon_name;
    }

    public void setSaloon_name(String saloon_name) {
        this.saloon_name = saloon_name;
    }

    public String getBarber_start_time() {
        return barber_start_time;
    }

    public void setBarber_start_time(String barber_start_time) {
        this.barber_start_time = barber_start_time;
    }

    public String getBarber_clsoe_time() {
        return barber_clsoe_time;
    }

    public void setBarber_clsoe_time(String barber_clsoe_time) {
        this.barber_clsoe_time = barber_clsoe_time;
    }

    public String getAvg_rating() {
        return avg_rating;
    }

    public void setAvg_rating(String avg_rating) {
        this.avg_rating = avg_rating;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getTotal_customer() {
        return total_customer;
    }

    public void setTotal_customer(String total_customer) {
        this.total_customer = total_customer;
    }

    public String getProvide_home_service() {
        return provide_home_service;
    }

    public void setProvide_home_service(String provide_home_service) {
        this.provide_home_service = provide_home_service;
    }

    public String getHome_service_fee() {
        return home_service_fee;
    }

    public void setHome_service_fee(String home_service_fee) {
        this.home_service_fee = home_service_fee;
    }


    public String getBarber_name() {
        return barber_name;
    }

    public void setBarber_name(String barber_name) {
        this.barber_name = barber_name;
    }

    public String getBarber_address() {
        return barber_address;
    }

    public void setBarber_address(String barber_address) {
        this.barber_address = barber_address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSalonAddress() {
        return salonAddress;
    }

    public void setSalonAddress(String salonAddress) {
        this.salonAddress = salonAddress;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getTiming() {
        return timing;
    }

    public void setTiming(String timing) {
        this.timing = timing;
    }
}
