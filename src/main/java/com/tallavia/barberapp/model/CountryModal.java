package com.tallavia.barberapp.model;

/**
 * A nationality from the server. num_code is the id sent back in country_id and filters;
 * alpha_2_code is the ISO code.
 */
public class CountryModal {

    private String num_code;
    private String nationality;
    private String alpha_2_code;

    public String getNum_code() {
        return num_code;
    }

    public String getNationality() {
        return nationality;
    }

    public String getAlpha_2_code() {
        return alpha_2_code;
    }
}
