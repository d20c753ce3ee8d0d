/*
 * Shows a list of songs in a RecyclerView, numbering rows from 1 and drawing the playing song in
 * the play color. setSongs supplies the list and setPlaySong finds the row whose id matches a
 * given song; neither setter refreshes the rows, so the caller decides when to notify. The adapter
 * is itself the click listener for every row. onBindViewHolder stores the row position in the root
 * view's tag, and onClick reads it back to pass the list and index to OnSongClickedListener.
 */
package com.quavador.dev.assistant.ui.entertainment;

import ai.dui.app.musicbiz.api.model.Data;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavador.dev.assistant.R;

import java.util.List;

/**
 * 音乐列表的Adapter
 */
public class SongListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * -1 never equals a bound position, so no row is highlighted.
     */
    private static final int NO_PLAY = -1;
    private static final int PLAY_COLOR = Color.parseColor("#FF2C68FF");
    private static final int TITLE_COLOR = Color.parseColor("#FF141727"); // Song列表标题颜色
    private static final int SUBTITLE_COLOR = Color.parseColor("#FF8E8E92"); // 歌手、专辑颜色
    private static final int INDEX_COLOR = Color.parseColor("#FF69696C"); // 序号颜色

    private LayoutInflater inflater;
    private List<Data.Song> songs;
    /**
     * Index into songs of the playing song, or NO_PLAY.
     */
    private int playIndex = NO_PLAY;

    private OnSongClickedListener listener;

    public SongListAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    public void setSongs(List<Data.Song> songs) {
        this.songs = songs;
    }

    /**
     * With no list, playIndex stays as it was. Otherwise it is reset, then set to the first row
     * whose id equals the song's id. For example, with ids [a, b, c] and a song with id b,
     * playIndex becomes 1; a null song or an id not in the list leaves NO_PLAY.
     */
    public void setPlaySong(Data.Song song) {
        if (songs == null) {
            return;
        }

        playIndex = NO_PLAY;

        if (song == null) {
            return;
        }

        for (int i = 0, size = songs.size(); i < size; ++i) {
            if (song.getId().equals(songs.get(i).getId())) {
                playIndex = i;
                break;
            }
        }
    }

    public void setOnSongClickedListener(OnSongClickedListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SongView(inflater.inflate(R.layout.item_music_song, parent, false), this);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Data.Song song = songs.get(position);
        SongView songView = (SongView) holder;
        // The tag carries the position to onClick, since the listener is shared by all rows.
        songView.root.setTag(position);
        // Shown numbers start at 1, so position 0 shows "1".
        songView.tvIndex.setText(String.valueOf(position + 1));
        songView.tvTitle.setText(song.getTitle());
        songView.tvSubTitle.setText(song.getSinger().getTitle() + " · " + song.getAlbum().getTitle());
        // The divider is hidden under the last row only; with 5 songs that is position 4.
        if (position == songs.size() - 1) {
            songView.divider.setVisibility(View.GONE);
        } else {
            songView.divider.setVisibility(View.VISIBLE);
        }
        // Both branches set all three colors, because a recycled holder may still carry the play
        // color from an earlier row.
        if (position == playIndex) {
            songView.tvIndex.setTextColor(PLAY_COLOR);
            songView.tvTitle.setTextColor(PLAY_COLOR);
            songView.tvSubTitle.setTextColor(PLAY_COLOR);
        } else {
            songView.tvIndex.setTextColor(INDEX_COLOR);
            songView.tvTitle.setTextColor(TITLE_COLOR);
            songView.tvSubTitle.setTextColor(SUBTITLE_COLOR);
        }
    }

    @Override
    public int getItemCount() {
        // A list not yet set yields an empty list view.
        return songs == null ? 0 : songs.size();
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The tag is the Integer position stored during binding; the listener receives the
            // whole list together with that index.
            listener.onClicked(songs, (Integer) v.getTag());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so one constant view type is enough.
        return 1;
    }

    /**
     * Caches the row's child views so binding does not look them up again.
     */
    static class SongView extends RecyclerView.ViewHolder {
        View root;
        TextView tvIndex;
        TextView tvTitle;
        TextView tvSubTitle;
        View divider;

        public SongView(@NonNull View itemView, View.OnClickListener listener) {
            super(itemView);
            root = itemView;
            // The adapter is passed in here as the listener, which routes every row click to its
            // onClick.
            root.setOnClickListener(listener);
            tvIndex = root.findViewById(R.id.tv_index);
            tvTitle = root.findViewById(R.id.tv_title);
            tvSubTitle = root.findViewById(R.id.tv_subTitle);
            divider = root.findViewById(R.id.divider9);
        }
    }

    public interface OnSongClickedListener {
        void onClicked(List<Data.Song> songs, int index);
    }
}
