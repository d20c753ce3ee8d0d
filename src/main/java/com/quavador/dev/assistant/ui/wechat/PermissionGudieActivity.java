/*
 * Screen that sends the user to grant notification-listener access and accessibility access.
 * onCreate builds a WechatManager and a VirtualClickClient, onResume enables each button only
 * while its permission is still missing, and the buttons open the matching system settings
 * screens.
 */
package com.quavador.dev.assistant.ui.wechat;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.SmaApplication;
import com.quavador.dev.assistant.service.accessibility.VirtualClickClient;
import com.quavador.dev.assistant.service.wechat.WechatManager;
import com.quavador.dev.assistant.ui.BaseActivity;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/wechat/Activity/PermissionGudieActivity")
public class PermissionGudieActivity extends BaseActivity {

    @BindView(R.id.btn1)
    Button btnNotification;

    @BindView(R.id.btn2)
    Button btnAccessibility;

    @BindView(R.id.tv_title)
    TextView titleTv;

    private WechatManager wechatManager;
    private VirtualClickClient clickClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_gudie);
        ButterKnife.bind(this);

        wechatManager = new WechatManager(SmaApplication.getApplication());
        // The client is obtained for one fixed package id and label, and its
        // isAccessibilityEnabled result drives the second button.
        clickClient = VirtualClickClient.get("com.tencent.mm", "微信");

        titleTv.setText("权限设置引导");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked in onResume rather than onCreate so the buttons update when the user comes back
        // from a settings screen after granting access.
        btnNotification.setEnabled(!wechatManager.isNotificationListenerEnabled());
        btnAccessibility.setEnabled(!clickClient.isAccessibilityEnabled());
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @OnClick(R.id.btn1)
    void gotoNotification() {
            wechatManager.openNotificationListenSettings(this);
    }

    @OnClick(R.id.btn2)
    void gotoAssit() {
        // Opens the platform's general accessibility settings list, not the page of one specific
        // service.
        startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
