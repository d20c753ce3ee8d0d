/*
 * Shows the text of a TextOutputWidget in a single TextView.
 */
package com.quavador.dev.assistant.biz.speech.core.ui;

import androidx.fragment.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavador.dev.assistant.R;
import com.quavador.dev.speech.model.SpeechWidget;
import com.quavador.dev.speech.model.TextOutputWidget;

public class TextOptViewHolder extends ItemViewHolder {
    private TextView textView;

    public TextOptViewHolder(LayoutInflater inflater, ViewGroup item) {
        super(inflater, item);
        textView = findViewById(R.id.tv_text);
    }

    @Override
    protected int getResLayout() {
        return R.layout.list_dialog_text_output;
    }

    @Override
    public void bind(SpeechWidget widget, boolean playAnimation, boolean isNormalMode, FragmentManager fragmentManager) {
        // The cast holds for widgets typed through the factory's getType, which pairs this holder
        // with TextOutputWidget and its unregistered subclasses.
        TextOutputWidget outputWidget = (TextOutputWidget) widget;
        textView.setText(outputWidget.getText());
    }
}
