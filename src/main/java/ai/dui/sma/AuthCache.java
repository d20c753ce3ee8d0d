/*
 * Caches one challenge result per mac in a local SQLite table, each row valid for expirySeconds
 * after it is written. put stores or replaces the row, getResult returns it only while its expiry
 * lies in the future, and clearByMac removes it; each call opens the database through DbHelper and
 * closes it before returning. Expired rows are also purged whenever DbHelper opens the database
 * writable.
 */
package ai.dui.sma;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class AuthCache {

    /**
     * Row lifetime of 30 * 24 * 3600 = 2,592,000 seconds; it is static and not final, so a change
     * applies to every later put of any instance.
     */
    static int expirySeconds = 30 * 24 * 3600;

    private DbHelper dbHelper;

    AuthCache(Context context) {
        dbHelper = new DbHelper(context, "1y68qte0kmksmrn0");
    }

    public final void clearByMac(String mac) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            db.delete("challenge", "mac=?", new String[]{mac});
        } finally {
            db.close();
        }
    }

    /**
     * A null challenge is looked up as the empty string, the form put stores it in; with no
     * unexpired match the result is null.
     */
    public final String getResult(String mac, String challenge) {
        if (challenge == null) {
            challenge = "";
        }
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try {
            String result = null;
            int nowSeconds = (int) (System.currentTimeMillis() / 1000);
            Cursor cursor = db.query("challenge", new String[]{"result"}, "mac=? AND "
                    + "challenge=? AND " + "expiry>?", new String[]{mac, challenge, String.valueOf(
                    nowSeconds)}, null, null, null, "1");
            if (cursor.getCount() == 1) {
                cursor.moveToFirst();
                result = cursor.getString(0);
            }
            cursor.close();
            return result;
        } finally {
            db.close();
        }
    }

    /**
     * CONFLICT_REPLACE on the mac primary key overwrites any earlier row for that mac, so only the
     * latest challenge and result per mac are kept.
     */
    public final void put(String mac, String challenge, String result) {
        // current time
        long nowSeconds = System.currentTimeMillis() / 1000;

        ContentValues values = new ContentValues();
        values.put("mac", mac);
        if (challenge == null) {
            challenge = "";
        }
        values.put("challenge", challenge);
        if (result == null) {
            result = "";
        }
        values.put("result", result);
        // Example: stored at 1,000,000 s with the default lifetime gives expiry 3,592,000, which
        // getResult's expiry>now check accepts until now reaches it.
        values.put("expiry", (int) (nowSeconds + expirySeconds));

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.insertWithOnConflict("challenge", null, values, SQLiteDatabase
                .CONFLICT_REPLACE);
        db.close();
    }

    static class DbHelper extends SQLiteOpenHelper {

        DbHelper(Context context, String name) {
            super(context, name, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            String sql = "CREATE TABLE IF NOT EXISTS challenge "
                    + "(mac VARCHAR(20) PRIMARY KEY, " + "challenge VARCHAR(20), result VARCHAR(64"
                    + "), " + "expiry INTEGER)";
            db.execSQL(sql);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            super.onOpen(db);
            // A read-only open skips this purge; getResult's expiry filter still hides the stale
            // rows.
            if (!db.isReadOnly()) {
                long nowSeconds = System.currentTimeMillis() / 1000;
                db.delete("challenge", "expiry<=?", new String[]{String.valueOf((int) nowSeconds)});
            }
        }
    }
}
