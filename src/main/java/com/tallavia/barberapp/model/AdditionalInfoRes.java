/*
 * Response wrapper holding a boolean status, a message, an AdditionalInfo payload, and the upload
 * size limit and user status code as strings.
 */
package com.tallavia.barberapp.model;

public class AdditionalInfoRes {

    /**
     * Status stays false and the other fields null until set. Callers should check status, and
     * check data for null, before reading the payload.
     */
    private boolean status;
    private String message;
    private AdditionalInfo data;

    private String  max_upload_filesize, user_status_code;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public AdditionalInfo getData() {
        return data;
    }

    public void setData(AdditionalInfo data) {
        this.data = data;
    }

    public String getMax_upload_filesize() {
        return max_upload_filesize;
    }

    public void setMax_upload_filesize(String max_upload_filesize) {
        this.max_upload_filesize = max_upload_filesize;
    }

    public String getUser_status_code() {
        return user_status_code;
    }

    public void setUser_status_code(String user_status_code) {
        this.user_status_code = user_status_code;
    }
}
