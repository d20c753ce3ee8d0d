/*
 * ArrayAdapter over a list of strings that can append a cancel entry at its end, and that keeps
 * the layout id and list so callers can read them back.
 */
package com.quavador.dev.assistant.ui.profile.navi;

import android.content.Context;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import java.util.List;

public class BottomSheetAdapter extends ArrayAdapter {

    private boolean showCancel = true;
    private int layout;
    private List<String> data;

    public BottomSheetAdapter(@NonNull Context context, int resource, @NonNull List<String> objects, boolean showCancel) {
        super(context, resource, objects);
        this.showCancel = showCancel;
        this.layout = resource;
        this.data = objects;
        // The entry is added to the caller's own list, so that list must be mutable, and building
        // two adapters on the same list adds two entries.
        if (showCancel){
            this.data.add("取消");
            notifyDataSetChanged();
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
