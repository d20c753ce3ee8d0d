/*
 * Loads skill introductions from the bundled asset skill_introductions.json on the injected
 * Executor and publishes them through one shared MutableLiveData. Each call to
 * getSkillIntroductions schedules another read and returns that same LiveData, so observers may
 * receive a fresh list per call. A parse failure or a missing asset is printed and leaves the
 * LiveData unchanged.
 */
package com.quavador.dev.assistant.repo;

import android.app.Application;
import android.content.res.AssetManager;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quavador.dev.assistant.repo.entry.SkillIntroduction;
import com.quavador.dev.core.common.FileUtils;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Inject;

/**
 * @description 技能介绍
 */
public class SkillIntroRepository {

    /**
     * Shared across calls; postValue lets the background read update it from the executor thread.
     */
    private final MutableLiveData<List<SkillIntroduction>> skillIntros;

    private AssetManager assetManager;
    private Executor executor;
    private Gson gson;

    @Inject
    SkillIntroRepository(Application application, Executor executor) {
        skillIntros = new MutableLiveData<>();
        assetManager = application.getAssets();
        this.executor = executor;
        gson = new Gson();
    }

    public LiveData<List<SkillIntroduction>> getSkillIntroductions() {
        // The read runs asynchronously, so the returned LiveData may hold no value, or an earlier
        // list, when this method returns.
        executor.execute(this::initSkillIntroData);
        return skillIntros;
    }

    private void initSkillIntroData() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(
                    new InputStreamReader(assetManager.open("skill_introductions.json",
                            AssetManager.ACCESS_BUFFER)));
            SkillIntroduction[] skillIntroductions = gson.fromJson(reader,
                    SkillIntroduction[].class);
            // Gson returns null for an empty document; that case becomes an empty list, so a
            // successful read never posts null.
            if (skillIntroductions == null) {
                skillIntros.postValue(Collections.emptyList());
            } else {
                skillIntros.postValue(Arrays.asList(skillIntroductions));
            }
        } catch (Exception e) {
            // The error is only printed, and observers receive nothing new.
            e.printStackTrace();
        } finally {
            // Runs whether parsing succeeded or not; reader is still null here if
            // assetManager.open threw.
            FileUtils.close(reader);
        }

    }


}
