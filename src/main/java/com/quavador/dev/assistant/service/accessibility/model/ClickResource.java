package com.quavador.dev.assistant.service.accessibility.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The click scripts of one app, the file a SupportedApp's resource_url names.
 * <pre>
 * {"package_name": "com.tencent.mm",
 *  "scripts": [{"script_name": "发微信", "actions": [ {AAction}, ... ]}]}
 * </pre>
 * A script runs its actions in order; see SuperAccessibilityService for what each one does.
 */
public class ClickResource {
    @SerializedName("package_name")
    private String packageName;
    @SerializedName("scripts")
    private List<Script> scripts;

    public String getPackageName() {
        return packageName;
    }

    /**
     * The script of that name, or null.
     */
    public Script getScript(String name) {
        if (scripts != null) {
            for (Script script : scripts) {
                if (name.equals(script.getName())) {
                    return script;
                }
            }
        }
        return null;
    }

    public static class Script {
        @SerializedName("script_name")
        private String name;
        @SerializedName("actions")
        private List<AAction> actions;

        public String getName() {
            return name;
        }

        public List<AAction> getActions() {
            return actions;
        }
    }
}
