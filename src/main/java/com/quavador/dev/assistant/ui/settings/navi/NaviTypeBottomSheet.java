/*
 * Bottom-sheet dialog for picking one travel mode from four radio buttons. The constructor
 * inflates the adapter's layout, checks the button whose position matches the given mode in the
 * adapter's list, then listens for changes and reports the new position (0 to 3) to
 * ItemClickListener. The caller maps that position back to its string array.
 */
package com.quavador.dev.assistant.ui.settings.navi;

import android.content.Context;
import androidx.annotation.NonNull;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quavador.dev.assistant.R;

import java.util.List;

public class NaviTypeBottomSheet extends BottomSheetDialog{

    private android.content.Context context;

    private View rootView;
    RadioButton naviType1;
    RadioButton naviType2;
    RadioButton naviType3;
    RadioButton naviType4;

    RadioGroup group;

    private List<String> data;

    public NaviTypeBottomSheet(@NonNull Context context, BottomSheetAdapter adapter, String naviType, ItemClickListener listener) {
        super(context);

        this.context = context;

        boolean showCancel = adapter.isShowCancel();
        rootView = LayoutInflater.from(context).inflate(adapter.getLayout(), null);
        TextView cancel = rootView.findViewById(R.id.bottom_sheet_cancel);

        data = adapter.getData();

        TextView title = rootView.findViewById(R.id.navi_title);
        title.setText("出行方式");

        group = rootView.findViewById(R.id.navi_type_group);
        naviType1 = rootView.findViewById(R.id.navi_type1);
        naviType2 = rootView.findViewById(R.id.navi_type2);
        naviType3 = rootView.findViewById(R.id.navi_type3);
        naviType4 = rootView.findViewById(R.id.navi_type4);

        // An exact match is required; an unknown or empty mode leaves no button checked. The check
        // happens before the listener is set, so it reports nothing.
        int index = data.indexOf(naviType);
        switch (index) {
            case 0:
                group.check(naviType1.getId());
                break;
            case 1:
                group.check(naviType2.getId());
                break;
            case 2:
                group.check(naviType3.getId());
                break;
            case 3:
                group.check(naviType4.getId());
                break;
        }

        // Each checked button maps to its position, and any other id falls back to 0. The sheet
        // stays open after a pick; only cancel (when shown) or normal dialog dismissal closes it.
        group.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.navi_type1:
                    listener.onClick(0);
                    break;
                case R.id.navi_type2:
                    listener.onClick(1);
                    break;
                case R.id.navi_type3:
                    listener.onClick(2);
                    break;
                case R.id.navi_type4:
                    listener.onClick(3);
                    break;
                default:
                    listener.onClick(0);
            }
        });

        // The cancel row appears only when the adapter asks for it; the fragment passes false, so
        // it stays hidden there.
        if (showCancel) {cancel.setVisibility(View.VISIBLE);
            cancel.setOnClickListener(v -> {
                dismiss();
            });
        } else cancel.setVisibility(View.GONE);

        setContentView(rootView);
    }

    /**
     * Receives the position of the checked travel mode.
     */
    public interface ItemClickListener {
        void onClick(int position);
    }
}
