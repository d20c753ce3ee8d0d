/*
 * Looks up seven views of a WechatListFragment by id under a given root view and stores them in
 * the fragment's fields: three RecyclerViews, a Group, an IndexBar, a TextView and an EditText.
 * The constructor does every lookup at once, and unbind later nulls the same fields, so the two
 * must be called in that order and unbind only once.
 */
package com.quavador.dev.assistant.ui.settings.wechat;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavador.dev.assistant.R;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

public class WechatListFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null value afterwards marks the binding as cleared.
     */
    private WechatListFragment target;

    @UiThread
    public WechatListFragment_ViewBinding(WechatListFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent under source or the view is not of the stated
        // class; the quoted field text names the field in that error.
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        target.mWhiteRv = Utils.findRequiredViewAsType(source, R.id.white_list, "field 'mWhiteRv'", RecyclerView.class);
        target.mSearchRv = Utils.findRequiredViewAsType(source, R.id.search_list, "field 'mSearchRv'", RecyclerView.class);
        target.mFriendGroup = Utils.findRequiredViewAsType(source, R.id.gp_list, "field 'mFriendGroup'", Group.class);
        target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
        target.mTvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'mTvSideBarHint'", TextView.class);
        target.searchIpt = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'searchIpt'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WechatListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a second unbind call fails at the check above.
        this.target = null;

        target.mRv = null;
        target.mWhiteRv = null;
        target.mSearchRv = null;
        target.mFriendGroup = null;
        target.mIndexBar = null;
        target.mTvSideBarHint = null;
        target.searchIpt = null;
    }
}
