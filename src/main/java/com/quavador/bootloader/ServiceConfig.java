package com.quavador.bootloader;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * What the Java kernel service is started with: the app context, the script preamble (package
 * paths) and the DDS config.
 */
public class ServiceConfig {
    private Context context;
    private String script;
    private Map<String, String> config = new HashMap<>();

    public void setContext(Context context) {
        this.context = context;
    }

    public void setScript(String script) {
        this.script = script;
    }

    public void setConfig(Map<String, String> config) {
        this.config = new HashMap<>(config);
    }

    public Context getContext() {
        return context;
    }

    public String getScript() {
        return script;
    }

    public Map<String, String> getConfig() {
        return config;
    }
}
