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

    public void setNum_code(String num_code) {
        this.num_code = num_code;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getAlpha_2_code() {
        return alpha_2_code;
    }

    public void setAlpha_2_code(String alpha_2_code) {
        this.alpha_2_code = alpha_2_code;
    }
}
