/*
 * Fallback card that prints the widget's class name and its display settings as plain text.
 */
package ai.dui.xiaoting.ui.du4w.ui.widget;

import ai.dui.xiaoting.ui.du4w.R;
import ai.dui.xiaoting.ui.du4w.export.model.BaseWidget;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

public class DefaultViewHolder extends BaseViewHolder {
    private TextView title;
    private TextView subTitle;

    public DefaultViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent);

        title = findViewById(R.id.textView);
        subTitle = findViewById(R.id.textView2);
    }

    @Override
    protected int getResLayout() {
        return R.layout.du4w_widget_dialog_default;
    }

    @Override
    public void bind(BaseWidget widget, FragmentManager fm) {
        String clazz = widget.getClass().getSimpleName();
        title.setText(clazz);
        // Maps show-mode codes to labels: 0 is New, 1 Bottom, 2 Instance, and anything else prints
        // as its number, so mode 5 with keep-screen time 3000 gives Mode: 5, Keep Screen: 3000.
        String showMode = widget.getShowMode() == 0 ? "New" : widget.getShowMode() == 1 ? "Bottom" : widget.getShowMode() == 2 ? "Instance" : String.valueOf(widget.getShowMode());
        subTitle.setText("Mode: " + showMode + ", Keep Screen: " + widget.getKeepScreenTime());
    }
}
