/*
 * Uses a content provider's creation to register a one-shot broadcast receiver. When the DDS init
 * broadcast arrives, the receiver builds the UiPlayer singleton with an activity-backed carrier;
 * the provider's data methods serve nothing.
 */
package ai.dui.xiaoting.ui.du4w;

import ai.dui.xiaoting.ui.du4w.ui.carrier.DialogActivity;

import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

public class Du4wRuntimeTrojanProvider extends ContentProvider {

    private static final String TAG = "Du4w";
    private static final String ACTION_DDS_INIT = "app.intent.action.ACTION_DDS_INIT";

    @Override
    public boolean onCreate() {
        //注册core ready监听, 待core ready后初始化ui
        final BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Before this runs, UiPlayer.get throws; init ignores any call once an instance
                // exists.
                UiPlayer.init(context, new DialogActivity.ActivityCarrier());
                // Unregistering from the application context, the same one used to register, makes
                // this a one-shot listener.
                context.getApplicationContext().unregisterReceiver(this);
                Log.d(TAG, "dialog ui init finish");
            }
        };
        getContext().getApplicationContext().registerReceiver(
                receiver,
                new IntentFilter(ACTION_DDS_INIT)
        );
        // Returning true reports a successful load to the framework.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        // The provider exposes no data: queries give null and writes report zero affected rows.
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return 0;
    }
}
