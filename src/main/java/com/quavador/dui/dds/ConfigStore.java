package com.quavador.dui.dds;

/**
 * Keeps the config DDS was last initialised with, for the parts that read switches from it.
 */
public class ConfigStore {
    private static final ConfigStore INSTANCE = new ConfigStore();

    private volatile DDSConfig config;

    public static ConfigStore getInstance() {
        return INSTANCE;
    }

    public void setConfig(DDSConfig config) {
        this.config = config;
    }

    /**
     * True when the key is set to "true".
     */
    public boolean isEnabled(String key) {
        DDSConfig c = config;
        return c != null && "true".equals(c.getConfig(key));
    }
}
