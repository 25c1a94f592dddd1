package com.tallavia.barberapp.model;

/**
 * One media item read from the barber's Instagram feed, kept for the Instagram slider on the
 * detail screen. Only the URL is read back.
 */
public class InstaMedia {

    private String id;
    private String media_url;
    private String media_type;
    private String timestamp;

    public InstaMedia(String id, String media_url, String media_type, String timestamp) {
        this.id = id;
        this.media_url = media_url;
        this.media_type = media_type;
        this.timestamp = timestamp;
    }

    public String getMedia_url() {
        return media_url;
    }
}
