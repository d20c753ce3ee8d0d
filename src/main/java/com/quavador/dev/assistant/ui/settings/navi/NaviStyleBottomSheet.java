/*
 * Bottom-sheet dialog where the user ticks route preferences on four checkboxes. The constructor
 * inflates the adapter's layout, preselects boxes from a ";"-joined string matched against the
 * adapter's list, then registers itself as the listener. Each change applies exclusions between
 * boxes and reports to ItemClickListener the labels of all checked boxes joined by ";".
 */
package com.quavador.dev.assistant.ui.settings.navi;

import android.content.Context;
import androidx.annotation.NonNull;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.quavador.dev.assistant.R;

import java.util.List;

public class NaviStyleBottomSheet extends BottomSheetDialog implements CompoundButton.OnCheckedChangeListener{

    private android.content.Context context;

    private View rootView;
    CheckBox naviStyle1;
    CheckBox naviStyle2;
    CheckBox naviStyle3;
    CheckBox naviStyle4;

    /**
     * The option strings; position i corresponds to naviStyle(i+1).
     */
    private List<String> data;

    private ItemClickListener listener;

    public NaviStyleBottomSheet(@NonNull Context context, BottomSheetAdapter adapter, String naviStyle, ItemClickListener listener) {
        super(context);

        this.context = context;
        this.listener = listener;

        boolean showCancel = adapter.isShowCancel();
        rootView = LayoutInflater.from(context).inflate(adapter.getLayout(), null);
        TextView cancel = rootView.findViewById(R.id.bottom_sheet_cancel);

        data = adapter.getData();

        TextView title = rootView.findViewById(R.id.navi_title);
        title.setText("路线偏好");

        naviStyle1 = rootView.findViewById(R.id.navi_style1);
        naviStyle2 = rootView.findViewById(R.id.navi_style2);
        naviStyle3 = rootView.findViewById(R.id.navi_style3);
        naviStyle4 = rootView.findViewById(R.id.navi_style4);

        // Example: "A;C" splits into A and C, and each found index checks its box. Any piece not
        // in data, including the single empty piece from an empty string, checks the first box.
        String[] styles = naviStyle.split(";");
        int index;
        for (String s : styles) {
            index = data.indexOf(s);
            switch (index) {
                case 0:
                    naviStyle1.setChecked(true);
                    break;
                case 1:
                    naviStyle2.setChecked(true);
                    break;
                case 2:
                    naviStyle3.setChecked(true);
                    break;
                case 3:
                    naviStyle4.setChecked(true);
                    break;
                default:
                    naviStyle1.setChecked(true);
        }}

        // Listeners are attached only after preselection, so the initial setChecked calls report
        // nothing.
        naviStyle1.setOnCheckedChangeListener(this);
        naviStyle2.setOnCheckedChangeListener(this);
        naviStyle3.setOnCheckedChangeListener(this);
        naviStyle4.setOnCheckedChangeListener(this);

        if (showCancel) {cancel.setVisibility(View.VISIBLE);
            cancel.setOnClickListener(v -> {
                dismiss();
            });
        } else cancel.setVisibility(View.GONE);

        setContentView(rootView);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.navi_style2:
                if (isChecked) {
                    if (naviStyle3.isChecked()) naviStyle3.setChecked(false);
                    if (naviStyle4.isChecked()) naviStyle4.setChecked(false);
                }
                break;
            case R.id.navi_style4:
                if (isChecked) {
                    if (naviStyle2.isChecked()) naviStyle2.setChecked(false);
                }
                break;
            case R.id.navi_style3:
                if (isChecked) {
                    if (naviStyle2.isChecked()) naviStyle2.setChecked(false);
                }
                break;
            default:
        }

        String res = "";
        // A separator is added only once res is longer than one character. The labels are the
        // boxes' visible texts, which must equal the data entries for preselection to work on the
        // next opening. Boxes 1 and 3 give "label1;label3", and no box gives "".
        if (naviStyle1.isChecked()) {
            res += naviStyle1.getText().toString();
        }
        if (naviStyle2.isChecked()) {
            if (res.length() > 1) res += (";" + naviStyle2.getText().toString());
            else res += naviStyle2.getText().toString();
        }
        if (naviStyle3.isChecked()) {
            if (res.length() > 1) res += (";" + naviStyle3.getText().toString());
            else res += naviStyle3.getText().toString();
        }
        if (naviStyle4.isChecked()) {
            if (res.length() > 1) res += (";" + naviStyle4.getText().toString());
            else res += naviStyle4.getText().toString();
        }

        // Reported on every change; the sheet neither confirms nor dismisses itself.
        listener.onStyle(res);
    }

    public int dp2px(float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Receives the joined preference string.
     */
    public interface ItemClickListener {
        void onStyle(String type);
    }
}
