/*
 * Retrofit call for the channel's version JSON; channel product requests
 * api/xiaoting/product-version.json.
 */
package com.quavador.dev.assistant.service.upgrade;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface UpgradeApi {
    @GET("api/xiaoting/{channel}-version.json")
    Call<VersionInformation> getUpgradeInformation(@Path("channel") String channel);
}
