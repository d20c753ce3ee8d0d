/*
 * Settings screen for receiving and reading out chat messages, where switches and rows are bound
 * to a view model whose live values drive the UI and switch changes are written back to it.
 * Turning receive on needs the notification listener; if it is off, a dialog sends the user to
 * system settings and onActivityResult completes the step. Fetching contacts goes through an
 * accessibility click client, which may first require the accessibility settings screen. The
 * showWhite flag carries a pending request to open the white-list screen across that round trip,
 * and onResume acts on it.
 */
package com.quavador.dev.assistant.ui.settings.wechat;

import android.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.service.accessibility.VirtualClickClient;
import com.quavador.dev.assistant.service.wechat.WeChatNotificationService;
import com.quavador.dev.assistant.service.wechat.WechatAccessibilityReceiver;
import com.quavador.dev.assistant.service.wechat.WechatManager;
import com.quavador.dev.assistant.ui.ActionBarActivity;
import com.quavador.dev.assistant.ui.widget.SettingsItemLayout;
import com.quavador.dev.assistant.viewmodel.WechatListViewModel;
import com.quavador.dev.core.common.AppUtils;
import com.quavador.dev.core.ui.AppBaseFragment;
import com.quavador.dev.core.ui.dialog.AlertDialogMaker;

import dagger.android.support.AndroidSupportInjection;

import java.util.Objects;

import javax.inject.Inject;

public class WechatFragment extends AppBaseFragment {
    private static final String TAG = "WechatFragment";
    private static final boolean DEBUG = false;
    @BindView(R.id.id_wechat_receive)
    SettingsItemLayout swWechatReceive;
    @BindView(R.id.id_wechat_auto_speak)
    SettingsItemLayout swWechatSpeak;
    @BindView(R.id.id_wechat_white_list)
    SettingsItemLayout swWhiteList;
    @BindView(R.id.textView14)
    TextView uploadHint;
    @BindView(R.id.textView16)
    TextView wxLongTextHint;
    @BindView(R.id.settings_wechat)
    SettingsItemLayout settingsWechat;
    @BindView(R.id.id_wechat_shield_long_text)
    SettingsItemLayout swWechatShieldLongText;
    @BindView(R.id.ly_wechat_more)
    LinearLayout lyWechatMore;

    Unbinder unbinder;
    @Inject
    WechatManager mWechatManager;
    @Inject
    ViewModelProvider.Factory mViewModelProviderFactory;
    WechatListViewModel mViewModel;

    /**
     * These request codes route onActivityResult: notification listener settings, then
     * accessibility settings for all contacts and for recent contacts.
     */
    private static final int REQUEST_CODE_NOTIFICATION = 101;
    private static final int REQUEST_CODE_VIRTUAL = 102;
    private static final int REQUEST_CODE_VIRTUAL_RECENT = 103;
    /**
     * Set by the upload-time observer: true when no upload time is stored and false otherwise. It
     * chooses between opening the friend list and starting a contact fetch.
     */
    private boolean contactSynced;
    /**
     * Set when a fetch starts, true only for recent contacts, and cleared when the white list
     * opens or the fragment detaches; onResume opens the white list while it is true.
     */
    private boolean showWhite;
    private VirtualClickClient client;
    /**
     * True once the view model reports more than zero recent contacts; while it is false, enabling
     * receive leads into white-list setup.
     */
    private boolean recentSynced;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wechat, container, false);
        // Binding must happen before the listeners below are attached, because it fills the view
        // fields they use.
        unbinder = ButterKnife.bind(this, view);

        settingsWechat.getEndTextView().setTextColor(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.color_pressed));
        settingsWechat.setEndTextOnClickListener(v -> {
            if (!checkWxIsInstalled()) {
                return;
            }
            // When no upload time is stored, this opens the full friend list through
            // onContactClicked; otherwise it starts a fetch of all contacts.
            if (!contactSynced) {
                onContactClicked();
            } else {
                checkAndGetWechatContacts(false);
            }
        });
        swWechatReceive.setEndSwitchnCheckedChangeListener((buttonView, isChecked) -> {
            // If the listener is not enabled, the new switch state is not stored here; the dialog
            // leads to settings, and onActivityResult stores the real state.
            if (isChecked && !mWechatManager.isNotificationListenerEnabled()) {
                //启动监听
                new AlertDialog.Builder(getActivity()).setTitle(R.string.wechat_speak_start_listener_help_title)
                        .setMessage(R.string.wechat_speak_start_listener_help_msg)
                        .setPositiveButton(R.string.button_positive, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                mWechatManager.openNotificationListenSettings(WechatFragment.this, REQUEST_CODE_NOTIFICATION);
                            }
                        }).create().show();
            } else {
                boolean result = mViewModel.enableWechatReceive(isChecked);
                if (isChecked) {
                    mWechatManager.toggleNotificationListenerService(WeChatNotificationService.class);
                }
                // The contact step runs only when the switch was turned on and the view model
                // reports success.
                if (isChecked && result) {
                    checkAndGetRecentContacts();
                }
            }
        });
        swWechatSpeak.setEndSwitchnCheckedChangeListener((buttonView, isChecked) -> {
            mViewModel.enableWechatSpeak(isChecked);
        });
        swWechatShieldLongText.setEndSwitchnCheckedChangeListener((buttonView, isChecked) -> {
            mViewModel.enableBlockWechatLongText(isChecked);
        });
        return view;
    }

    private void updateWxMoreFuncUIStatus(boolean isEnable) {
        if (isEnable) {
            lyWechatMore.setVisibility(View.VISIBLE);
            wxLongTextHint.setVisibility(View.VISIBLE);
        } else {
            lyWechatMore.setVisibility(View.GONE);
            wxLongTextHint.setVisibility(View.GONE);
        }
    }

    private boolean checkWxIsInstalled() {
        boolean availableWx = AppUtils.isAppAvailable(Objects.requireNonNull(getContext()), "com.tencent.mm");
        if (!availableWx) {
            AlertDialogMaker.show(getContext(), true,
                    R.string.wechat_no_installed_alert_title,
                    R.string.wechat_no_installed_alert_message,
                    R.string.wechat_no_installed_alert_positive,
                    R.string.wechat_no_installed_alert_negative,
                    (dialog, which) -> {
                        dialog.dismiss();
                        AppUtils.goToMarket(getContext(), "com.tencent.mm");
                    });
        }
        return availableWx;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        client = VirtualClickClient.get("com.tencent.mm", "微信");
        mViewModel = ViewModelProviders.of(this, mViewModelProviderFactory).get(WechatListViewModel.class);
        // The observers use the fragment as lifecycle owner, so LiveData delivers values only once
        // the fragment is started, after onCreateView has bound the view fields.
        mViewModel.canWechatReceive().observe(this, result -> {
            swWechatReceive.setEndSwitchChecked(result);
            updateWxMoreFuncUIStatus(result);
        });

        mViewModel.canWechatSpeak().observe(this, result -> {
            swWechatSpeak.setEndSwitchChecked(result);
        });
        mViewModel.getContactsUploadTime().observe(this, s -> {
            if (TextUtils.isEmpty(s)) {
                s = getString(R.string.wechat_contacts_never_upload);
                contactSynced = true;
                settingsWechat.setEndText(R.string.wechat_contact_btn_contacts_sync);
                settingsWechat.hindRightArrow();
            } else {
                contactSynced = false;
                settingsWechat.setEndText("");
                settingsWechat.showRightArrow();
            }
            uploadHint.setText(getString(R.string.wechat_contacts_hint, s));
        });
        mViewModel.isRecentContactSetted().observe(this, s -> {
            // A null count is read as zero, so the row shows 0 and recentSynced stays false.
            if (s == null) {
                s = 0;
            }
            recentSynced = s > 0;
            swWhiteList.setEndText(String.valueOf(s));
        });
        mViewModel.blockWechatLongText().observe(this, s -> {

            swWechatShieldLongText.setEndSwitchChecked(s);
        });
    }

    @OnClick(R.id.id_wechat_white_list)
    public void onWhiteClicked() {
        // Clearing showWhite first keeps onResume from reopening the white list when the user
        // returns from it.
        showWhite = false;
        Bundle bundle = new Bundle();
        bundle.putString("arg.filter", "white");
        ActionBarActivity.showFragment(getActivity(), WechatFriendListFragment.class, bundle);
    }

    @OnClick(R.id.ly_wechat_contact)
    public void onContactClicked() {
        if (!checkWxIsInstalled()) {
            return;
        }

        // Opens the full friend list only when no upload time is stored; in the other state it
        // only shows a hint.
        if (!contactSynced) {
            Bundle bundle = new Bundle();
            bundle.putString("arg.filter", "all");
            ActionBarActivity.showFragment(getActivity(), WechatFriendListFragment.class, bundle);
        } else {
            Toast.makeText(getActivity(), R.string.wechat_contact_no_sync_hint, Toast.LENGTH_SHORT).show();
        }

    }

    //获取联系人后回到此页面时,若showWhite为true则打开白名单页面
    @Override
    public void onResume() {
        super.onResume();
        if (showWhite) {
            onWhiteClicked();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (REQUEST_CODE_NOTIFICATION == requestCode) {
            // The stored switch value follows the listener's actual state rather than the user's
            // request, so leaving settings without enabling it keeps receive off.
            boolean result = mWechatManager.isNotificationListenerEnabled();
            mViewModel.enableWechatReceive(result);
            if (!result) {
                Toast.makeText(getContext(), R.string.wechat_speak_start_listener_failure, Toast.LENGTH_SHORT).show();
            } else {
                mWechatManager.toggleNotificationListenerService(WeChatNotificationService.class);
                checkAndGetRecentContacts();
            }
        } else if (REQUEST_CODE_VIRTUAL_RECENT == requestCode) {
            // The recent fetch runs only if the user really enabled the service; otherwise nothing
            // happens.
            if (client.isAccessibilityEnabled()) {
                // Started after the onResume that follows this result, so showWhite survives it.
                new Handler(Looper.getMainLooper()).post(() -> startGetContactVirtualClick(true));
            }
        } else if (REQUEST_CODE_VIRTUAL == requestCode) {
            // The all-contacts path starts the fetch without checking the service again.
            startGetContactVirtualClick(false);
        }
    }

    /**
     * Does nothing once recent contacts exist. Otherwise it either opens the white list straight
     * away or asks for confirmation before fetching recent contacts, depending on contactSynced.
     */
    private void checkAndGetRecentContacts() {
        if (!recentSynced) {
            if (!contactSynced) {
                onWhiteClicked();
            } else {
                AlertDialogMaker.show(getActivity(), true,
                        R.string.wechat_speak_set_white_dialog_title,
                        R.string.wechat_speak_set_white_dialog_msg,
                        R.string.button_positive, (dialog, which) -> {
                            checkAndGetWechatContacts(true);
                            dialog.dismiss();
                        });
            }
        }
    }

    /**
     * Starts the fetch at once if the accessibility service is on; otherwise it sends the user to
     * accessibility settings, and the request code records whether the fetch was for recent
     * contacts.
     */
    private void checkAndGetWechatContacts(boolean isRecent) {
        if (client.isAccessibilityEnabled()) {
            startGetContactVirtualClick(isRecent);
        } else {
            AlertDialogMaker.show(getActivity(), R.string.access_service_start_alert_msg,
                    R.string.button_positive, (dialog, which) -> {
                        dialog.dismiss();
                        startActivityForResult(new Intent(android.provider.Settings.ACTION_ACCESSIBILITY_SETTINGS),
                                isRecent ? REQUEST_CODE_VIRTUAL_RECENT : REQUEST_CODE_VIRTUAL);

                    });
        }

    }

    private void startGetContactVirtualClick(boolean isRecent) {
        // showWhite follows isRecent so the white list opens on the next resume after a recent
        // fetch, and the same flag is published to the receiver through its static field before
        // the client starts the task.
        showWhite = isRecent;
        WechatAccessibilityReceiver.getRecent = isRecent;
        client.start("super_get_all_contacts");
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach so the factory and manager are set before onCreate
        // builds the view model.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public int getTitleResource() {
        return R.string.main_wechat_title;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the pending white-list request here stops it from firing after the fragment is
        // attached again.
        showWhite = false;
    }
}
