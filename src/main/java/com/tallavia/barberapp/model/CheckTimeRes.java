/*
 * Holds the reply to a time check: a boolean status, message and user status code, plus title,
 * service fee, next available time and two status strings for salon and service. Each value is
 * stored and returned unchanged; status defaults to false and every string to null, so a caller
 * must handle a missing next_avail_time or service_fee before parsing it.
 */
package com.tallavia.barberapp.model;

public class CheckTimeRes {

    private boolean status;
    private String message;
    private String user_status_code;


    private String title;

    private String service_fee;
    /**
     * Kept as text; no time format is enforced here.
     */
    private String next_avail_time;
    private String users_salons_status;
    private String users_service_status;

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

    public String getService_fee() {
        return service_fee;
    }

    public void setService_fee(String service_fee) {
        this.service_fee = service_fee;
    }

    public String getNext_avail_time() {
        return next_avail_time;
    }

    public void setNext_avail_time(String next_avail_time) {
        this.next_avail_time = next_avail_time;
    }

    public String getUsers_salons_status() {
        return users_salons_status;
    }

    public void setUsers_salons_status(String users_salons_status) {
        this.users_salons_status = users_salons_status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUsers_service_status() {
        return users_service_status;
    }

    public void setUsers_service_status(String users_service_status) {
        this.users_service_status = users_service_status;
    }

    public String getUser_status_code() {
        return user_status_code;
    }

    public void setUser_status_code(String user_status_code) {
        this.user_status_code = user_status_code;
    }
}
