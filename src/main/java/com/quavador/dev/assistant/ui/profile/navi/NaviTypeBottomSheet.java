/*
 * Bottom-sheet dialog for the travel mode, with four radio buttons in one group. The constructor
 * preselects the button at the index of currentType in the adapter data. It then reports each
 * later selection to ItemClickListener.onClick as a position from 0 to 3, which callers use to
 * index the same list. Nothing here dismisses the sheet on selection; only the optional cancel
 * text calls dismiss.
 */
package com.quavador.dev.assistant.ui.profile.navi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavador.dev.assistant.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

public class NaviTypeBottomSheet extends BottomSheetDialog {

    private List<String> data;

    RadioButton type1RadioButton;
    RadioButton type2RadioButton;
    RadioButton type3RadioButton;
    RadioButton type4RadioButton;
    RadioGroup group;

    private View rootView;
    private Context context;

    public NaviTypeBottomSheet(@NonNull Context context, BottomSheetAdapter adapter,
                               String currentType,ItemClickListener listener) {
        super(context);
        this.context = context;
        boolean showCancel = adapter.isShowCancel();
        rootView = LayoutInflater.from(context).inflate(adapter.getLayout(), null);
        TextView cancel = (TextView) rootView.findViewById(R.id.bottom_sheet_cancel);
        data = adapter.getData();

        TextView title = rootView.findViewById(R.id.navi_title);
        title.setText("出行方式");

        group = rootView.findViewById(R.id.navi_type_group);
        type1RadioButton = rootView.findViewById(R.id.navi_type1);
        type2RadioButton = rootView.findViewById(R.id.navi_type2);
        type3RadioButton = rootView.findViewById(R.id.navi_type3);
        type4RadioButton = rootView.findViewById(R.id.navi_type4);

        // A type not found in data gives -1 and leaves no button checked.
        int index = data.indexOf(currentType);
            switch (index) {
                case 0:
                    group.check(type1RadioButton.getId());
                    break;
                case 1:
                    group.check(type2RadioButton.getId());
                    break;
                case 2:
                    group.check(type3RadioButton.getId());
                    break;
                case 3:
                    group.check(type4RadioButton.getId());
                    break;
                default:
                    break;
            }

        // Registered after the preselection, so only the user's changes reach the listener. Button
        // ids map to positions in the order of the data list, and any other id reports 0.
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
                    break;
            }
        });

        // The cancel text is shown, and closes the sheet, only when the adapter asks for it.
        if (showCancel) {
            cancel.setVisibility(View.VISIBLE);
            cancel.setOnClickListener(v -> dismiss());
        } else
            cancel.setVisibility(View.GONE);
        setContentView(rootView);
    }

    public interface ItemClickListener {
        void onClick(int position);
    }
}
