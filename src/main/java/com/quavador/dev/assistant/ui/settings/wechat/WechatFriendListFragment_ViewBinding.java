/*
 * Connects WechatFriendListFragment's view fields to the inflated layout. The constructor looks up
 * five views by id in the source view and assigns each to its field; ButterKnife's
 * findRequiredViewAsType fails if an id is missing or has the wrong type. unbind nulls the same
 * five fields and forgets the fragment. A second unbind throws, so the fragment must unbind
 * exactly once for each bind made in onCreateView.
 */
package com.quavador.dev.assistant.ui.settings.wechat;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.ui.widget.SettingsItemLayout;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

public class WechatFriendListFragment_ViewBinding implements Unbinder {
  private WechatFriendListFragment target;

  @UiThread
  public WechatFriendListFragment_ViewBinding(WechatFriendListFragment target, View source) {
    this.target = target;

    // Each lookup names its field in the failure message, which points to the field whose view is
    // missing.
    target.idWechatShieldGroupMsg = Utils.findRequiredViewAsType(source, R.id.id_wechat_shield_group_msg, "field 'idWechatShieldGroupMsg'", SettingsItemLayout.class);
    target.lyWechatShieldGroupMsg = Utils.findRequiredViewAsType(source, R.id.ly_wechat_shield_group_msg, "field 'lyWechatShieldGroupMsg'", LinearLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
    target.mTvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'mTvSideBarHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WechatFriendListFragment target = this.target;
    // A second unbind on the same binder throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields so that this binder keeps no reference to the
    // fragment.
    this.target = null;

    target.idWechatShieldGroupMsg = null;
    target.lyWechatShieldGroupMsg = null;
    target.mRv = null;
    target.mIndexBar = null;
    target.mTvSideBarHint = null;
  }
}
