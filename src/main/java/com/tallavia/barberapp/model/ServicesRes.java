/*
 * Holds one services reply: a boolean status with a message, three independent lists of
 * ServicesModal (data, main_service and extra_service), a nested HomeService with home-visit fee
 * and price bounds, and text values for distance, barber type and a user status code. ApiInterface
 * returns it from getUserServices, loadAllServices and loadServices. Nothing here derives or
 * checks a value, so every number stays text.
 */
package com.tallavia.barberapp.model;

import java.util.ArrayList;

public class ServicesRes {
    /**
     * Kept as a String, apart from the boolean status below; neither value is set from the other.
     */
    private String user_status_code;

    public String getUser_status_code() {
        return user_status_code;
    }

    public void setUser_status_code(String user_status_code) {
        this.user_status_code = user_status_code;
    }

    /**
     * No list field is initialised, so a list that was never set reads as null, not as an empty
     * list, and callers must check for that.
     */
    private ArrayList<ServicesModal> data;
    private boolean status;
    private String message;
    private ArrayList<ServicesModal> main_service;
    private ArrayList<ServicesModal> extra_service;
    private HomeService home_service;
    /**
     * Stored as text, so a caller must parse it before comparing; a blank or non-numeric value
     * would make a numeric parse throw.
     */
    private String max_distance;
    private String barber_type;

    /**
     * A non-static inner class, so Java code can create one only through an enclosing instance,
     * e.g. outer.new HomeService(). The fee and the min and max prices are Strings, with no check
     * that the min is below the max.
     */
    public class HomeService {
        public String getHome_service_status() {
            return home_service_status;
        }

        public void setHome_service_status(String home_service_status) {
            this.home_service_status = home_service_status;
        }

        private String home_service_status;

        public String getHome_service_fee() {
            return home_service_fee;
        }

        public void setHome_service_fee(String home_service_fee) {
            this.home_service_fee = home_service_fee;
        }

        private String home_service_fee;

        public String getService_max_price() {
            return service_max_price;
        }

        public void setService_max_price(String service_max_price) {
            this.service_max_price = service_max_price;
        }

        private String service_max_price;

        public String getService_min_price() {
            return service_min_price;
        }

        public void setService_min_price(String service_min_price) {
            this.service_min_price = service_min_price;
        }

        private String service_min_price;
    }

    public ArrayList<ServicesModal> getData() {
        return data;
    }

    public void setData(ArrayList<ServicesModal> data) {
        this.data = data;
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

    public ArrayList<ServicesModal> getMain_service() {
        return main_service;
    }

    public void setMain_service(ArrayList<ServicesModal> main_service) {
        this.main_service = main_service;
    }


    public ArrayList<ServicesModal> getExtra_service() {
        return extra_service;
    }

    public void setExtra_service(ArrayList<ServicesModal> extra_service) {
        this.extra_service = extra_service;
    }

    public HomeService getHome_service() {
        return home_service;
    }

    public void setHome_service(HomeService home_service) {
        this.home_service = home_service;
    }


    public String getMax_distance() {
        return max_distance;
    }

    public void setMax_distance(String max_distance) {
        this.max_distance = max_distance;
    }

    public String getBarber_type() {
        return barber_type;
    }

    public void setBarber_type(String barber_type) {
        this.barber_type = barber_type;
    }


}
