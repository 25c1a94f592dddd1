package com.tallavia.barberapp.model;

/**
 * One customer rating of a barber. rating is a float string.
 */
public class RatingModal {

    private String first_name;
    private String comment;
    private String rating;

    public String getFirst_name() {
        return first_name;
    }

    public String getComment() {
        return comment;
    }

    public String getRating() {
        return rating;
    }
}
