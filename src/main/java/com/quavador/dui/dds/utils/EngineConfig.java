package com.quavador.dui.dds.utils;

import com.quavador.libbase.boot.Bootloader;

import java.io.File;

/**
 * The engine side of the boot config: init makes the cache directory (CACHE_PATH) that the libbase
 * Bootloader's config names.
 */
public class EngineConfig {
    private static final EngineConfig INSTANCE = new EngineConfig();

    public static EngineConfig getInstance() {
        return INSTANCE;
    }

    public void init() {
        String cache = Bootloader.getInstance().getConfig().get("CACHE_PATH");
        if (cache != null) {
            new File(cache).mkdirs();
        }
    }
}
