/*
 * Builds one Retrofit instance on first use, with Gson for JSON bodies, and returns it on every
 * later call; BASE_URL ends in a slash, which Retrofit needs to resolve relative paths, and
 * AdsManager builds URLs from it too.
 */
package com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.WebService;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    public static final String BASE_URL = "http://api.example/api/public/";
    private static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
