/*
 * Shows a list of songs in a RecyclerView. Each row has a cover image, a title and a "singer ·
 * album" subtitle, and the row whose song id matches the one passed to setPlaySong is highlighted.
 * setSongs and setPlaySong only change fields, so rows show the change only when they are next
 * bound. Each row's root view carries its position as a tag, and the adapter is also the row click
 * listener, so a click hands the whole list and that position to the registered
 * OnSongClickedListener.
 */
package com.quavador.dev.assistant.ui2.profile;

import ai.dui.app.musicbiz.api.model.Data;

import android.graphics.Color;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.ui.component.RoundTransform;
import com.squareup.picasso.Picasso;

import java.util.List;

class SongListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * A value that can never equal a bound position, so while playIndex holds it no row is
     * highlighted.
     */
    private static final int NO_PLAY = -1;
    private static final int PLAY_COLOR = Color.parseColor("#FF2C68FF");
    private static final int TITLE_COLOR = Color.parseColor("#FF141727");
    private static final int SUBTITLE_COLOR = Color.parseColor("#FF8E8E92");

    /**
     * A position in the current songs list, not a song id, so after setSongs the caller must call
     * setPlaySong again for it to point into the new list.
     */
    private int playIndex = NO_PLAY;
    private List<Data.Song> songs;
    private int radius;
    private OnSongClickedListener listener;

    public SongListAdapter(int radius) {
        this.radius = radius;
    }

    public void setSongs(List<Data.Song> songs) {
        this.songs = songs;
    }

    /**
     * Takes the first position whose id equals the song's id. For example, ids [a, b, c] and a
     * song with id b give playIndex 1, and no match leaves NO_PLAY. A null song clears the
     * highlight. With no list set, the method returns before resetting, so playIndex keeps its old
     * value.
     */
    public void setPlaySong(Data.Song song) {
        if (songs == null) {
            return;
        }
        this.playIndex = NO_PLAY;
        if (song == null) {
            return;
        }
        for (int index = 0, size = songs.size(); index < size; index++) {
            if (song.getId().equals(songs.get(index).getId())) {
                playIndex = index;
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
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passes the adapter itself as each row's click listener, which routes every row tap to
        // onClick below.
        return new SongView(inflater.inflate(R.layout.item_music_song_cover, parent, false), this);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Data.Song song = songs.get(position);
        SongView view = (SongView) holder;
        // The bound position is stored on the root so that onClick can read it back after the
        // holder has been recycled and rebound.
        view.root.setTag(position);
        view.tvTitle.setText(song.getTitle());
        view.tvSubTitle.setText(song.getSinger().getTitle() + " · " + song.getAlbum().getTitle());

        // A null or empty cover URI loads the default image directly. Otherwise the same image
        // serves as placeholder and error fallback. Both branches round the corners with the
        // radius given at construction.
        if (TextUtils.isEmpty(song.getAlbum().getCoverUri())) {
            Picasso.get()
                    .load(R.drawable.img_music_default)
                    .transform(new RoundTransform(radius))
                    .into(view.ivCover);
        } else {
            Picasso.get()
                    .load(song.getAlbum().getCoverUri())
                    .placeholder(R.drawable.img_music_default)
                    .error(R.drawable.img_music_default)
                    .transform(new RoundTransform(radius))
                    .into(view.ivCover);
        }

        // Both branches set colours because holders are reused, so a row once bound as playing
        // would otherwise keep the highlight.
        if (position == playIndex) {
            view.tvTitle.setTextColor(PLAY_COLOR);
            view.tvSubTitle.setTextColor(PLAY_COLOR);
        } else {
            view.tvTitle.setTextColor(TITLE_COLOR);
            view.tvSubTitle.setTextColor(SUBTITLE_COLOR);
        }

    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty, so binding never runs before setSongs.
        return songs == null ? 0 : songs.size();
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        // The tag is the position at the last bind, unboxed from the Integer stored in
        // onBindViewHolder.
        listener.onClicked(songs, (Integer) v.getTag());
    }

    public interface OnSongClickedListener {
        void onClicked(List<Data.Song> songs, int index);
    }

    static class SongView extends RecyclerView.ViewHolder {

        View root;
        ImageView ivCover;
        TextView tvTitle;
        TextView tvSubTitle;
        View divider;

        /**
         * Registers the click listener on the whole row, so a tap anywhere in the row reaches the
         * adapter.
         */
        public SongView(@NonNull View root, View.OnClickListener listener) {
            super(root);
            this.root = root;
            this.root.setOnClickListener(listener);
            ivCover = root.findViewById(R.id.iv_cover);
            tvTitle = root.findViewById(R.id.tv_title);
            tvSubTitle = root.findViewById(R.id.tv_subTitle);
            divider = root.findViewById(R.id.divider9);
        }
    }
}
