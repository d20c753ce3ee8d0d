/*
 * Retrofit endpoint definitions. Each method returns an unexecuted Call, which the caller must
 * execute or enqueue itself.
 */
package com.quavador.dev.assistant.repo.source.remote;

import com.quavador.dev.assistant.repo.entry.EarSelectItem;
import com.quavador.dev.assistant.repo.entry.OtaVersion;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface AppApi {
    /**
     * The productId is put into the path, so each product has its own version file.
     */
    @GET("api/xiaoting/ota/{productId}-version.json")
    Call<OtaVersion> getOtaInformation(@Path("productId") String productId);

    @GET("api/xiaoting/support-device.json")
    Call<List<EarSelectItem>> getSupportDevices();

    @GET
    Call<ResponseBody> getFile(@Url String url);
}
