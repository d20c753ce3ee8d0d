/*
 * A reusable card with a title bar above a vertical list of rows. Each row has a main line, a sub
 * line and an optional action button. Subclasses override init, call super.init first so the views
 * and adapter exist, then style cardTitle and pass three parallel arrays to adapter.setData. The
 * button's label decides what a tap does: the try label sends the row's main text, with double
 * quotes removed, to DiscoverTextClickHelper. The two settings labels instead open
 * MapSettingsFragment or WechatContactFragment through ActionBarActivity.
 */
package com.quavador.dev.assistant.ui.component.discover;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.ui.ActionBarActivity;
import com.quavador.dev.assistant.ui.discover.DiscoverTextClickHelper;
import com.quavador.dev.assistant.ui.profile.navi.MapSettingsFragment;
import com.quavador.dev.assistant.ui.profile.wechat.WechatContactFragment;
import com.quavador.dev.assistant.ui.widget.CardTitle;
import com.quavador.dev.assistant.ui.widget.SpacesItemDecoration;
import com.quavador.dev.core.common.DisplayUtil;

public class BaseListCard extends LinearLayout {
    protected RelativeLayout authorityLayout;
    protected TextView more;
    private RecyclerView recyclerView;
    protected CardTitle cardTitle;
    /**
     * The adapter is created once in init. Subclasses change its rows through setData and never
     * replace the adapter.
     */
    protected Adapter adapter;
    private final String TAG = "BaseListCard";

    public BaseListCard(Context context) {
        super(context);
        init();
    }

    public BaseListCard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseListCard(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The constructors call this, so an override runs before any subclass field initializers. An
     * override must call super first, because cardTitle and adapter stay null until this method
     * has run.
     */
    protected void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_list_card, this, true);
        more = view.findViewById(R.id.more);
        cardTitle = view.findViewById(R.id.card_title);
        recyclerView = view.findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        recyclerView.addItemDecoration(new SpacesItemDecoration(DisplayUtil.dip2px(getContext(), 12), DisplayUtil.dip2px(getContext(), 10)));
        adapter = new Adapter();
        recyclerView.setAdapter(adapter);
        authorityLayout = view.findViewById(R.id.layout);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv1;
        TextView tv2;
        Button btn;


        public ViewHolder(View itemView) {
            super(itemView);
            tv1 = itemView.findViewById(R.id.tv1);
            tv2 = itemView.findViewById(R.id.tv2);
            btn = itemView.findViewById(R.id.btn_try);
        }
    }

    /**
     * Holds three parallel arrays indexed by row position: data for the main text, sub for the
     * secondary text and btnTxt for the button label.
     */
    public class Adapter extends RecyclerView.Adapter<ViewHolder> {
        private String[] data;
        private String[] sub;
        private String[] btnTxt;

        /**
         * Button labels also act as action keys. onBindViewHolder compares each btnTxt entry with
         * these constants to choose what a tap does.
         */
        public final static String BUTTON_TYPE_NULL = "";
        public final static String BUTTON_TYPE_TRY = "试试";
        public final static String BUTTON_TYPE_MAP_SETTING = "常用设置";
        public final static String BUTTON_TYPE_CONTACT = "常用联系人";

        /**
         * Default rows, used only when setData is never called.
         */
        public Adapter() {
            data = new String[]{"打电话给老婆", "拨打13800000000", "挂断电话"};
            sub = new String[]{"通讯录", "拨打拨打", "电话接听"};
            btnTxt = new String[]{"试试", "常用设置", ""};

        }

        /**
         * Stores the caller's arrays by reference, without copying, and then redraws the whole
         * list.
         */
        public void setData(String[] data, String[] sub, String[] btnTxt) {
            Log.d("xxxx", "title " + data);
            Log.d("xxxx", "subTitle " + sub);
            this.data = data;
            this.sub = sub;
            this.btnTxt = btnTxt;

            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_base_list_card, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.tv1.setText(data[position]);
            holder.tv2.setText(sub[position]);
            // A label that TextUtils.isEmpty treats as empty hides the button. INVISIBLE keeps the
            // button's space in the row, where GONE would remove it.
            if (!TextUtils.isEmpty(btnTxt[position])) {
                holder.btn.setText(btnTxt[position]);
                holder.btn.setVisibility(VISIBLE);
            } else {
                holder.btn.setVisibility(INVISIBLE);
            }
            // A new listener is set on every bind, so a recycled holder acts on the row it
            // currently shows. A label that matches none of the three constants makes the tap do
            // nothing.
            holder.btn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Subclass titles are stored with surrounding double quotes for display. The
                    // quotes are removed here, so only the bare phrase is sent.
                    if (btnTxt[position].equals(BUTTON_TYPE_TRY)) {
                        Log.d(TAG, "send txt : " + data[position].replace("\"", ""));
                        DiscoverTextClickHelper.get().clickText(data[position].replace("\"", ""));
                    } else if (btnTxt[position].equals(BUTTON_TYPE_MAP_SETTING)) {
                        ActionBarActivity.showFragment(getContext(), MapSettingsFragment.class);
                    } else if (btnTxt[position].equals(BUTTON_TYPE_CONTACT)) {
                        ActionBarActivity.showFragment(getContext(), WechatContactFragment.class);
                    }

                }
            });
        }

        @Override
        public int getItemCount() {
            // The row count comes from data alone. sub and btnTxt are read at the same indexes, so
            // each must be at least as long as data.
            return data.length;
        }
    }
}
