package com.tallavia.barberapp.model;

/**
 * Static HTML texts: the barber payment page (get_barber_payment_content) and the home-service
 * terms (get_booking_service_content).
 */
public class BarberPaymentTerms {

    private boolean status;
    private String message;
    private String user_status_code;
    private Data data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getUser_status_code() {
        return user_status_code;
    }

    public Data getData() {
        return data;
    }

    /**
     * The three texts, each HTML passed through Html.fromHtml.
     */
    public static class Data {
        private String title;
        private String description;
        private String term_and_condition;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getTerm_and_condition() {
            return term_and_condition;
        }
    }
}
