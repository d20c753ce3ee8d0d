package com.quavador.dev.assistant.ui.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.ui.widget.SettingsItemLayout;

/**
 * Created by ButterKnife.bind in onCreateView: finds the profile views and wires the user detail
 * and item clicks; unbind in onDestroyView releases them.
 */
public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  private View profileUserDetailView;

  private View idFeedbackView;

  private View idAboutSettingsView;

  private View idWechatSettingsView;

  private View idConnectEarView;

  private View tvCollectionView;

  private View tvAddressView;

  private View idMapSettingsView;

  private View idMusicSettingsView;

  private View tvVoiceNodeView;

  private View tvSmartHomeView;

  private View idHelpSettingsView;

  private View tvQuestionView;

  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    target.vgAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'vgAppBar'", AppBarLayout.class);
    target.ivAvatarToolbar = Utils.findRequiredViewAsType(source, R.id.avatar_toolbar, "field 'ivAvatarToolbar'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.avatar_img, "field 'ivAvatar'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.username_tv, "field 'tvUserName'", TextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.user_phone_tv, "field 'tvUserId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_feedback, "method 'onItemClick'");
    idFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_about_settings, "field 'aboutItem' and method 'onItemClick'");
    target.aboutItem = Utils.castView(view, R.id.id_about_settings, "field 'aboutItem'", SettingsItemLayout.class);
    idAboutSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_wechat_settings, "method 'onItemClick'");
    idWechatSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_connect_ear, "field 'connectedItem' and method 'onItemClick'");
    target.connectedItem = Utils.castView(view, R.id.id_connect_ear, "field 'connectedItem'", SettingsItemLayout.class);
    idConnectEarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collection, "method 'onItemClick'");
    tvCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "method 'onItemClick'");
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_map_settings, "method 'onItemClick'");
    idMapSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_music_settings, "method 'onItemClick'");
    idMusicSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_voice_node, "method 'onItemClick'");
    tvVoiceNodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_smart_home, "method 'onItemClick'");
    tvSmartHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_help_settings, "method 'onItemClick'");
    idHelpSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_question, "method 'onItemClick'");
    tvQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_user_detail, "method 'openUserDetail'");
    profileUserDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openUserDetail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vgAppBar = null;
    target.ivAvatarToolbar = null;
    target.ivAvatar = null;
    target.tvUserName = null;
    target.tvUserId = null;
    target.connectedItem = null;
    target.aboutItem = null;

    idFeedbackView.setOnClickListener(null);
    idFeedbackView = null;
    idAboutSettingsView.setOnClickListener(null);
    idAboutSettingsView = null;
    idWechatSettingsView.setOnClickListener(null);
    idWechatSettingsView = null;
    idConnectEarView.setOnClickListener(null);
    idConnectEarView = null;
    tvCollectionView.setOnClickListener(null);
    tvCollectionView = null;
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    idMapSettingsView.setOnClickListener(null);
    idMapSettingsView = null;
    idMusicSettingsView.setOnClickListener(null);
    idMusicSettingsView = null;
    tvVoiceNodeView.setOnClickListener(null);
    tvVoiceNodeView = null;
    tvSmartHomeView.setOnClickListener(null);
    tvSmartHomeView = null;
    idHelpSettingsView.setOnClickListener(null);
    idHelpSettingsView = null;
    tvQuestionView.setOnClickListener(null);
    tvQuestionView = null;
    profileUserDetailView.setOnClickListener(null);
    profileUserDetailView = null;
  }
}
