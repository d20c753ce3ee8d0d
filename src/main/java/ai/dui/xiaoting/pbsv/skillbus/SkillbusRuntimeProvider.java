package ai.dui.xiaoting.pbsv.skillbus;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * Used only for onCreate, which Android runs at process start: it sets DuiAgent up to join the
 * engine's bus once the engine broadcasts its address. Its data methods do nothing.
 */
public class SkillbusRuntimeProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        DuiAgent.init(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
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
