/*
 * Shows the about screen: a version row, and links to the user and privacy agreements that open in
 * an in-app web route through ARouter. Each time the activity is created it also starts an upgrade
 * check. ButterKnife binds the views in onCreateView, and they are released in onDestroyView.
 */
package com.quavador.dev.assistant.ui.profile.about;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.service.upgrade.UpgradeManager;
import com.quavador.dev.assistant.ui.widget.SettingsItemLayout;
import com.quavador.dev.core.ui.AppBaseFragment;
import com.alibaba.android.arouter.launcher.ARouter;

public class AppAboutFragment extends AppBaseFragment {

    Unbinder unbinder;
    @BindView(R.id.id_version)
    SettingsItemLayout mVersion;

    @BindView(R.id.build_name)
    TextView tvBuildName;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_app_about, container, false);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The version text is a fixed literal here, not read from the installed package.
        mVersion.setEndText("1.6.2.212");
        String name = "";
        if (!TextUtils.isEmpty(name)) {
            tvBuildName.setText("内部版本: ");
            tvBuildName.setVisibility(View.VISIBLE);
        }
        // Runs again whenever the activity is recreated, so every visit to this screen triggers a
        // check.
        UpgradeManager.get().check(true);
    }


    @OnClick(R.id.id_user_protocol)
    public void onUserProtocolClicked() {
        startView(getString(R.string.settings_about_user_protocol), Uri.parse("file:///android_asset/user_agreement.html"));
    }

    @OnClick(R.id.id_privacy_protocol)
    public void onPrivacyProtocolClicked() {
        startView(
                getString(R.string.settings_about_privacy_protocol),
                Uri.parse("file:///android_asset/privacy_agreement.html")
        );
    }

    @Override
    public int getTitleResource() {
        return R.string.main_about_title;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView. After this, mVersion and tvBuildName are null.
        unbinder.unbind();
    }

    /**
     * Opens the web route with the page title and URL as string extras. The keys "title" and "url"
     * must match what the target route reads.
     */
    private void startView(String title, Uri uri) {
        ARouter.getInstance()
                .build("/main/activity/web")
                .withString("title", title)
                .withString("url", uri.toString())
                .navigation();
    }
}
