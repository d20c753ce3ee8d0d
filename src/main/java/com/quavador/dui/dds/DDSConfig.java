package com.quavador.dui.dds;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The settings DDS is started with: string keys and values that the bootloader completes with
 * paths and hands to the kernel. toString() gives them as a Lua table, the kernel's playerconf.
 */
public class DDSConfig {
    /**
     * Keys without which the kernel cannot run.
     */
    private static final String[] REQUIRED = {"PRODUCT_ID", "ALIAS_KEY"};

    public final Map<String, String> map = new LinkedHashMap<>();

    public DDSConfig addConfig(String key, String value) {
        map.put(key, value);
        return this;
    }

    public DDSConfig addConfig(String key, int value) {
        return addConfig(key, String.valueOf(value));
    }

    public String getConfig(String key) {
        return map.get(key);
    }

    public boolean containsConfig(String key) {
        return map.containsKey(key);
    }

    /**
     * Throws IllegalArgumentException naming every required key that is missing or empty.
     */
    public void checkConfigs() {
        List<String> missing = new ArrayList<>();
        for (String key : REQUIRED) {
            String value = map.get(key);
            if (value == null || value.isEmpty()) {
                missing.add(key);
            }
        }
        if (!missing.isEmpty()) {
            throw new IllegalArgumentException("DDSConfig misses " + missing);
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, String> e : map.entrySet()) {
            if (e.getValue() == null) continue;
            sb.append("\n  ").append(e.getKey()).append(" = \"")
                    .append(e.getValue().replace("\\", "\\\\").replace("\"", "\\\"")
                            .replace("\n", "\\n"))
                    .append("\",");
        }
        return sb.append("\n}").toString();
    }
}
