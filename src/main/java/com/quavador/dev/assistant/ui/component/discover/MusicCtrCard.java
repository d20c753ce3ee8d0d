/*
 * A card that lists fixed music-control phrases, two per row. Tapping either phrase sends that
 * exact text to DiscoverTextClickHelper. The adapter keeps one flat array and maps row p to
 * entries 2p and 2p+1, so six phrases make three rows. Taps on the card outside the phrases go to
 * the Tangram cell. The bind callbacks do nothing because the content never changes.
 */
package com.quavador.dev.assistant.ui.component.discover;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.ui.discover.DiscoverTextClickHelper;
import com.quavador.dev.assistant.ui.widget.SpacesItemDecoration;
import com.quavador.dev.core.common.DisplayUtil;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

public class MusicCtrCard extends LinearLayout implements ITangramViewLifeCycle {
    public final static String TYPE = "DiscoverMusicCtrCard";
    private TextView more;

    private RecyclerView recyclerView;

    public MusicCtrCard(@NonNull Context context) {
        super(context);
        init();
    }

    public MusicCtrCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MusicCtrCard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }

    private void init() {
        // attachToRoot is true, so the layout's children are added directly to this card.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_music_ctrl_card, this, true);
        recyclerView = view.findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        recyclerView.addItemDecoration(new SpacesItemDecoration(DisplayUtil.dip2px(getContext(), 12), DisplayUtil.dip2px(getContext(), 10)));
        // No field keeps the adapter. Its phrase list is fixed, and nothing here changes it after
        // creation.
        recyclerView.setAdapter(new Adapter());
        more = view.findViewById(R.id.more);
    }

    @Override
    public void cellInited(BaseCell cell) {
        // Taps on the card body go to the cell. Each phrase TextView has its own listener.
        setOnClickListener(cell);
    }

    @Override
    public void postBindView(BaseCell cell) {

    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv1;
        TextView tv2;


        public ViewHolder(View itemView) {
            super(itemView);
            tv1 = itemView.findViewById(R.id.tv1);
            tv2 = itemView.findViewById(R.id.tv2);
        }
    }

    class Adapter extends RecyclerView.Adapter<ViewHolder> {
        /**
         * A flat list read in pairs: even indexes fill tv1 and odd indexes fill tv2 of the same
         * row.
         */
        private String[] data = {"播放热门歌曲", "播放陈奕迅的歌", "继续播放", "暂停播放", "下一首", "上一首"};


        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_music_ctrl_card, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            // Row p shows entries 2p and 2p+1. For example, row 2 shows indexes 4 and 5.
            holder.tv1.setText(data[position * 2]);

            if (position + 1 <= data.length) {
                holder.tv2.setText(data[position * 2 + 1]);
            }
            // Each listener captures this bind's position, and every rebind replaces both
            // listeners. A recycled holder therefore sends the phrases of the row it currently
            // shows.
            holder.tv1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    DiscoverTextClickHelper.get().clickText(data[position * 2]);
                }
            });
            holder.tv2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    DiscoverTextClickHelper.get().clickText(data[position * 2 + 1]);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Half the array length, rounded up. The six phrases give 6 / 2 + 0 = 3 rows.
            return data.length / 2 + data.length % 2;
        }
    }
}
