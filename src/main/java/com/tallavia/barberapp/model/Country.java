package com.tallavia.barberapp.model;

/**
 * One entry of the bundled countries.json used by the dial-code pickers. image is an emoji flag
 * shown as text.
 */
public class Country {

    private String countryName;
    private String dial_code;
    private String image;

    public String getCountryName() {
        return countryName;
    }

    public String getDial_code() {
        return dial_code;
    }

    public String getImage() {
        return image;
    }
}
