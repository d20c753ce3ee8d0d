/*
 * Fetches the list of supported ear devices from AppApi, built from the injected Retrofit, and
 * exposes it as LiveData. Each call to supportedDevice returns a new LiveData that enqueues the
 * request once, on its first activation. It then posts the response body, or null on failure.
 */
package com.quavador.dev.assistant.repo;

import android.util.Log;

import androidx.lifecycle.LiveData;

import com.quavador.dev.assistant.repo.entry.EarSelectItem;
import com.quavador.dev.assistant.repo.source.remote.AppApi;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

@Singleton
public class DeviceRepository {


    private AppApi appApi;

    @Inject
    public DeviceRepository(Retrofit retrofit) {
        // retrofit.create builds the AppApi implementation once per repository, and every request
        // reuses it.
        appApi = retrofit.create(AppApi.class);
    }

    public LiveData<List<EarSelectItem>> supportedDevice() {
        return new LiveData<List<EarSelectItem>>() {
            private AtomicBoolean started = new AtomicBoolean(false);

            @Override
            protected void onActive() {
                super.onActive();
                Log.d("devlog", "request supported device onactive");
                // The flag belongs to one LiveData instance: that LiveData queries once, but each
                // new call to supportedDevice starts a new request.
                if (started.compareAndSet(false, true)) {
                    Log.d("devlog", "request supported device");
                    appApi.getSupportDevices().enqueue(new Callback<List<EarSelectItem>>() {
                        @Override
                        public void onResponse(Call<List<EarSelectItem>> call, Response<List<EarSelectItem>> response) {
                            Log.d("devlog", "response");
                            // Retrofit gives a null body for unsuccessful HTTP responses, so
                            // observers get null both on an error status and on a network failure.
                            postValue(response.body());
                        }

                        @Override
                        public void onFailure(Call<List<EarSelectItem>> call, Throwable t) {
                            Log.d("devlog", "failure");
                            postValue(null);
                        }
                    });
                }

            }
        };

    }

}
