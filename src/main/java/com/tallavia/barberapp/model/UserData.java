package com.tallavia.barberapp.model;

/**
 * A user's personal details from get_customer_profile. The login answer uses it too and fills id,
 * api_token, user_role_id, provider_status and country_iso.
 */
public class UserData {

    private String id;
    private String first_name;
    private String family_name;
    private String phone_number;
    private String dob;
    private String email;
    private String area;
    private String street;
    private String building;
    private String more_direction;
    /**
     * Dial code such as "+974"; country_id is the nationality num_code.
     */
    private String country_code;
    private String country_id;
    private String country_iso;
    private String api_token;
    /**
     * "3" is a barber; anything else a customer.
     */
    private String user_role_id;
    private String provider_status;

    public String getId() {
        return id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getFamily_name() {
        return family_name;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public String getDob() {
        return dob;
    }

    public String getEmail() {
        return email;
    }

    public String getArea() {
        return area;
    }

    public String getStreet() {
        return street;
    }

    public String getBuilding() {
        return building;
    }

    public String getMore_direction() {
        return more_direction;
    }

    public String getCountry_code() {
        return country_code;
    }

    public String getCountry_id() {
        return country_id;
    }

    public String getCountry_iso() {
        return country_iso;
    }

    public String getApi_token() {
        return api_token;
    }

    public String getUser_role_id() {
        return user_role_id;
    }

    public String getProvider_status() {
        return provider_status;
    }
}
