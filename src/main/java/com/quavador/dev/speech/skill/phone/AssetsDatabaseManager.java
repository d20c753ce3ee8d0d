package com.quavador.dev.speech.skill.phone;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Opens read-only databases shipped in assets/. The first getDatabase of a name copies the asset
 * to the app's databases folder (when it is not there yet) and keeps it open.
 */
class AssetsDatabaseManager {

    private static final String TAG = "AssetsDatabaseManager";

    private static AssetsDatabaseManager sInstance;

    private final Context context;
    private final Map<String, SQLiteDatabase> databases = new HashMap<>();

    static void initManager(Context context) {
        if (sInstance == null) {
            sInstance = new AssetsDatabaseManager(context.getApplicationContext());
        }
    }

    static AssetsDatabaseManager getManager() {
        return sInstance;
    }

    private AssetsDatabaseManager(Context context) {
        this.context = context;
    }

    /**
     * Null when the asset can't be copied.
     */
    synchronized SQLiteDatabase getDatabase(String name) {
        SQLiteDatabase db = databases.get(name);
        if (db != null) {
            return db;
        }
        File file = context.getDatabasePath(name);
        if (!file.exists()) {
            try {
                copyAsset(name, file);
            } catch (IOException e) {
                Log.e(TAG, "copy " + name + " failure", e);
                file.delete();
                return null;
            }
        }
        db = SQLiteDatabase.openDatabase(file.getPath(), null,
                SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        databases.put(name, db);
        return db;
    }

    private void copyAsset(String name, File file) throws IOException {
        File dir = file.getParentFile();
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("can't create " + dir);
        }
        try (InputStream in = context.getAssets().open(name);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        }
    }
}
