/*
 * Carries a reply made of a status flag, message, user status code, total counts for barbers and
 * services as text, two lists of BarberModal and one of ServicesModal. The totals are strings not
 * derived from the list sizes, and each list is returned as the same object stored, null when
 * unset.
 */
package com.tallavia.barberapp.model;

import java.util.ArrayList;

public class HomeRes {

    private String user_status_code;
    private String total_barber;
    private String total_services;
    private boolean status;
    private String message;
    /**
     * my_barber and top_barber are independent lists; nothing here stops the same BarberModal from
     * appearing in both.
     */
    private ArrayList<BarberModal> my_barber;
    private ArrayList<BarberModal> top_barber;
    private ArrayList<ServicesModal> service_list;


    public String getUser_status_code() {
        return user_status_code;
    }

    public void setUser_status_code(String user_status_code) {
        this.user_status_code = user_status_code;
    }

    public String getTotal_barber() {
        return total_barber;
    }

    public void setTotal_barber(String total_barber) {
        this.total_barber = total_barber;
    }

    public String getTotal_services() {
        return total_services;
    }

    public void setTotal_services(String total_services) {
        this.total_services = total_services;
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

    public ArrayList<BarberModal> getMy_barber() {
        return my_barber;
    }

    public void setMy_barber(ArrayList<BarberModal> my_barber) {
        this.my_barber = my_barber;
    }

    public ArrayList<BarberModal> getTop_barber() {
        return top_barber;
    }

    public void setTop_barber(ArrayList<BarberModal> top_barber) {
        this.top_barber = top_barber;
    }

    public ArrayList<ServicesModal> getService_list() {
        return service_list;
    }

    public void setService_list(ArrayList<ServicesModal> service_list) {
        this.service_list = service_list;
    }
}
