/*
 * Fallback item that shows only debugging data: the widget's simple class name, its show mode and
 * its keep-screen time.
 */
package com.quavador.dev.assistant.biz.speech.core.ui;

import androidx.fragment.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavador.dev.assistant.R;
import com.quavador.dev.speech.model.SpeechWidget;

public class SpeechView extends ItemViewHolder {


    private TextView title;
    private TextView subTitle;

    /**
     * The factory builds this view for unknown or unconstructible types, so bind must accept any
     * SpeechWidget.
     */
    public SpeechView(LayoutInflater inflater, ViewGroup item) {
        super(inflater, item);
        title = findViewById(R.id.textView);
        subTitle = findViewById(R.id.textView2);
    }

    @Override
    protected int getResLayout() {
        return R.layout.list_dialog_base_speech;
    }

    @Override
    public void bind(SpeechWidget widget, boolean playAnimation, boolean isMainUI, FragmentManager fragmentManager) {
        title.setText(widget.getClass().getSimpleName());
        // Modes 0, 1 and 2 get names and any other value is printed as is; for example, mode 1
        // gives "Mode: Bottom, Keep Screen: ..." and mode 7 gives "Mode: 7".
        String mode =
                widget.getShowMode() == 0 ? "New" :
                        (widget.getShowMode() == 1 ? "Bottom" :
                                ((widget.getShowMode() == 2 ?
                                        "Instance" : String.valueOf(widget.getShowMode()))));


        subTitle.setText("Mode: " + mode+", Keep Screen: " + widget.getKeepScreenTime());
    }
}
