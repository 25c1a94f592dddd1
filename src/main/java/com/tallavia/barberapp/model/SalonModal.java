/*
 * Holds one salon's id, name, location text, preferred visit time and coordinates as plain
 * strings, each with its own getter and setter. These six fields match same-named fields in
 * BarberModal, but the two classes share no type, so moving values between them means copying each
 * field.
 */
package com.tallavia.barberapp.model;

public class SalonModal {
    private String id ;
    private String  saloon_name ;
    private String  saloon_location ;
    private String  preffered_visit_time ;
    /**
     * Coordinates stay text; Double.parseDouble on them throws on null or non-numeric values, so
     * check before converting.
     */
    private String  saloon_lat ;
    private String  saloon_lon ;

    public String getSaloon_location() {
        return saloon_location;
    }

    public void setSaloon_location(String saloon_location) {
        this.saloon_location = saloon_location;
    }

    public String getPreffered_visit_time() {
        return preffered_visit_time;
    }

    public void setPreffered_visit_time(String preffered_visit_time) {
        this.preffered_visit_time = preffered_visit_time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSaloon_name() {
        return saloon_name;
    }

    public void setSaloon_name(String saloon_name) {
        this.saloon_name = saloon_name;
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


}
