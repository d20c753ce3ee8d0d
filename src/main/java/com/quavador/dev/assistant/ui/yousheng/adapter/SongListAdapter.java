package com.quavador.dev.assistant.ui.yousheng.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavador.dca.entity.child.MusicBean;
import com.quavador.dev.assistant.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The tracks of an audiobook album: number, title and artist, the playing one highlighted. A tap
 * hands the row's position and play url to the listener.
 */
public class SongListAdapter extends RecyclerView.Adapter<SongListAdapter.ViewHolder> {

    private static final int PLAY_COLOR = Color.parseColor("#FF2C68FF");
    private static final int TITLE_COLOR = Color.parseColor("#FF141727");
    private static final int SUBTITLE_COLOR = Color.parseColor("#FF8E8E92");
    private static final int INDEX_COLOR = Color.parseColor("#FF69696C");

    public interface OnItemClickListener {
        void onItemClick(int id, String url);
    }

    private final Context mContext;
    private List<MusicBean> mList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    /** -1: no row highlighted. */
    private int playIndex = -1;

    public SongListAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<MusicBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Highlights the track with this music id; an empty id clears the highlight.
     */
    public void setPlaySong(String musicId) {
        playIndex = -1;
        if (!TextUtils.isEmpty(musicId)) {
            for (int i = 0; i < mList.size(); i++) {
                if (musicId.equals(mList.get(i).getMusicId())) {
                    playIndex = i;
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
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
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MusicBean bean = mList.get(position);
        holder.number.setText(String.valueOf(position + 1));
        holder.name.setText(bean.getMusicTitle());
        holder.time.setText(bean.getArtistsName());
        holder.layout.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(position, bean.getPlay_url());
            }
        });
        boolean playing = position == playIndex;
        holder.name.setTextColor(playing ? PLAY_COLOR : TITLE_COLOR);
        holder.time.setTextColor(playing ? PLAY_COLOR : SUBTITLE_COLOR);
        holder.number.setTextColor(playing ? PLAY_COLOR : INDEX_COLOR);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView number;
        final TextView name;
        final TextView time;
        final View layout;

        ViewHolder(View view) {
            super(view);
            number = view.findViewById(R.id.number);
            name = view.findViewById(R.id.name);
            time = view.findViewById(R.id.time);
            layout = view.findViewById(R.id.layout);
        }
    }
}
