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

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }
}
