/*
 * Data holder with the same hour, language, document, salon, home-service, status and payment
 * fields as AdditionalInfo. It differs in two ways: it lacks the four locked strings, and
 * additional_info is a list of plain strings instead of AdditionalImage objects. It has only
 * private fields with one getter and setter each plus the default constructor, so every field is
 * null until assigned. Code moving data between the two types must build or drop the locked values
 * itself.
 */
package com.tallavia.barberapp.model;

import java.util.ArrayList;

public class BarberInfo {
    /**
     * Times are stored as strings and may be null. The clsoe spelling is kept in both field and
     * accessor names.
     */
    private String barber_clsoe_time,
                   barber_start_time,tomorrow_start_time,tomorrow_clsoe_time
                  ,user_language,second_language,third_language,qtr_front_id,qtr_back_id,
                   passport,health_certificate,about;

    /**
     * The fee and coordinates stay as text and need converting before any numeric use, which can
     * fail on empty input.
     */
    private String home_service,home_service_fee,service_type,saloon_name,saloon_location,
            saloon_lat,saloon_lon,instagram_token,next_day_status_name;;

    private String provider_status;

    /**
     * Each entry is a bare string, so there is no per-entry locked value here as there is in
     * AdditionalImage.
     */
    private ArrayList<String> additional_info;

    private String next_open_day_name;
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
     * Hands back the stored list directly, so a caller's edits change this object's list. It is
     * null if never set.
     */
    public ArrayList<String> getAdditional_info() {
        return additional_info;
    }

    public void setAdditional_info(ArrayList<String> additional_info) {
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

    /**
     * Health_certificate has accessors here but, unlike in AdditionalInfo, no locked counterpart.
     */
    public String getHealth_certificate() {
        return health_certificate;
    }

    public void setHealth_certificate(String health_certificate) {
        this.health_certificate = health_certificate;
    }
}
