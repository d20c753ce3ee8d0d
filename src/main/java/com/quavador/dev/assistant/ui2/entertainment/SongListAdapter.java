/*
 * Binds a song list to a RecyclerView in which adapter position 0 is a header row with the song
 * count and a play control, and each later position p shows the song at list index p - 1. setSongs
 * supplies the list and setPlaySong marks one entry by id for highlighting. Both only change
 * fields, so rows reflect them the next time they are bound. Both row kinds use the adapter itself
 * as click listener, and onClick passes the whole list plus either a list index or NO_PLAY to the
 * registered OnSongClickedListener.
 */
package com.quavador.dev.assistant.ui2.entertainment;

import ai.dui.app.musicbiz.api.model.Data;

import android.graphics.Color;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavador.dev.assistant.R;

import java.util.List;

/**
 * 歌曲列表适配器
 */
public class SongListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Sentinel for "no song": playIndex holds it when nothing matched, and onClick passes it when
     * the header's play control is tapped.
     */
    private static final int NO_PLAY = -1;

    /**
     * On the highlighted row the play colour replaces all three of the other text colours.
     */
    private static final int PLAY_COLOR = Color.parseColor("#FF2C68FF");
    private static final int TITLE_COLOR = Color.parseColor("#FF141727");
    private static final int SUBTITLE_COLOR = Color.parseColor("#FF8E8E92");
    private static final int INDEX_COLOR = Color.parseColor("#FF69696C");

    /**
     * Stored as passed in; a null list makes the adapter report no rows at all.
     */
    private List<Data.Song> songs;
    /**
     * Index into songs, not an adapter position; onBindViewHolder compares it with position - 1.
     */
    private int playIndex = NO_PLAY;
    private OnSongClickedListener listener;

    public void setSongs(List<Data.Song> songs) {
        this.songs = songs;
    }

    /**
     * Linear search by id: with songs of ids A, B, C and a song of id C, playIndex becomes 2,
     * shown at adapter position 3. With no list loaded it returns without touching playIndex; a
     * null song or no match leaves NO_PLAY.
     */
    public void setPlaySong(Data.Song song) {
        if (songs == null) {
            return;
        }

        // Reset first so that a song absent from the list clears any earlier highlight.
        playIndex = NO_PLAY;
        if (song == null) {
            return;
        }

        int size = songs.size();
        for (int i = 0; i < size; i++) {
            if (song.getId().equals(songs.get(i).getId())) {
                playIndex = i;
                break;
            }
        }
    }

    public void setOnSongClickedListener(OnSongClickedListener listener) {
        this.listener = listener;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;
        // getItemViewType returns 0 only for position 0, so this is the header row.
        if (viewType == 0) {
            holder = new CtrlView(inflater.inflate(R.layout.item_music_song_ctrl, parent, false), this);
        } else {
            holder = new SongView(inflater.inflate(R.layout.item_music_song, parent, false), this);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header row: the count text is the list size followed by a suffix.
        if (position == 0) {
            ((CtrlView) holder).tvCount.setText(songs.size() + "首");
        } else {
            // Shift past the header, so adapter position 1 maps to list index 0.
            int i = position - 1;
            Data.Song song = songs.get(i);

            SongView songView = ((SongView) holder);
            // onClick reads this tag back to report which song was tapped.
            songView.root.setTag(i);
            // The number shown is the adapter position, so numbering starts at 1.
            songView.tvIndex.setText(String.valueOf(position));
            songView.tvTitle.setText(song.getTitle());
            songView.tvSubTitle.setText(song.getSinger().getTitle() + " · " + song.getAlbum().getTitle());
            // Only the last song row hides its divider: with 3 songs, position 3 is index 2, the
            // final item.
            if (position == songs.size()) {
                songView.divider.setVisibility(View.GONE);
            } else {
                songView.divider.setVisibility(View.VISIBLE);
            }

            // Colours are set in both branches because recycled holders would otherwise keep
            // another row's highlight.
            if (i == playIndex) {
                songView.tvIndex.setTextColor(PLAY_COLOR);
                songView.tvTitle.setTextColor(PLAY_COLOR);
                songView.tvSubTitle.setTextColor(PLAY_COLOR);
            } else {
                songView.tvIndex.setTextColor(INDEX_COLOR);
                songView.tvTitle.setTextColor(TITLE_COLOR);
                songView.tvSubTitle.setTextColor(SUBTITLE_COLOR);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header; an empty list still shows the header with a count of zero.
        return songs == null ? 0 : songs.size() + 1;
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }

        // The header's play control reports NO_PLAY; any other clicked view is a song row root
        // whose tag holds its list index.
        if (R.id.tv_play == v.getId()) {
            listener.onClicked(songs, NO_PLAY);
        } else {
            listener.onClicked(songs, (int) v.getTag());
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    /**
     * Holder for song rows; the whole row is the click target.
     */
    static class SongView extends RecyclerView.ViewHolder {

        View root, divider;
        TextView tvIndex, tvTitle, tvSubTitle;

        public SongView(@NonNull View itemView, View.OnClickListener l) {
            super(itemView);

            root = itemView;
            root.setOnClickListener(l);

            tvIndex = itemView.findViewById(R.id.tv_index);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvSubTitle = itemView.findViewById(R.id.tv_subTitle);

            divider = itemView.findViewById(R.id.divider9);
        }
    }

    /**
     * Holder for the header row; only the play control is clickable, not the whole row.
     */
    static class CtrlView extends RecyclerView.ViewHolder {

        TextView tvCount;

        public CtrlView(@NonNull View itemView, View.OnClickListener l) {
            super(itemView);
            tvCount = itemView.findViewById(R.id.tv_count);
            itemView.findViewById(R.id.tv_play).setOnClickListener(l);
        }
    }

    /**
     * Receives the full list and either a list index or NO_PLAY.
     */
    public interface OnSongClickedListener {
        void onClicked(List<Data.Song> songs, int i);
    }

}
