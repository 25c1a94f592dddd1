package com.tallavia.barberapp.model;

/**
 * One entry of the bundled countries.json used by the dial-code pickers. image is an emoji flag
 * shown as text.
 */
public class Country {

    private String countryName;
    private String dial_code;
    private String code;
    private String image;

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getDial_code() {
        return dial_code;
    }

    public void setDial_code(String dial_code) {
        this.dial_code = dial_code;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
