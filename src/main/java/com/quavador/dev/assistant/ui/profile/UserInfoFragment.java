/*
 * Shows the signed-in user's profile and lets them log out or link and unlink a WeChat account.
 * The nickname and phone come from the auth manager's UserInfo once the activity is created, while
 * the avatar URL comes from the fragment arguments and is drawn with Picasso. The WeChat link
 * status is queried asynchronously into hadBindWechat, which decides whether a tap on the WeChat
 * row binds or unbinds. After a bind request the status is queried again on the next resume.
 * ButterKnife binds the views in onCreateView and releases them in onDestroyView.
 */
package com.quavador.dev.assistant.ui.profile;

import ai.dui.xiaoting.pbsv.auth.Api;
import ai.dui.xiaoting.pbsv.auth.auth.BindCallback;
import ai.dui.xiaoting.pbsv.auth.auth.LoginMethod;
import ai.dui.xiaoting.pbsv.auth.user.UserInfo;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quavador.bt.assistant.wxapi.WXEntryActivity;
import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.common.AvatarUtils;
import com.quavador.dev.assistant.common.PhoneUtils;
import com.quavador.dev.assistant.dds.DuiMainProcess;
import com.quavador.dev.assistant.repo.AppSettings;
import com.quavador.dev.assistant.ui.LoginActivity;
import com.quavador.dev.assistant.ui.component.CircleTransform;
import com.quavador.dev.assistant.ui.widget.SettingsItemLayout;
import com.quavador.dev.core.ui.AppBaseFragment;
import com.quavador.dev.core.ui.dialog.AlertDialogMaker;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

public class UserInfoFragment extends AppBaseFragment {
    /**
     * Argument key for the avatar URL that onCreate reads.
     */
    public static final String ARG_AVATAR = "ar_avatar";
    public static final String ARG_PHONE = "ar_phone";
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.settingsItemLayout)
    SettingsItemLayout phone;
    @BindView(R.id.nick_name)
    SettingsItemLayout nickName;
    @BindView(R.id.bind_unbind_wechat)
    SettingsItemLayout wechat;
    @Inject
    AppSettings appSettings;
    Unbinder unbinder;
    /**
     * The app id comes from WXEntryActivity, so the SDK registration, the bind request and the
     * status and unbind calls all use the same id.
     */
    private static final String WECHAT_APP_ID = WXEntryActivity.WX_APP_ID;
    private static final String SCOPE = "snsapi_userinfo";
    /**
     * The auth response carries this state back, so it can be recognised against the same
     * constant.
     */
    private static final String STATE = WXEntryActivity.STATE_BIND;
    private String avatarUrl;
    /**
     * Stays false until checkWechatBindStatus answers, so a tap before that answer takes the bind
     * path.
     */
    private boolean hadBindWechat;
    /**
     * Set by bindWechat and consumed once in onResume.
     */
    private boolean needUpdateWechatBindStatus;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            avatarUrl = bundle.getString(ARG_AVATAR);
            // Picasso throws on an empty path but accepts null and shows the placeholder, so an
            // empty argument is turned into null.
            if (TextUtils.isEmpty(avatarUrl)) avatarUrl = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_info_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The views are already bound here because onCreateView has run.
        updateUserInfo(Api.get().getAuthManager().getUserInfo());
        checkWechatBindStatus();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-queries the status after the user comes back from the WeChat auth flow. Clearing the
        // flag stops later resumes from querying again.
        if (needUpdateWechatBindStatus) {
            checkWechatBindStatus();
            needUpdateWechatBindStatus = false;
        }
    }

    @OnClick(R.id.button)
    public void onLogoutClicked() {
        DialogInterface.OnClickListener logoutListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The auth code is cleared and the session logged out before the login screen
                // starts.
                clearAuthCode();
                Api.get().getAuthManager().logout();

                Intent intent = new Intent(getContext(), LoginActivity.class);
                // NEW_TASK with CLEAR_TASK removes the existing task, so Back cannot return to
                // this profile screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        };
        AlertDialogMaker.show(getContext(), true, 0, R.string.dialog_logout_msg, R.string.button_positive, R.string.button_negative, logoutListener);

    }

    @OnClick(R.id.bind_unbind_wechat)
    public void onBindUnbindClicked() {
        // Picks the action from the last known status, not from a fresh query.
        if (hadBindWechat) {
            unbindWechat();
        } else {
            bindWechat();
        }
    }

    /**
     * The result of the auth request does not come back here. Instead needUpdateWechatBindStatus
     * makes onResume re-read the status, and the ProfileFragment.update flag is raised.
     */
    private void bindWechat() {
        Intent intent = new Intent(getContext(), WXEntryActivity.class);
        startActivity(intent);
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), WECHAT_APP_ID, false);
        api.registerApp(WECHAT_APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = SCOPE;
        req.state = STATE;
        api.sendReq(req);
        needUpdateWechatBindStatus = true;
        ProfileFragment.update = true;
    }

    private void unbindWechat() {
        AlertDialogMaker.show(getContext(), true, 0, R.string.dialog_unbind_wechat_msg, R.string.button_positive, R.string.button_negative, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Runs when the dialog's listener fires, and asks the auth manager to drop the
                // WeChat link for this app id.
                Api.get().getAuthManager().unbind3rdOauth(LoginMethod.wechat, WECHAT_APP_ID, new BindCallback() {
                    @Override
                    public void onSuccess() {
                        Toast.makeText(getActivity(), R.string.unbind_success, Toast.LENGTH_SHORT).show();
                        // On success the row label and flag are updated locally, without a new
                        // status query.
                        wechat.setEndText(R.string.settings_bind_wechat);
                        hadBindWechat = false;
                    }

                    @Override
                    public void onFailure(String s, String s1) {
                        // On failure the flag and label keep their previous values.
                        Toast.makeText(getActivity(), R.string.unbind_failure, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    private void clearAuthCode() {
        DuiMainProcess.get().clearAuthCode();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so appSettings is set before any later lifecycle
        // callback.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public int getTitleResource() {
        return R.string.settings_user_title;
    }

    private void updateUserInfo(UserInfo userInfo) {
        // A null or empty nickname shows the no_settings text instead.
        if (TextUtils.isEmpty(userInfo.getNickName())) {
            nickName.setEndText(R.string.no_settings);
        } else {
            nickName.setEndText(userInfo.getNickName());
        }
        phone.setEndText(PhoneUtils.mask(userInfo.getMobile()));
        // The stableKey from AvatarUtils replaces the URL as Picasso's cache key. The same default
        // image serves as both placeholder and error image.
        Picasso.get()
                .load(avatarUrl)
                .error(R.drawable.img_avatar)
                .placeholder(R.drawable.img_avatar)
                .stableKey(AvatarUtils.storeKey(userInfo))
                .transform(new CircleTransform())
                .into(ivAvatar);
    }

    private void checkWechatBindStatus() {
        // A success callback means the account is linked, and the row then offers unbinding. Any
        // failure, whatever its reason, is treated as not linked.
        Api.get().getAuthManager().bind3rdStatus(LoginMethod.wechat, WECHAT_APP_ID, new BindCallback() {
            @Override
            public void onSuccess() {
                hadBindWechat = true;
                wechat.setEndText(R.string.settings_unbind_wechat);
            }

            @Override
            public void onFailure(String s, String s1) {
                hadBindWechat = false;
                wechat.setEndText(R.string.settings_bind_wechat);
            }
        });
    }
}
