/*
 * Builds a feed card that inflates its own layout and lists four fixed command phrases, two per
 * row, in a vertical RecyclerView, with a prompt area whose visibility depends on two runtime
 * checks. Every constructor calls init, so the list, its adapter and the click handler on the more
 * view exist before the card's lifecycle calls cellInited. cellInited then makes the cell the
 * card's click listener and shows or hides authorityLayout. Tapping a phrase passes its exact text
 * to DiscoverTextClickHelper, and tapping more opens a routed web page that loads a bundled asset.
 */
package com.quavador.dev.assistant.ui.component.discover;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.SmaApplication;
import com.quavador.dev.assistant.service.accessibility.VirtualClickClient;
import com.quavador.dev.assistant.service.wechat.WechatManager;
import com.quavador.dev.assistant.ui.discover.DiscoverTextClickHelper;
import com.quavador.dev.assistant.ui.widget.SpacesItemDecoration;
import com.quavador.dev.core.common.DisplayUtil;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

public class WechatCard extends LinearLayout implements ITangramViewLifeCycle {

    /**
     * Type string for this card; WechatCard2 declares the same value.
     */
    public static final String TYPE = "DiscoverWechatCard";

    private final String TAG = "WechatCard";
    private RecyclerView recyclerView;
    private TextView more;
    private RelativeLayout authorityLayout;
    /**
     * Stays null until cellInited runs, and is replaced by a new instance on each later call.
     */
    private WechatManager wechatManager;
    private VirtualClickClient client;

    public WechatCard(@NonNull Context context) {
        super(context);
        init();
    }

    public WechatCard(@NonNull Context context,@Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WechatCard(@NonNull Context context,@Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        Log.d(TAG, "init");
        // Because attachToRoot is true, the returned view is this card itself, so the findViewById
        // calls below search the inflated children.
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_wechat_card, this, true);

        recyclerView = view.findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // LayoutParams resolves to LinearLayout.LayoutParams because the class extends
        // LinearLayout, so the list fills the width and its height wraps to the number of rows.
        recyclerView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // 设置子控件边距
        recyclerView.addItemDecoration(new SpacesItemDecoration(DisplayUtil.dip2px(getContext(), 12), DisplayUtil.dip2px(getContext(), 10)));

        final Adapter adapter = new Adapter();
        recyclerView.setAdapter(adapter);

        more = view.findViewById(R.id.more);
        authorityLayout = view.findViewById(R.id.layout);

        // Opens the web route with a fixed title and a local asset URL; nothing is returned to the
        // card.
        more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 打开web界面
                ARouter.getInstance().build("/main/activity/web")
                        .withString("title", "微信")
                        .withString("url", "file:///android_asset/skill_wechat_intro.html")
                        .navigation();
            }
        });
    }

    @Override
    public void cellInited(BaseCell cell) {
        Log.d(TAG, "cellInited");
        // Hands taps on the whole card to the cell, which compiles only because BaseCell is a
        // View.OnClickListener.
        setOnClickListener(cell);
        // Built on the application context rather than the view's context, so the manager does not
        // hold on to this view.
        this.wechatManager = new WechatManager(SmaApplication.getApplication());
        final boolean isNotificationEnable = wechatManager.isNotificationListenerEnabled();
        Log.d(TAG, "isNotificationEnable : " + isNotificationEnable);
        client = VirtualClickClient.get("com.tencent.mm", "微信");
        final boolean isAccessibilityEnabled =  client.isAccessibilityEnabled();
        Log.d(TAG, "isAccessibilityEnabled : " + isAccessibilityEnabled);

        // The value is true only when both checks pass, and only then is the prompt hidden; for
        // example, notification access on with accessibility off leaves authorityLayout visible.
        final boolean disable = isNotificationEnable && isAccessibilityEnabled;
        if (!disable) {
            authorityLayout.setVisibility(View.VISIBLE);
        } else {
            authorityLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void postBindView(BaseCell cell) {
        Log.d(TAG, "postBindView");
    }

    @Override
    public void postUnBindView(BaseCell cell) {
        Log.d(TAG, "postUnBindView");
    }

    /**
     * One row of the list, with tv1 showing the even-index phrase and tv2 the next odd-index
     * phrase.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv1;
        TextView tv2;

        public ViewHolder(View view) {
            super(view);
            tv1 = view.findViewById(R.id.tv1);
            tv2 = view.findViewById(R.id.tv2);
        }
    }

    class Adapter extends RecyclerView.Adapter<ViewHolder> {

        /**
         * Read in pairs, so indices 0 and 1 form row 0 and indices 2 and 3 form row 1.
         */
        private String[] data = {
                "播报微信",
                "有没有未读微信",
                "打开微信",
                "查看微信消息"
        };

        @NonNull @Override
        public ViewHolder onCreateViewHolder(final @NonNull ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_wechat_card, parent, false);
            final ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
            // Row p shows data[2p] on the left; for example, row 1 shows index 2.
            holder.tv1.setText(data[position * 2]);

            // 如果有第二个数据
            if (position + 1 <= data.length) {
                holder.tv2.setText(data[position *2 + 1]);
            }

            // The listener captures the position passed to this bind, and each rebind replaces it,
            // so a tap always sends the text the row is showing.
            holder.tv1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d(TAG, "send txt : " + data[position * 2]);
                    DiscoverTextClickHelper.get().clickText(data[position * 2]);
                }
            });

            holder.tv2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d(TAG, "send txt : " + data[position * 2 + 1]);
                    DiscoverTextClickHelper.get().clickText(data[position * 2 + 1]);
                }
            });
        }

        @Override
        public int getItemCount() {
            // This is the number of pairs rounded up: 4 entries give 2 rows, and 5 entries would
            // give 3.
            return data.length / 2 + data.length % 2;
        }
    }

}
