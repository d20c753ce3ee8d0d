/*
 * Lets the user choose which contacts are checked, using three lists bound to WechatListViewModel.
 * A horizontal strip shows names already on the white list. The full contact list has checkboxes,
 * section titles and an index bar, and a search result list replaces it while a search has hits.
 * Typing in the search box is debounced through WorkHandler on the main looper before the
 * ViewModel is asked to search. Checking a row in either checkbox list calls listenerMessageOf or
 * unlistenerMessageOf with the contact id, and a change made in search results is copied into the
 * full list's adapter.
 */
package com.quavador.dev.assistant.ui.settings.wechat;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.repo.source.local.WechatContact;
import com.quavador.dev.assistant.viewmodel.WechatListViewModel;
import com.quavador.dev.core.common.ArrayUtils;
import com.quavador.dev.core.common.DpUtils;
import com.quavador.dev.core.ui.AppActionBar;
import com.quavador.dev.core.ui.AppBaseFragment;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.NameBean;
import com.mcxtzhang.indexlib.NameCheckedAdapter;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;

import dagger.android.support.AndroidSupportInjection;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * 白名单列表界面
 */

public class WechatListFragment extends AppBaseFragment implements NameCheckedAdapter.OnItemCheckedListener {

    /**
     * Package-private so the members injector in this package can write it during onAttach, before
     * onCreate reads it.
     */
    @Inject
    ViewModelProvider.Factory mViewModelProviderFactory;

    private LinearLayoutManager mManager;
    private SuspensionDecoration mDecoration;

    @BindView(R.id.rv)
    protected RecyclerView mRv;

    @BindView(R.id.indexBar)
    protected IndexBar mIndexBar;//右侧的indexbar

    @BindView(R.id.tvSideBarHint)
    protected TextView mTvSideBarHint;//HintTextView

    @BindView(R.id.search_list)
    protected RecyclerView mSearchRv;

    @BindView(R.id.white_list)
    protected RecyclerView mWhiteRv;

    @BindView(R.id.search_input)
    protected EditText searchIpt;

    @BindView(R.id.gp_list)
    protected Group mFriendGroup;

    private NameCheckedAdapter mAdapter;
    /**
     * Backs the horizontal strip of white-list names; whitesObserver resets it.
     */
    private NameAdapter mNameAdapter;
    /**
     * Filled by searchObserver; its check events go to onCheckedChanged, which also updates
     * mAdapter.
     */
    private NameCheckedAdapter mSearchAdapter;

    Unbinder unbinder;

    WechatListViewModel mViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = ViewModelProviders.of(this, mViewModelProviderFactory)
                .get(WechatListViewModel.class);
        // Created in onCreate, before any view exists, so textWatcher has a handler by the time
        // typing can start.
        workHandler = new WorkHandler(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wechat_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        LinearLayoutManager mWhiteManager = new LinearLayoutManager(getContext());
        mWhiteManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mWhiteRv.setLayoutManager(mWhiteManager);
        mNameAdapter = new NameAdapter();
        mWhiteRv.setAdapter(mNameAdapter);

        mSearchRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mSearchAdapter = new NameCheckedAdapter(getContext(), true);
        // Both checkbox adapters report to this fragment; onCheckedChanged tells them apart by
        // reference.
        mSearchAdapter.setOnItemCheckedListener(this);
        mSearchRv.addItemDecoration(new ComRvItemDecoration(this.getResources().getDrawable(R.drawable.divider_light)
            , DpUtils.dp2px(this.getContext(), 41)
            , DpUtils.dp2px(this.getContext(), 20)));
        mSearchRv.setAdapter(mSearchAdapter);
        searchIpt.addTextChangedListener(textWatcher);

        mRv.setLayoutManager(mManager = new LinearLayoutManager(getContext()));
        mAdapter = new NameCheckedAdapter(getContext(), true);
        mAdapter.setOnItemCheckedListener(this);
        mRv.setAdapter(mAdapter);
        // Converts 25 dp to pixels for the section title height, for example 50 px at a density of
        // 2.0.
        int mTextSize15 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, this.getResources().getDisplayMetrics());
        mDecoration = new SuspensionDecoration(getContext()).setTitleHeight(mTextSize15)
            .setColorTitleBg(this.getResources().getColor(R.color.speed_normal_text_color))
            .setColorTitleFont(this.getResources().getColor(R.color.color_text_h2))
            .setDivider(this.getResources().getDrawable(R.drawable.divider_light));
        mRv.addItemDecoration(mDecoration);
        ComRvItemDecoration decoration = new ComRvItemDecoration(this.getResources().getDrawable(R.drawable.divider_light)
            , DpUtils.dp2px(this.getContext(), 41)
            , DpUtils.dp2px(this.getContext(), 20)
            , DpUtils.dp2px(this.getContext(), 25));
        mRv.addItemDecoration(decoration);
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
            .setNeedRealIndex(true)//设置需要真实的索引
            .setmLayoutManager(mManager);//设置RecyclerView的LayoutManager
        // All three observers use the view lifecycle owner. They are detached when the view is
        // destroyed, before unbind nulls the views they write to.
        mViewModel.getWhiteWechatFriend().observe(getViewLifecycleOwner(), whitesObserver);
        mViewModel.getAllWechatFriend().observe(getViewLifecycleOwner(), friendsObserver);
        mViewModel.getSearchResult().observe(getViewLifecycleOwner(), searchObserver);
        return view;
    }

    @Override
    protected boolean onAppActionBarMenuCreated(MenuInflater menuInflater, AppActionBar menu) {
        menu.inflateMenu(menuInflater, R.menu.menu_wechat_friend_list);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Done only closes the activity; the check changes were already sent to the ViewModel as
        // they happened.
        if (R.id.done == item.getItemId()){
            finishActivity();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only contacts read aloud (the white list) show as checked. The rows are replaced only when needUpdateList allows it.
     */
    private Observer<List<WechatContact>> friendsObserver = new Observer<List<WechatContact>>() {
        @Override
        public void onChanged(@Nullable List<WechatContact> wechatFriends) {
            if (wechatFriends != null) {
                List<NameBean> datas = new ArrayList<>();
                for (WechatContact friend : wechatFriends) {
                    NameBean bean = new NameBean(String.valueOf(friend.getUid()), friend.getName());
                    bean.setChecked(friend.isSpeak());
                    datas.add(bean);
                }
                // Rows are replaced only when needUpdateList reports a change in length, so the
                // index bar, decoration and adapter stay on one shared list.
                if (needUpdateList(datas, mAdapter.getDatas())){
                    // setmSourceDatas returns the bar, which is redrawn with the new names.
                    mIndexBar.setmSourceDatas(datas).invalidate();
                    mDecoration.setData(datas);
                    mAdapter.setDatas(datas).notifyDataSetChanged();
                }
            }
        }
    };

    private Observer<List<WechatContact>> whitesObserver = new Observer<List<WechatContact>>() {
        @Override
        public void onChanged(@Nullable List<WechatContact> wechatFriends) {
            List<String> names = new ArrayList<>();
            if (wechatFriends != null) {
                for (WechatContact friend : wechatFriends) {
                    names.add(friend.getName());
                }
            }
            // Natural String order compares UTF-16 code units, so "Bob" sorts before "alice".
            Collections.sort(names);
            // An empty or null white list hides the strip and leaves the adapter's old names in
            // place while hidden.
            if (names.size() == 0) {
                mWhiteRv.setVisibility(View.GONE);
            } else {
                mWhiteRv.setVisibility(View.VISIBLE);
                mNameAdapter.reset(names);
            }
        }
    };

    /**
     * Compares only list sizes. With 10 old rows, a new list of 10 rows returns false even if a
     * name or checked state differs, and a list of 11 returns true. A null old list returns true
     * and a null new list returns false.
     */
    private boolean needUpdateList(List<NameBean> newData, List<NameBean> oldData){
        if (newData == null){
            return false;
        }
        if (oldData == null){
            return true;
        }
        if (newData.size() != oldData.size()){
            return true;
        }
        return false;
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String key = s.toString();
            // Drops any pending search before posting the new one, so only the text present 500 ms
            // after the last edit is searched. For example, typing "a" then "ab" within 200 ms
            // searches only "ab".
            workHandler.removeMessages(MSG_SEARCH);
            workHandler.sendMessageDelayed(workHandler.obtainMessage(MSG_SEARCH, key), SEARCH_DELAY);
        }
    };

    private static final int SEARCH_DELAY = 500;
    private static final int MSG_SEARCH = 101;
    private WorkHandler workHandler;
    /**
     * Runs on the main looper and holds the fragment only weakly, so a pending search does not
     * keep the fragment alive; if the fragment has been collected, the message is dropped.
     */
    private static class WorkHandler extends Handler {
        private WeakReference<WechatListFragment> weakReference;

        WorkHandler(WechatListFragment fragment) {
            super(Looper.getMainLooper());
            this.weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            if (weakReference.get() != null) {
                weakReference.get().handleMessage(msg);
            }
        }
    }

    private void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_SEARCH:
                // msg.obj is the search key posted by afterTextChanged.
                mViewModel.searchFriendByKey((String) msg.obj);
                break;
            default:
                break;
        }
    }

    private Observer<List<WechatContact>> searchObserver = new Observer<List<WechatContact>>() {
        @Override
        public void onChanged(@Nullable List<WechatContact> wechatFriends) {
            // When the result is empty, the full list group comes back and the search list is
            // hidden. When it has hits, the search list takes over the space.
            if (ArrayUtils.isEmpty(wechatFriends)) {
                mFriendGroup.setVisibility(View.VISIBLE);
                mSearchRv.setVisibility(View.GONE);
            } else {
                mSearchRv.setVisibility(View.VISIBLE);
                mFriendGroup.setVisibility(View.GONE);
                List<NameBean> names = new ArrayList<>();
                for (WechatContact friend : wechatFriends) {
                    NameBean bean = new NameBean(String.valueOf(friend.getUid()), friend.getName());
                    bean.setChecked(friend.isSpeak());
                    names.add(bean);
                }
                mSearchAdapter.setDatas(names).notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resets the search key in the ViewModel, which lives as long as the fragment, so the key
        // typed in this view is not carried into a later view.
        mViewModel.searchFriendByKey("");
        unbinder.unbind();
    }

    @Override
    public void onCheckedChanged(NameCheckedAdapter who, NameBean checkedBean, boolean isChecked) {
        // The ViewModel is told by contact id, which is the NameBean id built from getUid.
        if (isChecked) {
            mViewModel.listenerMessageOf(checkedBean.getId());
        } else {
            mViewModel.unlistenerMessageOf(checkedBean.getId());
        }
        // A change made in the search list is copied onto the bean and passed to
        // mAdapter.updateData, so the full list shows the same state; changes made in the full
        // list need no copy here.
        if (who == mSearchAdapter) {
            checkedBean.setChecked(isChecked);
            mAdapter.updateData(checkedBean);
        }
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach so the factory is set before onCreate builds the
        // ViewModel.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public int getTitleResource() {
        return R.string.wechat_speak_white_list;
    }
}
