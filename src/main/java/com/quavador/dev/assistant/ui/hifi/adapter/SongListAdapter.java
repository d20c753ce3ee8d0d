/*
 * Feeds a list of songs into a RecyclerView, one row per song showing its 1-based position, title
 * and singer, and tints the row of the song marked as playing. setData replaces the list and
 * setPlaySong picks the playing row; both redraw every row. onBindViewHolder compares each
 * position with the shared playIndex to choose the colours. Taps on a row go to the listener set
 * through setItemClickListener, together with the whole list and the row's position.
 */
package com.quavador.dev.assistant.ui.hifi.adapter;

import ai.dui.app.musicbiz.api.model.Data;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavador.dev.assistant.R;

import java.util.ArrayList;
import java.util.List;

public class SongListAdapter extends RecyclerView.Adapter<SongListAdapter.ViewHolder> {

    private String TAG = SongListAdapter.class.getSimpleName();

    private Context mContext;
    private List<Data.Song> mList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    /**
     * Position of the playing song in mList, or -1 when none; -1 never equals a bound position, so
     * no row is highlighted.
     */
    private int playIndex = -1;
    private static final int PLAY_COLOR = Color.parseColor("#FF2C68FF");
    private static final int TITLE_COLOR = Color.parseColor("#FF141727");
    private static final int SUBTITLE_COLOR = Color.parseColor("#FF8E8E92");
    private static final int INDEX_COLOR = Color.parseColor("#FF69696C");

    public SongListAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<Data.Song> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Looks for the song whose id equals the given string and stores its position. For ids a, b, c
     * and the argument "b", playIndex becomes 1 and the second row is tinted. An empty or null
     * argument clears the highlight.
     */
    public void setPlaySong(String url) {
        Log.d(TAG, "setPlaySong: " + url);
        if (!TextUtils.isEmpty(url)) {
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getId().equals(url)) {
                    playIndex = i;
                    break;
                }
            }
        } else {
            playIndex = -1;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.home_activity_album_detail_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SongListAdapter.ViewHolder holder, int position) {
        holder.name.setText(mList.get(position).getTitle());
        holder.time.setText(mList.get(position).getSinger().getTitle());
        // Rows are numbered from 1, so position 0 shows "1".
        holder.number.setText((position + 1) + "");

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the whole list and the tapped index, not a single song.
                mOnItemClickListener.onItemClick(mList, position);
            }
        });

        // Both branches set all three colours, because a recycled holder may still carry the tint
        // from a row bound earlier.
        if (position == playIndex) {
            holder.name.setTextColor(PLAY_COLOR);
            holder.time.setTextColor(PLAY_COLOR);
            holder.number.setTextColor(PLAY_COLOR);
        } else {
            holder.name.setTextColor(TITLE_COLOR);
            holder.time.setTextColor(SUBTITLE_COLOR);
            holder.number.setTextColor(INDEX_COLOR);
        }
    }

    public void setItemClickListener(SongListAdapter.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.number)
        TextView number;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.time)
        TextView time;

        @BindView(R.id.layout)
        RelativeLayout layout;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(List<Data.Song> list, int index);
    }
}
