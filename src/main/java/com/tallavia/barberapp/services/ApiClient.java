package com.tallavia.barberapp.services;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit used by every ServiceHandler call. The base URL is read from the system
 * property "barberapp.api.url" and defaults to the replacement server on this machine; tests set
 * the property to the port they started.
 */
public class ApiClient {
    private static final String BASE_URL_PROPERTY = "barberapp.api.url";
    private static final String DEFAULT_BASE_URL = "http://127.0.0.1:8090/";

    private static Retrofit retrofit;
    private static String retrofitBaseUrl;

    /**
     * Returns the cached Retrofit, rebuilding it when the property has changed since it was built.
     * A read timeout fails the call with the message "timeout", on which createBookingApi retries.
     */
    public static synchronized Retrofit getClient() {
        String baseUrl = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        // Retrofit rejects a base URL without the trailing slash.
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        if (retrofit == null || !baseUrl.equals(retrofitBaseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            retrofitBaseUrl = baseUrl;
        }
        return retrofit;
    }
}
