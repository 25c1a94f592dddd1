/*
 * Serves every service shape with one flat class. Gson fills only the fields whose keys appear in
 * the JSON and leaves the rest null, so which getters return values depends on the route that
 * produced the object. The setters let screens change the name, price, description and status
 * fields in place, and the chip selection is kept on the row itself.
 */
package com.tallavia.barberapp.model;

/**
 * One service row in its several shapes: a catalogue entry (id, name, image), a barber's own
 * offering (service_* fields, price, description, statuses) or a booking line (name, price).
 */
public class ServicesModal {

    /**
     * id and service_id are separate keys, so a row may carry one and leave the other null.
     */
    private String id;
    private String name;
    private String image;
    private String service_id;
    private String service_name;
    /**
     * A string as sent; it is not parsed here.
     */
    private String price;
    private String description;
    /**
     * The four status strings are stored as sent, with no parsing or checks in this class.
     */
    private String user_service_status;
    private String service_status;
    private String main_service_status;
    private String extra_service_status;
    /**
     * Client-only chip state, spelled as its callers use it.
     */
    private boolean seleced;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Overwrites the decoded name on this object only.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public String getService_id() {
        return service_id;
    }

    public String getService_name() {
        return service_name;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Replaces the price text as given, with no check that it is numeric.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUser_service_status() {
        return user_service_status;
    }

    public void setUser_service_status(String user_service_status) {
        this.user_service_status = user_service_status;
    }

    public String getService_status() {
        return service_status;
    }

    public void setService_status(String service_status) {
        this.service_status = service_status;
    }

    public String getMain_service_status() {
        return main_service_status;
    }

    public void setMain_service_status(String main_service_status) {
        this.main_service_status = main_service_status;
    }

    public String getExtra_service_status() {
        return extra_service_status;
    }

    public void setExtra_service_status(String extra_service_status) {
        this.extra_service_status = extra_service_status;
    }

    /**
     * The field is a primitive, so a row decoded without this key reads false, never null.
     */
    public boolean isSeleced() {
        return seleced;
    }

    public void setSeleced(boolean seleced) {
        this.seleced = seleced;
    }
}
