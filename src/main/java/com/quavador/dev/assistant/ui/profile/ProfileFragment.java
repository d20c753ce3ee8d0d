/*
 * Shows the signed-in user's profile screen: the masked mobile number, the numeric user id and a
 * circular avatar are read from the auth manager when the view is created, and again on resume
 * whenever the static update flag has been raised. Clicks on the settings rows either open a
 * fragment inside ActionBarActivity or navigate by ARouter path. Each time the fragment becomes
 * visible, a row's end text shows whether UpgradeManager reports a newer version. ButterKnife
 * binds the views in onCreateView and releases them in onDestroyView, and Dagger fills the
 * injected fields in onAttach.
 */
package com.quavador.dev.assistant.ui.profile;

import ai.dui.xiaoting.pbsv.auth.Api;
import ai.dui.xiaoting.pbsv.auth.user.UserInfo;

import androidx.lifecycle.ViewModelProvider;
import android.content.Context;
import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quavador.dev.dca.web.WebType;
import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.repo.AppSettings;
import com.quavador.dev.assistant.service.upgrade.UpgradeManager;
import com.quavador.dev.assistant.ui.ActionBarActivity;
import com.quavador.dev.assistant.ui.profile.about.AppAboutFragment;
import com.quavador.dev.assistant.ui.profile.navi.AddrSettingsFragment;
import com.quavador.dev.assistant.ui.profile.dialog.VoiceSkillsFragment;
import com.quavador.dev.assistant.ui.profile.feedback.AppFeedBackFragment;
import com.quavador.dev.assistant.ui.settings.music.MusicSettingsFragment;
import com.quavador.dev.assistant.ui.profile.navi.MapSettingsFragment;
import com.quavador.dev.assistant.ui.profile.wechat.WechatContactFragment;
import com.quavador.dev.assistant.ui.widget.SettingsItemLayout;
import com.quavador.dev.assistant.ui.component.CircleTransform;
import com.quavador.dev.core.ui.AppBaseFragment;
import com.alibaba.android.arouter.launcher.ARouter;
import com.squareup.picasso.Picasso;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

/**
 * 个人资料
 */
public class ProfileFragment extends AppBaseFragment {

    @BindView(R.id.app_bar)
    AppBarLayout vgAppBar;

    @BindView(R.id.avatar_toolbar)
    ImageView ivAvatarToolbar;

    @BindView(R.id.avatar_img)
    ImageView ivAvatar;

    @BindView(R.id.username_tv)
    TextView tvUserName;

    @BindView(R.id.user_phone_tv)
    TextView tvUserId;

    @BindView(R.id.id_connect_ear)
    SettingsItemLayout connectedItem;

    @BindView(R.id.id_about_settings)
    SettingsItemLayout aboutItem;

    /**
     * Last user shown by updateUserInfo; it stays null until the view is first created, which is
     * why openUserDetail and the feedback click check it before reading it.
     */
    private UserInfo user;

    @Inject
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    AppSettings appSettings;

    private Unbinder unbinder;

    /**
     * Set by a screen that changed the user (UserInfoFragment); the user is read again on resume.
     */
    static boolean update;

    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    @Override
    public int getIconDrawableResource() {
        return R.drawable.ico_frag_profile;
    }

    @Override
    public int getTitleResource() {
        return R.string.fragment_profile;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        // The binding is kept so onDestroyView can clear the view fields. The user is written only
        // after binding, because updateUserInfo sets text and images on the bound views.
        unbinder = ButterKnife.bind(this, view);
        updateUserInfo(Api.get().getAuthManager().getUserInfo());

        return view;
    }

    /**
     * 从其它Fragment切换回来时刷新
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView or after onDestroyView has unbound the fields,
        // so the null check on aboutItem skips the label until the views exist.
        if (isVisibleToUser && aboutItem != null) {
            if (UpgradeManager.get().hasNewVersion())
                aboutItem.setEndText(R.string.new_version);
            else
                aboutItem.setEndText(null);
        }
    }

    /**
     * Stores the user and writes its fields into the bound views, so it must run only while the
     * views are bound. Casting the id to long drops any fractional part before formatting. The
     * avatar is loaded only for a non-empty URL; Picasso shows img_avatar while loading and on
     * failure, and crops the result with CircleTransform.
     */
    private void updateUserInfo(UserInfo user) {
        this.user = user;
        tvUserName.setText(maskPhone(user.getMobile()));
        tvUserId.setText(String.valueOf((long) user.getUserId()));
        if (!TextUtils.isEmpty(user.getAvatar())) {
            Picasso.get().load(user.getAvatar())
                    .error(R.drawable.img_avatar)
                    .placeholder(R.drawable.img_avatar)
                    .transform(new CircleTransform())
                    .into(ivAvatar);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag before reloading means one change triggers exactly one refresh;
        // resumes with no change keep the user already shown.
        if (update) {
            update = false;
            updateUserInfo(Api.get().getAuthManager().getUserInfo());
        }
    }

    @OnClick(R.id.profile_user_detail)
    public void openUserDetail() {
        // Nothing happens until a user has been shown. The detail screen receives the masked
        // number rather than the raw one, along with the avatar URL.
        if (user != null) {
            Bundle bundle = new Bundle();
            bundle.putString("ar_phone", maskPhone(user.getMobile()));
            bundle.putString(UserInfoFragment.ARG_AVATAR, user.getAvatar());
            ActionBarActivity.showFragment(getContext(), UserInfoFragment.class, bundle);
        }
    }

    @OnClick({R.id.id_feedback, R.id.id_about_settings, R.id.id_wechat_settings, R.id.id_connect_ear,
            R.id.tv_collection, R.id.tv_address, R.id.id_map_settings, R.id.id_music_settings,
            R.id.tv_voice_node, R.id.tv_smart_home, R.id.id_help_settings, R.id.tv_question})
    public void onItemClick(View view) {
        // Every id listed in the annotation has a case here, so a new row needs both an entry in
        // the list and a case.
        switch (view.getId()) {
            case R.id.id_about_settings:
                ActionBarActivity.showFragment(getContext(), AppAboutFragment.class);
                break;
            case R.id.id_connect_ear:
                ARouter.getInstance().build("/main/activity/ear-select").navigation(getActivity());
                break;
            case R.id.id_feedback:
                Bundle bundle = new Bundle();
                // Feedback gets the raw, unmasked mobile number, or an empty string when no user
                // has been loaded.
                bundle.putString("arg_phone", user == null ? "" : user.getMobile());
                ActionBarActivity.showFragment(getContext(), AppFeedBackFragment.class, bundle);
                break;
            case R.id.id_help_settings:
                ActionBarActivity.showFragment(getContext(), VoiceSkillsFragment.class);
                break;
            case R.id.id_map_settings:
                ActionBarActivity.showFragment(getContext(), MapSettingsFragment.class);
                break;
            case R.id.id_music_settings:
                ActionBarActivity.showFragment(getContext(), MusicSettingsFragment.class);
                break;
            case R.id.id_wechat_settings:
                ActionBarActivity.showFragment(getContext(), WechatContactFragment.class);
                break;
            case R.id.tv_address:
                ActionBarActivity.showFragment(getContext(), AddrSettingsFragment.class);
                break;
            case R.id.tv_collection:
                ARouter.getInstance().build("/music/activity/collections").navigation();
                break;
            case R.id.tv_question:
                Toast.makeText(getContext(), R.string.no_finish, Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_smart_home:
                // Opens the DcaActivity route with the enum constant's name as the webType extra;
                // DcaActivity turns that name back into a WebType with valueOf.
                ARouter.getInstance().build("/dca/activity/container")
                        .withString("webType", WebType.SMARTHOME_DEVICE_LIST.name()).navigation();
                break;
            case R.id.tv_voice_node:
                ARouter.getInstance().build("/lsr/activity/list").navigation(getActivity());
                break;
            default:
        }
    }

    /**
     * Hides the middle four digits of an 11-character number: 13812345678 becomes 138****5678,
     * that is the first three characters, four stars, then everything from index 7. Any other
     * length is returned unchanged.
     */
    private String maskPhone(String mobile) {
        if (mobile.length() == 11) {
            return mobile.substring(0, 3) + "****" + mobile.substring(7);
        }
        return mobile;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the view fields stay null until the next onCreateView, which
        // setUserVisibleHint must allow for.
        unbinder.unbind();
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach so the injected fields are set before any later
        // lifecycle callback could use them.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
