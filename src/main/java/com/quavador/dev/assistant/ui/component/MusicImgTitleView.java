/*
 * Shows the title header of a music card: a rounded cover image beside a main title. The
 * three-argument constructor, which the others chain to, inflates item_music_img_title into this
 * view and keeps the views and the cover radius. cellInited routes clicks to the cell, and
 * postBindView sets the title and starts loading the cover from the picUrl parameter.
 */
package com.quavador.dev.assistant.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavador.dev.assistant.R;
import com.squareup.picasso.Picasso;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

/**
 * 图文音乐-标题
 */
public class MusicImgTitleView extends ConstraintLayout implements ITangramViewLifeCycle {

    public static final String TYPE = "music-img-title";

    private ImageView ivCover;
    private TextView tvTitle;

    /**
     * Corner radius in pixels from the music_cover_radius dimension, used for every cover request
     * of this view.
     */
    private int radius;

    public MusicImgTitleView(Context context) {
        this(context, null);
    }

    public MusicImgTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MusicImgTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_music_img_title, this, true);
        ivCover = view.findViewById(R.id.iv_cover);
        tvTitle = view.findViewById(R.id.tv_title);
        radius = getResources().getDimensionPixelSize(R.dimen.music_cover_radius);
    }

    @Override
    public void cellInited(BaseCell cell) {
        setOnClickListener(cell);
    }

    @Override
    public void postBindView(BaseCell cell) {
        tvTitle.setText(cell.optStringParam("mainTitle"));
        // The title is set at once; Picasso loads and transforms the cover asynchronously and sets
        // it on ivCover when the load is done.
        Picasso.get().load(cell.optStringParam("picUrl")).transform(new RoundTransform(radius)).into(ivCover);
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }
}
