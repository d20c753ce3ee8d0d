package com.quavador.dui.dds.utils;

import com.quavador.libbase.boot.Bootloader;

import java.io.File;
import java.util.Collections;
import java.util.Map;

/**
 * The engine side's view of the boot config: taken from the libbase Bootloader on init, when the
 * directories the engine writes into are made.
 */
public class EngineConfig {
    private static final EngineConfig INSTANCE = new EngineConfig();

    private volatile Map<String, String> config = Collections.emptyMap();

    public static EngineConfig getInstance() {
        return INSTANCE;
    }

    public void init() {
        config = Bootloader.getInstance().getConfig();
        String cache = config.get("CACHE_PATH");
        if (cache != null) {
            new File(cache).mkdirs();
        }
    }

    public String getString(String key) {
        return config.get(key);
    }
}
