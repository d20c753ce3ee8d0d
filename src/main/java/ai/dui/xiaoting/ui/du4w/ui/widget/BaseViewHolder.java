/*
 * Base for dialog cards: inflates the subclass's layout, tags the view with the holder so the
 * hosting fragment can recover the holder from the view, and leaves data binding to bind.
 */
package ai.dui.xiaoting.ui.du4w.ui.widget;

import ai.dui.xiaoting.ui.du4w.UiPlayer;
import ai.dui.xiaoting.ui.du4w.export.model.BaseWidget;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

public abstract class BaseViewHolder {
    protected final Resources resources;
    private View view;

    public BaseViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // getResLayout is called here, before the subclass constructor body runs, so it must not
        // depend on subclass fields.
        view = inflater.inflate(getResLayout(), parent, false);
        view.setTag(BaseViewHolder.this);
        resources = inflater.getContext().getResources();
    }

    protected abstract int getResLayout();

    public View getView() {
        return view;
    }

    protected <T extends View> T findViewById(int id) {
        return view.findViewById(id);
    }

    public abstract void bind(BaseWidget card, FragmentManager fm);

    protected boolean isInDialog() {
        return UiPlayer.get().inDialog();
    }

    protected boolean isListActive() {
        // Returns the same value as isInDialog.
        return isInDialog();
    }
}
