/*
 * Binds one playlist row. The constructor wires the views through ButterKnife and makes the holder
 * the row's click listener, refreshValue fills the views, and a click passes the row's adapter
 * position to the supplied IPlaylistItemViewHolder.
 */
package com.quavador.dev.assistant.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavador.dev.assistant.R;
import com.squareup.picasso.Picasso;

public class PlaylistItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    IPlaylistItemViewHolder listener;

    @BindView(R.id.thumb)
    ImageView thumb;

    @BindView(R.id.tv_type)
    TextView type;

    @BindView(R.id.tv_name)
    TextView name;

    @BindView(R.id.tv_album)
    TextView album;

    @BindView(R.id.tv_artist)
    TextView  artist;

    public PlaylistItemViewHolder(@NonNull View itemView, IPlaylistItemViewHolder listener) {
        super(itemView);
        // Binding must come before refreshValue, since the view fields stay null until ButterKnife
        // assigns them.
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
        this.listener = listener;
    }

    /**
     * @param url 专辑图片地址
     * @param name 名称
     * @param album 专辑名称
     */
    public void refreshValue(String url, String name, String album,String artist,String type) {
        // A null url skips loading, so a recycled row keeps its previous image, while the text
        // fields are still overwritten.
        if (url != null) {
            Picasso.get().load(url).into(this.thumb);
        }
        this.name.setText(name);
        this.album.setText(album);
        this.artist.setText(artist);
        this.type.setText(type);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) for a row no longer bound,
            // and that value is passed on unchanged.
            listener.onClickItem(getAdapterPosition());
        }
    }

    public interface IPlaylistItemViewHolder {
        public void onClickItem(int position);
    }

}
