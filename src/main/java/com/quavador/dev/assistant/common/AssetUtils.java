/*
 * Lists the file names directly inside one APK asset directory and keeps only those ending in
 * .json, preserving the order the asset manager returned.
 */
package com.quavador.dev.assistant.common;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AssetUtils {

    public static List<String> getJsonAssets(Context context, String assetDir) throws IOException {
        String[] assets = context.getAssets().list(assetDir);
        List<String> rtn = new ArrayList<>();
        for(String asset : assets) {
            // Lowercasing first makes the suffix test case-insensitive, so config.JSON is kept
            // along with config.json.
            if(asset.toLowerCase().endsWith(".json")) {
                rtn.add(asset);
            }
        }
        return rtn;
    }
}
