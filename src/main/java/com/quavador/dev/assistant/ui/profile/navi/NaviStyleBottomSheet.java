/*
 * Bottom-sheet dialog for route preferences with four check boxes, where the second box excludes
 * the third and fourth. The constructor inflates the adapter's layout, checks the boxes named in a
 * ";"-separated current value, and only then attaches listeners. Each later change rebuilds the
 * ";"-joined labels of all checked boxes and passes them to ItemClickListener.onStyle.
 */
package com.quavador.dev.assistant.ui.profile.navi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavador.dev.assistant.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

public class NaviStyleBottomSheet extends BottomSheetDialog implements CompoundButton.OnCheckedChangeListener {

    private ItemClickListener listener;
    private List<String> data;

    CheckBox style1CheckBox;
    CheckBox style2CheckBox;
    CheckBox style3CheckBox;
    CheckBox style4CheckBox;

    private View rootView;
    private Context context;

    public NaviStyleBottomSheet(@NonNull Context context, BottomSheetAdapter adapter,
                                String currentStyle,ItemClickListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        boolean showCancel = adapter.isShowCancel();
        // The adapter's layout must contain the title, cancel and four check-box ids that are
        // looked up below.
        rootView = LayoutInflater.from(context).inflate(adapter.getLayout(), null);
        TextView cancel = (TextView) rootView.findViewById(R.id.bottom_sheet_cancel);
        data = adapter.getData();

        TextView title = rootView.findViewById(R.id.navi_title);
        title.setText("路线偏好");

        style1CheckBox = rootView.findViewById(R.id.navi_style1);
        style2CheckBox = rootView.findViewById(R.id.navi_style2);
        style3CheckBox = rootView.findViewById(R.id.navi_style3);
        style4CheckBox = rootView.findViewById(R.id.navi_style4);

        // If the current value is "B;C" and data holds B at index 1 and C at index 2, boxes two
        // and three start checked. Any entry not found in data gives -1, and the first box is
        // checked instead.
        String[] currentStyles = currentStyle.split(";");
        for (String style : currentStyles) {
            int index = data.indexOf(style);
            switch (index) {
                case 0:
                    style1CheckBox.setChecked(true);
                    break;
                case 1:
                    style2CheckBox.setChecked(true);
                    break;
                case 2:
                    style3CheckBox.setChecked(true);
                    break;
                case 3:
                    style4CheckBox.setChecked(true);
                    break;
                default:
                    style1CheckBox.setChecked(true);
                    break;
            }
        }

        // Listeners are attached after the saved state is restored, so that restoring it does not
        // call onStyle.
        style1CheckBox.setOnCheckedChangeListener(this);
        style2CheckBox.setOnCheckedChangeListener(this);
        style3CheckBox.setOnCheckedChangeListener(this);
        style4CheckBox.setOnCheckedChangeListener(this);

        if (showCancel) {
            cancel.setVisibility(View.VISIBLE);
            cancel.setOnClickListener(v -> dismiss());
        } else
            cancel.setVisibility(View.GONE);
        setContentView(rootView);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.navi_style1:
                break;
            case R.id.navi_style2:
                if(isChecked) {
                    if(style3CheckBox.isChecked()) {
                        style3CheckBox.setChecked(false);
                    }
                    if(style4CheckBox.isChecked()) {
                        style4CheckBox.setChecked(false);
                    }
                }
                break;
            case R.id.navi_style3:
                if(isChecked) {
                    if(style2CheckBox.isChecked()) {
                        style2CheckBox.setChecked(false);
                    }
                }
                break;
            case R.id.navi_style4:
                if(isChecked) {
                    if(style2CheckBox.isChecked()) {
                        style2CheckBox.setChecked(false);
                    }
                }
                break;
            default:
                break;
        }

        // Labels are joined in box order, not in click order, and a separator goes in only once
        // the text built so far is longer than one character. Boxes one and four checked give
        // "label1;label4", and no checked box gives an empty string.
        String styles = "";
        if(style1CheckBox.isChecked()) {
            styles += style1CheckBox.getText().toString();
        }
        if(style2CheckBox.isChecked()) {
            if(styles.length() > 1) {
                styles += ";" + style2CheckBox.getText().toString();
            } else {
                styles += style2CheckBox.getText().toString();
            }
        }
        if(style3CheckBox.isChecked()) {
            if(styles.length() > 1) {
                styles += ";" + style3CheckBox.getText().toString();
            } else {
                styles += style3CheckBox.getText().toString();
            }
        }
        if(style4CheckBox.isChecked()) {
            if(styles.length() > 1) {
                styles += ";" + style4CheckBox.getText().toString();
            } else {
                styles += style4CheckBox.getText().toString();
            }
        }
        listener.onStyle(styles);
    }

    /**
     * Converts dp to pixels with the display density and rounds to the nearest pixel: at density
     * 2.0, 10.3 dp gives 20.6 + 0.5 = 21.1, which becomes 21.
     */
    public int dp2px(float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public interface ItemClickListener {
        void onStyle(String style);
    }
}
