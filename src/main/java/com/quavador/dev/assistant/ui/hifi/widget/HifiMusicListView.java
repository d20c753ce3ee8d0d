/*
 * Tangram cell that previews an album: a title and cover, three song rows each with a picture,
 * title and artist, and a detail link. Every clickable part (the whole view, the detail text and
 * the three rows) shares the cell as its listener. postBindView reads all its content from cell
 * parameters: "mainTitle" and "picUrl" for the album, and "titleN", "artistN" and "imageN" for row
 * N from 1 to 3.
 */
package com.quavador.dev.assistant.ui.hifi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.ui.component.CircleTransform;
import com.quavador.dev.assistant.ui.component.RoundTransform;
import com.squareup.picasso.Picasso;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

public class HifiMusicListView extends FrameLayout implements ITangramViewLifeCycle {
    public static final String TYPE = "hifi-music-list";
    private static final String TAG = "HifiMusicListView";

    private Context context;
    private TextView tvTitle, tvMusicTitle1, tvMusicTitle2, tvMusicTitle3;
    private TextView tvMusicAuthor1, tvMusicAuthor2, tvMusicAuthor3;
    private TextView albumDetail;
    private ImageView ivAlbum, ivMusic1, ivMusic2, ivMusic3;
    private LinearLayout layout1, layout2, layout3;

    public HifiMusicListView(@NonNull Context context) {
        this(context, null);
    }

    public HifiMusicListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public HifiMusicListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context is stored before init runs, because init inflates the layout with it.
        this.context = context;
        init();
    }

    /**
     * Inflates into this FrameLayout and then looks up each child once, so the binding methods
     * reuse the same references.
     */
    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.hifi_music_list,
            this, true);
        tvTitle = view.findViewById(R.id.album_title);
        ivAlbum = view.findViewById(R.id.album_image);

        ivMusic1 = view.findViewById(R.id.music_list_image1);
        tvMusicTitle1 = view.findViewById(R.id.music_list_title1);
        tvMusicAuthor1 = view.findViewById(R.id.music_list_author1);

        ivMusic2 = view.findViewById(R.id.music_list_image2);
        tvMusicTitle2 = view.findViewById(R.id.music_list_title2);
        tvMusicAuthor2 = view.findViewById(R.id.music_list_author2);

        ivMusic3 = view.findViewById(R.id.music_list_image3);
        tvMusicTitle3 = view.findViewById(R.id.music_list_title3);
        tvMusicAuthor3 = view.findViewById(R.id.music_list_author3);

        layout1 = view.findViewById(R.id.music_list_1);
        layout2 = view.findViewById(R.id.music_list_2);
        layout3 = view.findViewById(R.id.music_list_3);

        albumDetail = view.findViewById(R.id.album_detail);
    }

    @Override
    public void cellInited(BaseCell baseCell) {
        setOnClickListener(baseCell);
        albumDetail.setOnClickListener(baseCell);
        // All five registrations use the one cell listener. The rows differ only in the transition
        // name set here, "0", "1" and "2" for rows one to three, which is the mark a listener
        // receiving the clicked view can read to tell which row was tapped.
        layout1.setOnClickListener(baseCell);
        layout1.setTransitionName("0");
        layout2.setOnClickListener(baseCell);
        layout2.setTransitionName("1");
        layout3.setOnClickListener(baseCell);
        layout3.setTransitionName("2");
    }

    @Override
    public void postBindView(BaseCell baseCell) {
        tvTitle.setText(baseCell.optStringParam("mainTitle"));

        // The album cover is rounded with a fixed 20 passed to RoundTransform, while each song
        // picture goes through CircleTransform.
        Picasso.get().load(baseCell.optStringParam("picUrl"))
                .transform(new RoundTransform(20))
                .into(ivAlbum);
        Picasso.get().load(baseCell.optStringParam("image1"))
                .transform(new CircleTransform())
                .into(ivMusic1);
        Picasso.get().load(baseCell.optStringParam("image2"))
                .transform(new CircleTransform())
                .into(ivMusic2);
        Picasso.get().load(baseCell.optStringParam("image3"))
                .transform(new CircleTransform())
                .into(ivMusic3);

        // Row texts are set by index: title1 and artist1 go to the first row, which also carries
        // transition name "0", so parameter index N matches row name N−1.
        tvMusicTitle1.setText(baseCell.optStringParam("title1"));
        tvMusicTitle2.setText(baseCell.optStringParam("title2"));
        tvMusicTitle3.setText(baseCell.optStringParam("title3"));

        tvMusicAuthor1.setText(baseCell.optStringParam("artist1"));
        tvMusicAuthor2.setText(baseCell.optStringParam("artist2"));
        tvMusicAuthor3.setText(baseCell.optStringParam("artist3"));
    }

    /**
     * Nothing is released here; the next bind sets every text and image again.
     */
    @Override
    public void postUnBindView(BaseCell baseCell) {

    }
}
