/*
 * Pairs an image path with a locked value, both plain strings passed to the only constructor.
 * Either value can be replaced later through its setter.
 */
package com.tallavia.barberapp.model;

public class AdditionalImage {
    private String image_path,image_locked;


    public AdditionalImage(String image_path, String image_locked) {
        this.image_path = image_path;
        this.image_locked = image_locked;
    }

    public String getImage_path() {
        return image_path;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    public String getImage_locked() {
        return image_locked;
    }

    public void setImage_locked(String image_locked) {
        this.image_locked = image_locked;
    }


}
