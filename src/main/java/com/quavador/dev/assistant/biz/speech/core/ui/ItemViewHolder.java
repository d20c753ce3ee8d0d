/*
 * Base for dialog list items: the constructor inflates the subclass's layout without attaching it
 * to the parent, and subclasses then bind widget data into that view.
 */
package com.quavador.dev.assistant.biz.speech.core.ui;

import android.content.res.Resources;
import androidx.fragment.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavador.dev.speech.model.SpeechWidget;

public abstract class ItemViewHolder {

    private View view;
    protected final Resources resources;
    public ItemViewHolder(LayoutInflater inflater, ViewGroup item) {
        // getResLayout is called here before any subclass field is initialized, so an override
        // must return a constant and not read instance state.
        view = inflater.inflate(getResLayout(), item, false);
        resources = inflater.getContext().getResources();
    }

    public View getView() {
        return view;
    }

    protected abstract int getResLayout();

    protected <T extends View> T findViewById(int id) {
        return view.findViewById(id);
    }

    public abstract void bind(SpeechWidget widget, boolean playAnimation, boolean isNormalMode , FragmentManager fragmentManager);
}
