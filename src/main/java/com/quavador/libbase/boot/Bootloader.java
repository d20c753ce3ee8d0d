package com.quavador.libbase.boot;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds the boot config for the engine's libraries; init() prepares the data home it names.
 */
public class Bootloader {
    private static final Bootloader INSTANCE = new Bootloader();

    private volatile Map<String, String> config = Collections.emptyMap();

    public static Bootloader getInstance() {
        return INSTANCE;
    }

    public void setConfig(Map<String, String> map) {
        config = new HashMap<>(map);
    }

    public Map<String, String> getConfig() {
        return config;
    }

    public void init() {
        String dataHome = config.get("DATA_HOME");
        if (dataHome != null) {
            new File(dataHome).mkdirs();
        }
    }
}
