package com.tallavia.barberapp.model;

/**
 * Answer of booking_terms_and_conditions: the payment page texts, the admin commission and which
 * payment ways the barber takes.
 */
public class BookingTermsRes {

    private boolean status;
    private String message;
    private String user_status_code;
    private PageContent page_content;
    private String admin_commission;
    /**
     * "0" card only, "1" cash only, "2" both.
     */
    private String barber_payment_type;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getUser_status_code() {
        return user_status_code;
    }

    public PageContent getPage_content() {
        return page_content;
    }

    public String getAdmin_commission() {
        return admin_commission;
    }

    public String getBarber_payment_type() {
        return barber_payment_type;
    }

    /**
     * HTML texts of the payment page; the keys are spelled as the server sends them.
     */
    public static class PageContent {
        private String termsAndCondition;
        private String top_content;

        public String getTermsAndCondition() {
            return termsAndCondition;
        }

        public String getTop_content() {
            return top_content;
        }
    }
}
