/*
 * Screen for choosing the map app, the travel mode and the route preferences, all kept in
 * AppSettings. onAttach injects the settings, and onCreateView reads the three stored values,
 * builds one radio button per map type and shows the current mode and preference texts. Tapping
 * the mode or preference row opens NaviTypeBottomSheet or NaviStyleBottomSheet. Their callbacks
 * write the pick to AppSettings, to the on-screen text and to the current* fields, so a sheet
 * opened later starts from the latest pick.
 */
package com.quavador.dev.assistant.ui.settings.navi;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.repo.AppSettings;
import com.quavador.dev.core.ui.AppBaseFragment;
import com.quavador.dev.speech.skill.navi.NaviHelper;

import dagger.android.support.AndroidSupportInjection;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class MapSettingsFragment extends AppBaseFragment {

    private static final String TAG = MapSettingsFragment.class.getSimpleName();
    
    Unbinder unbinder;

    @Inject
    AppSettings mAppSettings;
    @BindView(R.id.map_list)
    RadioGroup radioGroup;
    @BindView(R.id.navi_type_layout)
    RelativeLayout naviTypeLayout;
    @BindView(R.id.navi_style_layout)
    RelativeLayout naviStyleLayout;

    @BindView(R.id.navi_type_text)
    TextView naviType;
    @BindView(R.id.navi_style_text)
    TextView naviStyle;

    private ImageView imageView;
    /**
     * Map type names from the map_type array; each one is also used as its button's tag.
     */
    private String[] data;
    private String currentNaviType;
    private String currentMapType;
    /**
     * The value shown for route preference; it may hold several entries joined by ";", in the
     * format NaviStyleBottomSheet both reads and produces.
     */
    private String currentNaviStyle;

    public static MapSettingsFragment newInstance() {
        return new MapSettingsFragment();
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach so that mAppSettings is already set when later
        // callbacks such as onCreateView read it.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An empty stored value means nothing has been chosen yet. The fixed default is only shown
        // and preselected; it is not written back to AppSettings until the user picks.
        if (mAppSettings.getMapType().equals("")) {
            currentMapType = "高德地图";
        } else {
            currentMapType = mAppSettings.getMapType();
        }
        if (mAppSettings.getMapNaviType().equals("")) {
            currentNaviType = "驾车";
        } else {
            currentNaviType = mAppSettings.getMapNaviType();
        }
        if (mAppSettings.getMapNaviStyle().equals( "")) {
            currentNaviStyle = "躲避拥堵";
        } else {
            currentNaviStyle = mAppSettings.getMapNaviStyle();
        }

        View root = inflater.inflate(R.layout.fragment_map_settings, container,
                false);
        // Binding must follow inflation; the returned unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, root);

        data = getActivity().getResources().getStringArray(R.array.map_type);

        //增加头部分割线
        View topDivide = new View(getActivity());
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        // 0.5dp goes through dp2px, so the divider is at least one pixel on common densities
        // (example: density 2.0 gives 1.5 + 0.5, which becomes 2px).
        params.height = dp2px((float) 0.5);
        topDivide.setLayoutParams(params);
        topDivide.setBackground(getActivity().getDrawable(R.drawable.divider_light));
        radioGroup.addView(topDivide);

        // Icons are indexed by the same i as data, so map_type must list no more than two entries,
        // in the same order as these icons.
        int[] bgs = {R.drawable.ico_autonavi, R.drawable.ico_baidu};

        RadioButton radioButton;

        for (int i = 0; i < data.length; i++) {
            radioButton = new RadioButton(getContext());
            RadioGroup.LayoutParams lpRb = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            lpRb.setMargins(dp2px(15), dp2px(10), dp2px(15), dp2px(10));
            radioButton.setLayoutParams(lpRb);
            // The leading spaces pad the text away from the icon. The tag keeps the bare name, so
            // both the saved value and the comparison with currentMapType see it without spaces.
            radioButton.setText("  " + data[i]);
            radioButton.setBackground(null);
            // The default radio circle is removed; the selector drawn as the right-hand compound
            // drawable shows the checked state instead.
            radioButton.setButtonDrawable(null);
            radioButton.setCompoundDrawablesWithIntrinsicBounds(getActivity().getResources().getDrawable(bgs[i]),
                    null, getActivity().getResources().getDrawable(R.drawable.radiobutton_selector), null);
            radioButton.setTag(data[i]);
            // A click saves the map type and tells NaviHelper at once; there is no confirm step.
            radioButton.setOnClickListener(v -> {
                mAppSettings.setMapType((String)v.getTag());
                NaviHelper.getInstance().resetType((String)v.getTag());
            });
            /**
             * 增加按钮分割线
             */
            View divide = new View(getActivity());
            RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            lp.height = dp2px((float) 0.5);
            divide.setLayoutParams(lp);
            divide.setBackground(getActivity().getDrawable(R.drawable.divider_light));

            // Each button is followed by its own divider, so the group's children alternate button
            // and divider after the top divider.
            radioGroup.addView(radioButton);
            radioGroup.addView(divide);

            // The check comes after addView because RadioGroup gives an id-less child a generated
            // id when it is added. If no entry equals currentMapType, no button starts checked.
            if (data[i].equals(currentMapType)) {
                radioGroup.check(radioButton.getId());
            }
        }

        naviType.setText(currentNaviType);
        naviStyle.setText(currentNaviStyle);

        return root;
    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view references once the view is gone, while the fragment object
        // itself may live on.
        unbinder.unbind();
    }

    @Override
    public int getTitleResource() {
        return R.string.main_map_title;
    }


    public int dp2px(float dp) {
        final float scale = getActivity().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 15dp at density 1.5 is 22.5 +
        // 0.5, which gives 23.
        return (int) (dp * scale + 0.5f);
    }

    @OnClick(R.id.navi_type_layout)
    public void naviTypeClick() {
        String[] strings = getActivity().getResources().getStringArray(R.array.map_navi_type);
        List<String> data = Arrays.asList(strings);
        // Cancel is false, so nothing is appended to the fixed-size Arrays.asList list. The order
        // of the list defines the positions the sheet reports.
        BottomSheetAdapter adapter = new BottomSheetAdapter(getActivity(), R.layout.bottom_sheet_type, data, false);
        // The position indexes the same array that built the adapter. The pick is persisted,
        // shown, kept as currentNaviType for the next opening and passed to NaviHelper.
        new NaviTypeBottomSheet(getActivity(), adapter, currentNaviType, position -> {
            mAppSettings.setMapNaviType(strings[position]);
            naviType.setText(strings[position]);
            currentNaviType = strings[position];
            NaviHelper.getInstance().resetNaviType(strings[position]);
        }).show();
    }

    @OnClick(R.id.navi_style_layout)
    public void naviStyleClick() {
        String[] strings = getActivity().getResources().getStringArray(R.array.map_navi_style);
        List<String> data = Arrays.asList(strings);
        BottomSheetAdapter adapter = new BottomSheetAdapter(getActivity(), R.layout.bottom_sheet_style, data, false);
        // This callback receives the joined string of all checked preferences, not a position, and
        // stores it as given. It fires after every checkbox change, so the last call holds the
        // final selection.
        new NaviStyleBottomSheet(getActivity(), adapter, currentNaviStyle, (position) -> {
            mAppSettings.setMapNaviStyle(position);
            naviStyle.setText(position);
            currentNaviStyle = position;
        }).show();
    }

}
