/*
 * Fetches the supported-device list from the remote API and exposes it as LiveData, with one
 * locally built "other" entry added at the end. The constructor turns the injected Retrofit into
 * an AppApi and keeps the app Resources, which createOther later uses for the label and icon.
 * getEarSelects starts an asynchronous call whose callback posts into a source LiveData. addOther
 * maps that source, so observers see the appended entry.
 */
package com.quavador.dev.assistant.ui.ear;

import android.app.Application;
import android.content.ContentResolver;
import android.content.res.Resources;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.repo.entry.EarSelectItem;
import com.quavador.dev.assistant.repo.source.remote.AppApi;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class EarSelectViewModel extends ViewModel {
    private Resources resources;
    private AppApi appApi;

    @Inject
    protected EarSelectViewModel(Application app, Retrofit retrofit) {
        resources = app.getResources();
        appApi = retrofit.create(AppApi.class);
    }

    /**
     * Each call sends a new request and returns a new LiveData, so callers observe the returned
     * instance. An unsuccessful response and a network failure both post null.
     */
    protected LiveData<List<EarSelectItem>> getEarSelects() {
        MutableLiveData<List<EarSelectItem>> items = new MutableLiveData<>();
        appApi.getSupportDevices().enqueue(new Callback<List<EarSelectItem>>() {
            @Override
            public void onResponse(Call<List<EarSelectItem>> call, Response<List<EarSelectItem>> response) {
                if (response.isSuccessful()) {
                    // postValue works from whichever thread the Retrofit callback runs on.
                    items.postValue(response.body());
                } else {
                    items.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<List<EarSelectItem>> call, Throwable t) {
                items.postValue(null);
            }
        });

        return addOther(items);
    }

    private LiveData<List<EarSelectItem>> addOther(LiveData<List<EarSelectItem>> items) {
        return Transformations.map(items, i -> {
            // A null value from a failed call becomes an empty list, so a failure still yields a
            // one-item list holding only the other entry. Copying leaves the response body itself
            // unmodified.
            ArrayList<EarSelectItem> retList = (i == null) ? new ArrayList<>() : new ArrayList<>(i);
            retList.add(createOther());
            return retList;
        });
    }

    @NonNull
    private EarSelectItem createOther() {
        EarSelectItem other = new EarSelectItem();
        other.setName(resources.getString(R.string.ear_select_device_other));

        // R.drawable.ico_more_select
        Uri uri = new Uri.Builder()
                .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(resources
                        .getResourcePackageName(R.drawable.ico_more_select))
                .appendPath(resources
                        .getResourceTypeName(R.drawable.ico_more_select))
                .appendPath(resources
                        .getResourceEntryName(R.drawable.ico_more_select))
                .build();
        other.setPicture(uri.toString());
        other.setState(-1);
        return other;
    }
}
