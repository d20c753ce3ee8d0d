/*
 * Shows a read-only list of contacts from WechatListViewModel in one of two modes, chosen by the
 * ARG_FILTER argument. In white-list mode a switch is bound to the ViewModel's group-message
 * blocking; in the all-contacts mode that switch row is hidden. Whichever contact LiveData is
 * observed feeds friendsObserver, which turns contacts into NameBean rows and hands them to the
 * index bar, the section decoration and the adapter. The menu either opens WechatListFragment for
 * editing or starts a contact refresh through VirtualClickClient. If the accessibility service is
 * off, the user is first sent to system settings, and onActivityResult resumes the refresh with
 * the mode carried in the request code.
 */
package com.quavador.dev.assistant.ui.settings.wechat;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.repo.source.local.WechatContact;
import com.quavador.dev.assistant.service.accessibility.VirtualClickClient;
import com.quavador.dev.assistant.service.wechat.WechatAccessibilityReceiver;
import com.quavador.dev.assistant.ui.ActionBarActivity;
import com.quavador.dev.assistant.ui.widget.SettingsItemLayout;
import com.quavador.dev.assistant.viewmodel.WechatListViewModel;
import com.quavador.dev.core.common.DpUtils;
import com.quavador.dev.core.ui.AppActionBar;
import com.quavador.dev.core.ui.AppBaseFragment;
import com.quavador.dev.core.ui.dialog.AlertDialogMaker;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.NameBean;
import com.mcxtzhang.indexlib.NameCheckedAdapter;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 白名单列表界面
 */

public class WechatFriendListFragment extends AppBaseFragment {
    /**
     * Request codes for the trip to the accessibility settings screen. The code carries
     * needFetchRecent through that trip: 103 means true and 102 means false.
     */
    private static final int REQUEST_CODE_VIRTUAL = 102;
    private static final int REQUEST_CODE_VIRTUAL_RECENT = 103;
    /**
     * Argument key read in onCreate. Only the value FILTER_WHITE selects white-list mode; any
     * other value, or a missing key, shows all contacts.
     */
    public static final String ARG_FILTER = "arg.filter";
    public static final String FILTER_ALL = "all";
    public static final String FILTER_WHITE = "white";

    /**
     * Written by the members injector during onAttach, before super.onAttach, and read in onCreate
     * to build the ViewModel, so it is set before it is used.
     */
    @Inject
    protected ViewModelProvider.Factory mViewModelProviderFactory;

    private LinearLayoutManager mManager;
    private SuspensionDecoration mDecoration;

    @BindView(R.id.rv)
    protected RecyclerView mRv;

    @BindView(R.id.indexBar)
    protected IndexBar mIndexBar;//右侧的indexbar

    @BindView(R.id.tvSideBarHint)
    protected TextView mTvSideBarHint;//HintTextView

    private NameCheckedAdapter mAdapter;

    private Unbinder unbinder;
    @BindView(R.id.id_wechat_shield_group_msg)
    SettingsItemLayout idWechatShieldGroupMsg;
    @BindView(R.id.ly_wechat_shield_group_msg)
    LinearLayout lyWechatShieldGroupMsg;
    /**
     * Created in onCreate. checkAndGetWechatContacts uses it to test the accessibility service,
     * and startGetContactVirtualClick uses it to start the contact-reading run.
     */
    private VirtualClickClient client;

    private WechatListViewModel mViewModel;
    /**
     * Stays FILTER_ALL when the fragment has no arguments.
     */
    private String filter = FILTER_ALL;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The client is bound to a target package name and label; the same instance serves the
        // enabled check and the start call.
        client = VirtualClickClient.get("com.tencent.mm", "\u5fae\u4fe1");
        // Scoped to this fragment, so the ViewModel and its LiveData outlive a destroyed and
        // recreated view.
        mViewModel = ViewModelProviders.of(this, mViewModelProviderFactory)
                .get(WechatListViewModel.class);
        Bundle args = getArguments();
        if (args != null) {
            // Bundle.getString with a default returns FILTER_ALL when the key is absent.
            filter = args.getString(ARG_FILTER, FILTER_ALL);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wechat_friend_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        mRv.setLayoutManager(mManager = new LinearLayoutManager(getContext()));
        mAdapter = new NameCheckedAdapter(getContext(), false);
        mRv.setAdapter(mAdapter);
        // Converts 25 dp to pixels for the section title height, for example 50 px at a density of
        // 2.0.
        int mTextSize15 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, this.getResources().getDisplayMetrics());
        // Holds the section titles; friendsObserver gives it the same list as the adapter, so
        // titles line up with rows.
        mDecoration = new SuspensionDecoration(getContext()).setTitleHeight(mTextSize15)
                .setColorTitleBg(this.getResources().getColor(R.color.speed_normal_text_color))
                .setColorTitleFont(this.getResources().getColor(R.color.color_text_h2))
                .setDivider(this.getResources().getDrawable(R.drawable.divider_light));
        // Draws divider_light between rows, using two 20 dp values converted to pixels.
        ComRvItemDecoration decoration = new ComRvItemDecoration(this.getResources().getDrawable(R.drawable.divider_light)
                , DpUtils.dp2px(this.getContext(), 20)
                , DpUtils.dp2px(this.getContext(), 20));
        mRv.addItemDecoration(decoration);
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(mManager);//设置RecyclerView的LayoutManager
        // In white-list mode the fragment observes only the white list and wires the group-message
        // switch both ways. Switch changes go straight to the ViewModel, and the observer pushes
        // the stored value back into the switch.
        if (isWhite()){
            // The view lifecycle owner removes this observer when the view is destroyed, before
            // unbind clears the view fields the observer touches.
            mViewModel.getWhiteWechatFriend().observe(getViewLifecycleOwner(), friendsObserver);
            idWechatShieldGroupMsg.setEndSwitchnCheckedChangeListener(
                    (buttonView, isChecked) -> mViewModel.blockWechatGroupSpeak(isChecked));
            mViewModel.blockWechatGroupSpeak().observe(getViewLifecycleOwner(),
                    aBoolean -> idWechatShieldGroupMsg.setEndSwitchChecked(aBoolean));
        }else {
            mViewModel.getAllWechatFriend().observe(getViewLifecycleOwner(), friendsObserver);
            // The group-message switch only applies to the white list, so its row is hidden in
            // all-contacts mode.
            lyWechatShieldGroupMsg.setVisibility(View.GONE);
        }
        // The index bar is hidden in both modes, so the isShown check in friendsObserver skips
        // invalidate.
        mIndexBar.setVisibility(View.GONE);
        return view;
    }

    @Override
    protected boolean onAppActionBarMenuCreated(MenuInflater menuInflater, AppActionBar menu) {
        // Each mode gets its own menu; onOptionsItemSelected handles the edit and update items.
        if (isWhite()){
            menu.inflateMenu(menuInflater, R.menu.menu_wechat_white_edit);
        }else {
            menu.inflateMenu(menuInflater, R.menu.menu_wechat_white_update);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.edit:
                // Opens the editable list, where rows can be checked into or out of the white
                // list.
                ActionBarActivity.showFragment(getActivity(), WechatListFragment.class);
                return true;
            case R.id.update:
                // The update action asks for a full contact read (needFetchRecent false), not the
                // recent-only mode.
                checkAndGetWechatContacts(false);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A null emission is ignored and the current rows stay; an empty list clears them. Each friend
     * becomes a NameBean keyed by its contact id.
     */
    private Observer<List<WechatContact>> friendsObserver = new Observer<List<WechatContact>>() {
        @Override
        public void onChanged(@Nullable List<WechatContact> wechatFriends) {
            if (wechatFriends != null) {
                List<NameBean> datas = new ArrayList<>();
                for (WechatContact friend : wechatFriends) {
                    datas.add(new NameBean(String.valueOf(friend.getUid()), friend.getName()));
                }
                // The index bar gets the same bean list, so its letters come from the same names
                // as the rows.
                mIndexBar.setmSourceDatas(datas);
                // isShown is false while the bar, or any ancestor, is not visible, so no redraw is
                // requested for a hidden bar.
                if (mIndexBar.isShown()) {
                    mIndexBar.invalidate();
                }
                mDecoration.setData(datas);
                // setDatas returns the adapter, so a full refresh is requested right after the
                // rows are replaced.
                mAdapter.setDatas(datas).notifyDataSetChanged();
            }
        }
    };

    private void checkAndGetWechatContacts(boolean needFetchRecent) {
        // When the service is already on, the run starts at once. Otherwise the dialog sends the
        // user to system settings, and the run starts later from onActivityResult.
        if (client.isAccessibilityEnabled()) {
            startGetContactVirtualClick(needFetchRecent);
        } else {
            AlertDialogMaker.show(getActivity(), R.string.access_service_start_alert_msg,
                    R.string.button_positive, (dialog, which) -> {
                        dialog.dismiss();
                        // The request code encodes needFetchRecent so onActivityResult can restart
                        // the run in the same mode. For example, the update menu passes false,
                        // which gives code 102 and later startGetContactVirtualClick(false).
                        WechatFriendListFragment.this.startActivityForResult(
                                new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS),
                                needFetchRecent?REQUEST_CODE_VIRTUAL_RECENT:REQUEST_CODE_VIRTUAL);
                    });
        }
    }

    private void startGetContactVirtualClick(boolean needFetchRecent) {
        // The mode goes through a static field on the receiver, so it must be set before
        // client.start. Any later caller overwrites it for all readers.
        WechatAccessibilityReceiver.getRecent = needFetchRecent;
        client.start("super_get_all_contacts");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. The LiveData observers were tied to the view lifecycle and
        // are already detached by this point.
        unbinder.unbind();
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach so mViewModelProviderFactory is ready when onCreate
        // builds the ViewModel.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs on any return from the settings screen, whatever resultCode says, and maps the
        // request code back to the needFetchRecent flag.
        if (REQUEST_CODE_VIRTUAL_RECENT == requestCode) {
            startGetContactVirtualClick(true);
        }else if (REQUEST_CODE_VIRTUAL == requestCode) {
            startGetContactVirtualClick(false);
        }
    }

    private boolean isWhite(){
        // Comparing on the constant avoids a null check when filter is null.
        return FILTER_WHITE.equals(filter);
    }

    @Override
    public int getTitleResource() {
        return R.string.wechat_speak_white_list;
    }
}
