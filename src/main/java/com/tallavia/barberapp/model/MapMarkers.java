package com.tallavia.barberapp.model;

import java.util.ArrayList;

/**
 * One marker on the barbers map: the barbers found at the same coordinates and how many they are.
 */
public class MapMarkers {

    private int count;
    private String lat;
    private String lng;
    private ArrayList<BarberModal> barbers;

    public MapMarkers(int count, String lat, String lng, ArrayList<BarberModal> barbers) {
        this.count = count;
        this.lat = lat;
        this.lng = lng;
        this.barbers = barbers;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    /**
     * The live list, so the map adds barbers found at the same spot to it.
     */
    public ArrayList<BarberModal> getBarbers() {
        return barbers;
    }
}
