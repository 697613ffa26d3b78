/*
 * Declares the HomeAds request: the package name fills the path under BASE_URL, and the body comes
 * back raw, without Gson conversion.
 */
package com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.WebService;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ApiInterface {

    @GET("{packageName}/HomeAds")
    Call<ResponseBody> getHomeAdsData(@Path("packageName") String packageName);
}
