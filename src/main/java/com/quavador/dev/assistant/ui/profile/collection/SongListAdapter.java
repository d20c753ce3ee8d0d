/*
 * Shows a list of songs as rows with a rounded cover, a title and a singer/album subtitle, and
 * highlights the song that is playing. setSongs supplies the list, and setPlaySong maps the
 * playing song to a row index by id. Each row stores its position as a tag, and the adapter itself
 * handles row clicks, passing the whole list and the tapped position to the registered listener.
 * The view holder only caches the row's child views.
 */
package com.quavador.dev.assistant.ui.profile.collection;

import ai.dui.app.musicbiz.api.model.Data;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.ui.component.RoundTransform;
import com.squareup.picasso.Picasso;

import java.util.List;

class SongListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener {

    /**
     * Sentinel playIndex meaning no row is highlighted.
     */
    private static final int NO_PLAY = -1;
    private static final int PLAY_COLOR = Color.parseColor("#FF2C68FF");
    private static final int TITLE_COLOR = Color.parseColor("#FF141727");
    private static final int SUBTITLE_COLOR = Color.parseColor("#FF8E8E92");

    private List<Data.Song> songs;
    /**
     * Position in songs of the playing song; only setPlaySong updates it, so it must be called
     * again after setSongs for the highlight to match the new list.
     */
    private int playIndex = NO_PLAY;

    private int radius;

    public SongListAdapter(int radius) {
        this.radius = radius;
    }

    public void setSongs(List<Data.Song> songs) {
        this.songs = songs;
    }

    /**
     * Finds the played song in the current list by comparing ids, for example ids [a, b, c] with
     * song id b gives playIndex 1. If no list is set yet, it returns at once and leaves the old
     * index.
     */
    public void setPlaySong(Data.Song song) {
        if (songs == null) {
            return;
        }

        // Reset before searching, so a null song or one whose id is not in the list (say id d)
        // leaves playIndex at NO_PLAY and no row is highlighted.
        playIndex = NO_PLAY;

        if (song == null) {
            return;
        }

        int size = songs.size();
        for (int index = 0; index < size; index++) {
            if (song.getId().equals(songs.get(index).getId())) {
                playIndex = index;
                break;
            }
        }
    }

    private OnSongClickedListener listener;

    public void setOnSongClickedListener(OnSongClickedListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // The adapter is passed as the row click listener, so onClick below handles every row.
        return new SongView(inflater.inflate(R.layout.item_music_song_cover, parent, false), SongListAdapter.this);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Data.Song song = songs.get(position);
        SongView jholder = (SongView) holder;

        // The position tag is what onClick reads to report which row was tapped.
        jholder.root.setTag(position);

        jholder.tvTitle.setText(song.getTitle());
        // Subtitle choice: with singer "X" and album "Y" it shows "X · Y"; with an empty singer it
        // shows only the album title, and with an empty album only "X".
        if (TextUtils.isEmpty(song.getSinger().getTitle())) {
            jholder.tvSubTitle.setText(song.getAlbum().getTitle());
        } else if (TextUtils.isEmpty(song.getAlbum().getTitle())) {
            jholder.tvSubTitle.setText(song.getSinger().getTitle());
        } else if (!TextUtils.isEmpty(song.getAlbum().getTitle())
                && !TextUtils.isEmpty(song.getSinger().getTitle())) {
            jholder.tvSubTitle.setText(song.getSinger().getTitle() + " · " + song.getAlbum().getTitle());
        }

        // Without a cover URI, the default image is loaded with the same rounding; otherwise that
        // image is also shown while loading and on a failed load.
        if (TextUtils.isEmpty(song.getAlbum().getCoverUri())) {
            Picasso.get().load(R.drawable.img_music_default).transform(new RoundTransform(radius)).into(jholder.ivCover);
        } else {
            Picasso.get().load(song.getAlbum().getCoverUri())
                    .placeholder(R.drawable.img_music_default)
                    .error(R.drawable.img_music_default)
                    .transform(new RoundTransform(radius))
                    .into(jholder.ivCover);
        }

        // Both branches set colors because holders are reused, so a recycled row must not keep an
        // earlier highlight.
        if (position == playIndex) {
            jholder.tvTitle.setTextColor(PLAY_COLOR);
            jholder.tvSubTitle.setTextColor(PLAY_COLOR);
        } else {
            jholder.tvTitle.setTextColor(TITLE_COLOR);
            jholder.tvSubTitle.setTextColor(SUBTITLE_COLOR);
        }
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty.
        return songs == null ? 0 : songs.size();
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }

        // The tag holds the row position that onBindViewHolder stored as an Integer.
        listener.onClicked(songs, (int) v.getTag());
    }

    /**
     * Receives the full list and the tapped row's position.
     */
    public interface OnSongClickedListener {
        void onClicked(List<Data.Song> songs, int currentPlayIndex);
    }

    /**
     * Caches a row's child views so binding does not search for them again.
     */
    static class SongView extends RecyclerView.ViewHolder {
        View root;
        ImageView ivCover;
        TextView tvTitle;
        TextView tvSubTitle;

        View divider;

        public SongView(@NonNull View itemView, View.OnClickListener listener) {
            super(itemView);
            root = itemView;
            root.setOnClickListener(listener);

            ivCover = itemView.findViewById(R.id.iv_cover);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvSubTitle = itemView.findViewById(R.id.tv_subTitle);
            divider = itemView.findViewById(R.id.divider9);
        }
    }
}
