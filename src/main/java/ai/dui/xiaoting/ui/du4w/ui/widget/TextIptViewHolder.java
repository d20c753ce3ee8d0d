/*
 * Card that shows the text of a TextInputWidget in a single text view.
 */
package ai.dui.xiaoting.ui.du4w.ui.widget;

import ai.dui.xiaoting.ui.du4w.R;
import ai.dui.xiaoting.ui.du4w.export.model.BaseWidget;
import ai.dui.xiaoting.ui.du4w.export.model.TextInputWidget;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

public class TextIptViewHolder extends BaseViewHolder {
    private TextView textView;

    public TextIptViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent);
        textView = findViewById(R.id.text);
    }

    @Override
    protected int getResLayout() {
        return R.layout.du4w_widget_dialog_text_ipt;
    }

    @Override
    public void bind(BaseWidget widget, FragmentManager fm) {
        // Casts without a check, so this holder must only be bound to a TextInputWidget; any other
        // widget throws ClassCastException.
        TextInputWidget iptWidget = (TextInputWidget) widget;
        textView.setText(iptWidget.getText());
    }
}
