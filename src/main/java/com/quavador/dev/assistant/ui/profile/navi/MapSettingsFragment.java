/*
 * Settings screen for navigation that shows the chosen travel mode and the saved home and work
 * addresses. The user can pick a new address through SearchAddrActivity, clear one from a dialog,
 * or choose a travel mode from a NaviTypeBottomSheet. Addresses live in the NaviHelper singleton.
 * Each address change builds a new JSON object holding whichever of "home" and "company" remain
 * and passes it to setCommon, so the address that was not touched is written back with the new
 * one. The travel mode is read from and written to the injected AppSettings, and views are bound
 * in onCreateView and released in onDestroyView.
 */
package com.quavador.dev.assistant.ui.profile.navi;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.repo.AppSettings;
import com.quavador.dev.core.ui.AppBaseFragment;
import com.quavador.dev.core.ui.dialog.AlertDialogMaker;
import com.quavador.dev.speech.skill.navi.NaviHelper;

import dagger.android.support.AndroidSupportInjection;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class MapSettingsFragment extends AppBaseFragment {

    private static final String TAG = "MapSettingsFragment";

    public static MapSettingsFragment newInstance() {
        return new MapSettingsFragment();
    }

    @BindView(R.id.map_list)
    RadioGroup radioGroup;
    @BindView(R.id.navi_type_layout)
    RelativeLayout naviTypeLayout;
    @BindView(R.id.common_company_detail)
    TextView companyDetail;
    @BindView(R.id.common_home_detail)
    TextView homeDetail;
    @BindView(R.id.navi_type_text)
    TextView naviType;
    @BindView(R.id.clear_home)
    ImageButton clearHome;
    @BindView(R.id.clear_company)
    ImageButton clearCompany;
    Unbinder unbinder;


    private ImageView imageView;
    @Inject
    AppSettings mAppSettings;
    private String currentMapType;
    private String currentNaviType;
    private String currentNaviStyle;

    private String[] data;


    @Override
    public void onAttach(Context context) {
        // Injection runs before anything else so that mAppSettings is set by the time onCreateView
        // dereferences it.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each saved setting falls back to a fixed default string when AppSettings returns an
        // empty one. currentNaviType is later handed to the type sheet to preselect its button.
        currentMapType = mAppSettings.getMapType().equals("") ? "高德地图" : mAppSettings.getMapType();
        currentNaviType = mAppSettings.getMapNaviType().equals("") ? "驾车" : mAppSettings.getMapNaviType();
        currentNaviStyle = mAppSettings.getMapNaviStyle().equals("") ? "躲避拥堵" : mAppSettings.getMapNaviStyle();
        View view = inflater.inflate(R.layout.fragment_map_settings, container, false);
        // Binding has to happen before the setText calls below, because they use the bound views.
        unbinder = ButterKnife.bind(this, view);
        data = getActivity().getResources().getStringArray(R.array.map_type);


        naviType.setText(currentNaviType);

        // A missing address and an address with an empty name both show the placeholder text.
        String com = NaviHelper.getInstance().getCompanyAddr() == null ? "" : NaviHelper.getInstance().getCompanyAddr().getName();
        companyDetail.setText(TextUtils.isEmpty(com) ? "未设置" : com);

        String home = NaviHelper.getInstance().getHomeAddr() == null ? "" : NaviHelper.getInstance().getHomeAddr().getName();
        homeDetail.setText(TextUtils.isEmpty(home) ? "未设置" : home);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        // A clear button is visible only while NaviHelper holds that address. onActivityResult
        // runs before onResume when the user returns from the search screen, so a newly chosen
        // address gets its clear button at once.
        super.onResume();
        if (NaviHelper.getInstance().getHomeAddr() != null) {
            clearHome.setVisibility(View.VISIBLE);
        } else {
            clearHome.setVisibility(View.GONE);
        }

        if (NaviHelper.getInstance().getCompanyAddr() != null) {
            clearCompany.setVisibility(View.VISIBLE);
        } else {
            clearCompany.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields and detaches the click listeners, so no bound view can
        // be used after this point.
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles results from SearchAddrActivity: request code 101 stores a home address and 102
        // a company address, and other codes are ignored. The intent carries "lat", "lon" and
        // "name", and a missing coordinate becomes 0.0.
        super.onActivityResult(requestCode, resultCode, data);

        // A result without an intent, such as a search closed without a choice, leaves the stored
        // addresses unchanged.
        if (data == null) {
            return;
        }
        double lat = data.getDoubleExtra("lat", 0.0);
        double lon = data.getDoubleExtra("lon", 0.0);
        String name = data.getStringExtra("name");
        if (requestCode == 101) {
            homeDetail.setText(name);
            NaviHelper.CommonAddr home = new NaviHelper.CommonAddr();
            home.setName(name);
            home.setLat(lat);
            home.setLon(lon);

            // The current company address is copied into the new object so that saving a home
            // address does not drop it.
            NaviHelper.CommonAddr company = NaviHelper.getInstance().getCompanyAddr();

            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("home", home.toJSON());
                if (company != null) {
                    jsonObject.put("company", company.toJSON());
                }
            } catch (JSONException e) {
                // After a JSON error the partly filled object is still saved below.
                e.printStackTrace();
            }

            NaviHelper.getInstance().setCommon(jsonObject.toString());


        } else if (requestCode == 102) {
            companyDetail.setText(name);

            NaviHelper.CommonAddr company = new NaviHelper.CommonAddr();
            company.setName(name);
            company.setLat(lat);
            company.setLon(lon);

            // Mirrors the home branch: the stored home address is kept next to the new company
            // address.
            NaviHelper.CommonAddr home = NaviHelper.getInstance().getHomeAddr();

            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("company", company.toJSON());
                if (home != null) {
                    jsonObject.put("home", home.toJSON());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            NaviHelper.getInstance().setCommon(jsonObject.toString());
        }
    }

    @OnClick(R.id.common_home_layout)
    public void homeClick() {
        Intent intent = new Intent();
        // The home search is started with a "type" extra that the company search does not pass.
        intent.putExtra("type", "120000");
        intent.setClass(getActivity(), SearchAddrActivity.class);
        startActivityForResult(intent, 101);
    }

    @OnClick(R.id.common_company_layout)
    public void companyClick() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), SearchAddrActivity.class);
        startActivityForResult(intent, 102);
    }

    @OnClick(R.id.clear_home)
    public void clearHomeClick() {
        // The listener given to the dialog rewrites the stored data with only the company address,
        // which removes home. The label and clear button change only if building and saving that
        // JSON completes without an error.
        AlertDialogMaker.show(getContext(), true, 0, R.string.clear_common_locaton_dialog_msg,
                R.string.button_positive, R.string.button_negative,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        NaviHelper.CommonAddr company = NaviHelper.getInstance().getCompanyAddr();
                        try {
                            JSONObject jsonObject = new JSONObject();
                            if (company != null) {
                                jsonObject.put("company", company.toJSON());
                            }
                            NaviHelper.getInstance().setCommon(jsonObject.toString());

                            homeDetail.setText("未设置");
                            clearHome.setVisibility(View.GONE);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @OnClick(R.id.clear_company)
    public void clearCompanyClick() {
        // Mirrors clearHomeClick: the data is rewritten with only the home address, then the
        // company label and button are reset.
        AlertDialogMaker.show(getContext(), true, 0, R.string.clear_common_locaton_dialog_msg,
                R.string.button_positive, R.string.button_negative,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        NaviHelper.CommonAddr home = NaviHelper.getInstance().getHomeAddr();
                        try {
                            JSONObject jsonObject = new JSONObject();
                            if (home != null) {
                                jsonObject.put("home", home.toJSON());
                            }
                            NaviHelper.getInstance().setCommon(jsonObject.toString());

                            companyDetail.setText("未设置");
                            clearCompany.setVisibility(View.GONE);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    @OnClick(R.id.navi_type_layout)
    public void naviTypeClick() {
        // The same string array fills the sheet's list and supplies the value saved on selection,
        // so the position reported by NaviTypeBottomSheet indexes straight into it; position 2,
        // for example, saves naviType[2].
        String[] naviType = getActivity().getResources().getStringArray(R.array.map_navi_type);
        List<String> data = Arrays.asList(naviType);
        BottomSheetAdapter adapter = new BottomSheetAdapter(getActivity(), R.layout.bottom_sheet_type, data, false);
        NaviTypeBottomSheet styleAdapterBottomSheet = new NaviTypeBottomSheet(getActivity(), adapter, currentNaviType, position -> {
            // The choice is persisted, shown on screen, kept as the preselection for the next time
            // the sheet opens, and passed on to NaviHelper.
            mAppSettings.setMapNaviType(naviType[position]);
            this.naviType.setText(naviType[position]);
            this.currentNaviType = naviType[position];
            NaviHelper.getInstance().resetNaviType(naviType[position]);
        });
        styleAdapterBottomSheet.show();
    }

    @Override
    public int getTitleResource() {
        return R.string.main_map_title;
    }
}
