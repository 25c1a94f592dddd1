package com.tallavia.barberapp.model;

/**
 * A service a barber offers, as listed in barber_detail. It travels between booking screens as Gson
 * JSON, so isSelected goes with it.
 */
public class Services {

    private String service_id;
    private String price;
    private ServicesData services_data;
    /**
     * Client-only: "1" when picked on the detail screen, "0" or null otherwise.
     */
    private String isSelected;

    public String getService_id() {
        return service_id;
    }

    public String getPrice() {
        return price;
    }

    public ServicesData getServices_data() {
        return services_data;
    }

    public String getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(String isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * The catalogue side of the service. service_id holds the same catalogue id as the outer one.
     */
    public static class ServicesData {
        private String service_id;
        private String service_name;
        /**
         * Whole minutes, added up to get the booking's length.
         */
        private String estimated_time;

        public String getService_id() {
            return service_id;
        }

        public String getService_name() {
            return service_name;
        }

        public String getEstimated_time() {
            return estimated_time;
        }
    }
}
