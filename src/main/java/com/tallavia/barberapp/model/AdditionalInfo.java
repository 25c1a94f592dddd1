/*
 * Data holder for a barber's extra profile details: start and clsoe times for today and tomorrow,
 * three language slots, qtr_front_id, qtr_back_id, passport and health_certificate values each
 * paired with a locked string, salon name and coordinates, home-service settings, status texts, a
 * payment type and a list of AdditionalImage entries. It has only private fields with one getter
 * and setter each and no declared constructor, so every field is null until set. AdditionalInfoRes
 * carries one instance as its data.
 */
package com.tallavia.barberapp.model;

import java.util.ArrayList;

public class AdditionalInfo {
    /**
     * All times are kept as strings, so callers must parse them and handle null when a value was
     * never set. The clsoe spelling is part of both the field and accessor names.
     */
    private String barber_clsoe_time,
            barber_start_time,tomorrow_start_time,tomorrow_clsoe_time
            ,user_language,second_language,third_language,qtr_front_id,qtr_back_id,
            passport,health_certificate,about;

    /**
     * The fee, latitude and longitude are strings rather than numbers. Any arithmetic or map use
     * needs a parse step that can fail on empty or malformed text.
     */
    private String home_service,home_service_fee,service_type,saloon_name,saloon_location,
            saloon_lat,saloon_lon,instagram_token,next_day_status_name;

    private String provider_status;

    /**
     * Each locked string sits beside the value with the same base name declared above, but nothing
     * here ties them together. Setting one never changes the other.
     */
    private String qtr_front_id_locked,qtr_back_id_locked,
            passport_locked,health_certificate_locked;


    private String next_open_day_name;

    /**
     * Unlike BarberInfo, whose additional_info holds plain strings, this list holds
     * AdditionalImage objects that each carry a path and a locked value.
     */
    private ArrayList<AdditionalImage> additional_info;

    private String payment_type;

    public String getBarber_clsoe_time() {
        return barber_clsoe_time;
    }

    public void setBarber_clsoe_time(String barber_clsoe_time) {
        this.barber_clsoe_time = barber_clsoe_time;
    }

    public String getBarber_start_time() {
        return barber_start_time;
    }

    public void setBarber_start_time(String barber_start_time) {
        this.barber_start_time = barber_start_time;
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

    public String getUser_language() {
        return user_language;
    }

    public void setUser_language(String user_language) {
        this.user_language = user_language;
    }

    public String getSecond_language() {
        return second_language;
    }

    public void setSecond_language(String second_language) {
        this.second_language = second_language;
    }

    public String getThird_language() {
        return third_language;
    }

    public void setThird_language(String third_language) {
        this.third_language = third_language;
    }

    public String getQtr_front_id() {
        return qtr_front_id;
    }

    public void setQtr_front_id(String qtr_front_id) {
        this.qtr_front_id = qtr_front_id;
    }

    public String getQtr_back_id() {
        return qtr_back_id;
    }

    public void setQtr_back_id(String qtr_back_id) {
        this.qtr_back_id = qtr_back_id;
    }

    public String getPassport() {
        return passport;
    }

    public void setPassport(String passport) {
        this.passport = passport;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it are seen through
     * this object. It is null until setAdditional_info is called.
     */
    public ArrayList<AdditionalImage> getAdditional_info() {
        return additional_info;
    }

    /**
     * Keeps the caller's list by reference, so later edits to that list show up here.
     */
    public void setAdditional_info(ArrayList<AdditionalImage> additional_info) {
        this.additional_info = additional_info;
    }

    public String getHome_service() {
        return home_service;
    }

    public void setHome_service(String home_service) {
        this.home_service = home_service;
    }

    public String getHome_service_fee() {
        return home_service_fee;
    }

    public void setHome_service_fee(String home_service_fee) {
        this.home_service_fee = home_service_fee;
    }

    public String getService_type() {
        return service_type;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }

    public String getSaloon_name() {
        return saloon_name;
    }

    public void setSaloon_name(String saloon_name) {
        this.saloon_name = saloon_name;
    }

    public String getSaloon_location() {
        return saloon_location;
    }

    public void setSaloon_location(String saloon_location) {
        this.saloon_location = saloon_location;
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

    public String getInstagram_token() {
        return instagram_token;
    }

    public void setInstagram_token(String instagram_token) {
        this.instagram_token = instagram_token;
    }

    public String getProvider_status() {
        return provider_status;
    }

    public void setProvider_status(String provider_status) {
        this.provider_status = provider_status;
    }

    public String getNext_open_day_name() {
        return next_open_day_name;
    }

    public void setNext_open_day_name(String next_open_day_name) {
        this.next_open_day_name = next_open_day_name;
    }

    public String getNext_day_status_name() {
        return next_day_status_name;
    }

    public void setNext_day_status_name(String next_day_status_name) {
        this.next_day_status_name = next_day_status_name;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }


    public String getHealth_certificate() {
        return health_certificate;
    }

    public void setHealth_certificate(String health_certificate) {
        this.health_certificate = health_certificate;
    }

    /**
     * This and the next three locked accessors only read or write their own field, never the
     * matching value field.
     */
    public String getQtr_front_id_locked() {
        return qtr_front_id_locked;
    }

    public void setQtr_front_id_locked(String qtr_front_id_locked) {
        this.qtr_front_id_locked = qtr_front_id_locked;
    }

    public String getQtr_back_id_locked() {
        return qtr_back_id_locked;
    }

    public void setQtr_back_id_locked(String qtr_back_id_locked) {
        this.qtr_back_id_locked = qtr_back_id_locked;
    }

    public String getPassport_locked() {
        return passport_locked;
    }

    public void setPassport_locked(String passport_locked) {
        this.passport_locked = passport_locked;
    }

    public String getHealth_certificate_locked() {
        return health_certificate_locked;
    }

    public void setHealth_certificate_locked(String health_certificate_locked) {
        this.health_certificate_locked = health_certificate_locked;
    }
}
