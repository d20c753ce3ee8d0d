package com.quavador.dev.assistant.service.accessibility;

import com.quavador.dev.assistant.service.accessibility.model.ClickResource;
import com.quavador.dev.assistant.service.accessibility.model.SupportedApp;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * 模拟点击api接口
 */
public interface SimulatedClickApi {

    /**
     * 获取支持模拟点击的app列表
     *
     * @return call
     */
    @GET("api/simulated-click/support.json")
    Call<List<SupportedApp>> getSupportedApp();


    /**
     * 获取对应app的模拟点击资源等文件
     *
     * @param jsonUrl 地址
     * @return call
     */
    @GET
    Call<ClickResource> getClickResource(@Url String jsonUrl);

}
