/*
 * Shows and edits the home and company addresses kept by NaviHelper. Each label is filled from the
 * stored address or a placeholder, and onResume shows a clear button only for addresses that
 * exist. Tapping a row opens SearchAddrActivity for a result. onActivityResult turns the returned
 * name and coordinates into an address and writes both addresses back as one JSON object through
 * setCommon. Each clear button asks for confirmation in a dialog, then writes the object again
 * without the cleared address.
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

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class AddrSettingsFragment extends AppBaseFragment {

    @Inject AppSettings mAppSettings;
    @BindView(R.id.common_company_detail) TextView companyDetail;
    @BindView(R.id.common_home_detail) TextView homeDetail;
    @BindView(R.id.clear_home) ImageButton clearHome;
    @BindView(R.id.clear_company) ImageButton clearCompany;
    /**
     * Set in onCreateView and released in onDestroyView, so the bound views are usable only
     * between those two calls.
     */
    Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so the injected field is already set for every
        // later lifecycle step.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_addr_settings, container, false);
        unbinder = ButterKnife.bind(this, view);

        // A missing address and an empty name both show the placeholder text.
        String company_name = NaviHelper.getInstance().getCompanyAddr() == null ? "" : NaviHelper.getInstance().getCompanyAddr().getName();
        companyDetail.setText(TextUtils.isEmpty(company_name) ? "未设置" : company_name);
        String home_name = NaviHelper.getInstance().getHomeAddr() == null ? "" : NaviHelper.getInstance().getHomeAddr().getName();
        homeDetail.setText(TextUtils.isEmpty(home_name) ? "未设置" : home_name);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, which also follows a return from the search screen, so the buttons
        // track the addresses stored at that moment.
        if (NaviHelper.getInstance().getHomeAddr() != null){
            clearHome.setVisibility(View.VISIBLE);
        }else {
            clearHome.setVisibility(View.GONE);
        }
        if (NaviHelper.getInstance().getCompanyAddr() != null){
            clearCompany.setVisibility(View.VISIBLE);
        }else {
            clearCompany.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without data from the search screen nothing is saved and the labels stay unchanged.
        if (data == null){
            return;
        }
        // Coordinates default to 0 when the extras are missing, and name may be null.
        double lat = data.getDoubleExtra("lat", 0);
        double lon = data.getDoubleExtra("lon", 0);
        String name = data.getStringExtra("name");
        // 101 and 102 are the request codes sent by homeClick and companyClick; they decide which
        // address the result replaces.
        if (requestCode == 101){
            homeDetail.setText(name);
            NaviHelper.CommonAddr home = new NaviHelper.CommonAddr();
            home.setName(name);
            home.setLat(lat);
            home.setLon(lon);
            // The other address is re-read so it is carried into the new object; if none exists,
            // only the new address is written.
            NaviHelper.CommonAddr company = NaviHelper.getInstance().getCompanyAddr();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("home", home.toJSON());
                if (company != null){
                    jsonObject.put("company", company.toJSON());
                }
            } catch (JSONException e) {
                // A JSON failure is only logged, and whatever the object holds at that point is
                // still passed to setCommon below.
                e.printStackTrace();
            }
            NaviHelper.getInstance().setCommon(jsonObject.toString());
        }else if (requestCode == 102){
            companyDetail.setText(name);
            NaviHelper.CommonAddr company = new NaviHelper.CommonAddr();
            company.setName(name);
            company.setLat(lat);
            company.setLon(lon);
            NaviHelper.CommonAddr home = NaviHelper.getInstance().getHomeAddr();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("company", company.toJSON());
                if (home != null){
                    jsonObject.put("home", home.toJSON());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            NaviHelper.getInstance().setCommon(jsonObject.toString());
        }
    }

    @OnClick(R.id.common_home_layout)
    public void homeClick(){
        Intent intent = new Intent();
        // Only the home search passes this type extra; the company search sends none.
        intent.putExtra("type", "120000");
        intent.setClass(getActivity(), SearchAddrActivity.class);
        startActivityForResult(intent, 101);
    }

    @OnClick(R.id.common_company_layout)
    public void companyClick(){
        Intent intent = new Intent();
        intent.setClass(getActivity(), SearchAddrActivity.class);
        startActivityForResult(intent, 102);
    }

    @OnClick(R.id.clear_home)
    public void clearHomeClick(){
        AlertDialogMaker.show(
                getContext(), true, 0, R.string.clear_common_locaton_dialog_msg,
                R.string.button_positive, R.string.button_negative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The object is rebuilt holding only the company address, or left empty if
                        // there is none, and passed to setCommon without a home key.
                        NaviHelper.CommonAddr company = NaviHelper.getInstance().getCompanyAddr();
                        JSONObject jsonObject = new JSONObject();
                        try {
                            if (company != null) {
                                jsonObject.put("company", company.toJSON());
                            }
                            NaviHelper.getInstance().setCommon(jsonObject.toString());
                            // Label and button are updated only when the JSON put and setCommon
                            // complete without a JSONException.
                            homeDetail.setText("未设置");
                            clearHome.setVisibility(View.GONE);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }

    @OnClick(R.id.clear_company)
    public void clearCompanyClick(){
        AlertDialogMaker.show(
                getContext(), true, 0, R.string.clear_common_locaton_dialog_msg,
                R.string.button_positive, R.string.button_negative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Mirrors clearHomeClick with the roles swapped: only the home address is
                        // kept.
                        NaviHelper.CommonAddr home = NaviHelper.getInstance().getHomeAddr();
                        JSONObject jsonObject = new JSONObject();
                        try {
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
                }
        );
    }

    @Override
    public int getTitleResource() {
        return R.string.profile_mine_address;
    }
}
