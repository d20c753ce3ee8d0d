/*
 * A list adapter that also carries what a bottom sheet needs: the layout to inflate, whether to
 * show a cancel row, and the option strings. Both bottom sheets read these back through the
 * getters.
 */
package com.quavador.dev.assistant.ui.settings.navi;

import android.content.Context;
import androidx.annotation.NonNull;
import android.widget.ArrayAdapter;

import java.util.List;

public class BottomSheetAdapter extends ArrayAdapter{
    private List<String> data;
    private int layout;
    private boolean showCancel = true;
    public BottomSheetAdapter(@NonNull Context context, int resource, @NonNull List<String> objects, boolean cancel) {
        super(context, resource, objects);
        this.showCancel = cancel;
        this.layout = resource;
        this.data = objects;
        // With cancel enabled, the cancel label is appended to the caller's own list, which the
        // adapter also holds, so that list must accept add; the fragment passes false for its
        // Arrays.asList lists.
        if (showCancel) {
            this.data.add("取消");
            this.notifyDataSetChanged();
        }
    }

    public boolean isShowCancel() {
        return showCancel;
    }

    public int getLayout() {
        return layout;
    }

    public List<String> getData() {
        return data;
    }
}
