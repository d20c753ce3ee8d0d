/*
 * Card that shows the text of a TextOutputWidget in a single text view.
 */
package ai.dui.xiaoting.ui.du4w.ui.widget;

import ai.dui.xiaoting.ui.du4w.R;
import ai.dui.xiaoting.ui.du4w.export.model.BaseWidget;
import ai.dui.xiaoting.ui.du4w.export.model.TextOutputWidget;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

public class TextOptViewHolder extends BaseViewHolder {
    private TextView textView;

    public TextOptViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent);
        textView = findViewById(R.id.tv_text);
    }

    @Override
    protected int getResLayout() {
        return R.layout.du4w_widget_dialog_text_opt;
    }

    @Override
    public void bind(BaseWidget widget, FragmentManager fm) {
        // Casts without a check, so this holder must only be bound to a TextOutputWidget; any
        // other widget throws ClassCastException.
        TextOutputWidget optWidget = (TextOutputWidget) widget;
        textView.setText(optWidget.getText());
    }
}
