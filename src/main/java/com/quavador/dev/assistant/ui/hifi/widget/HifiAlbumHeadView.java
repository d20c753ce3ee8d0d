/*
 * Header cell for a Tangram layout that shows a title over a cover image loaded from the cell's
 * "coverUrl" parameter. cellInited makes the cell the click listener for both the whole view and
 * the "more" text. postBindView fills the title from "mainTitle" and starts the image load each
 * time the cell is bound.
 */
package com.quavador.dev.assistant.ui.hifi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quavador.dev.assistant.R;
import com.squareup.picasso.Picasso;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

public class HifiAlbumHeadView extends LinearLayout implements ITangramViewLifeCycle {
    private static final String TAG = "HifiAlbumHeadView";

    private ImageView ivBg;
    private TextView tvTitle;
    private TextView tvMore;

    public static final String TYPE = "hifi-album-head";

    public HifiAlbumHeadView(Context context) {
        this(context, null);
    }

    public HifiAlbumHeadView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public HifiAlbumHeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates the layout into this view itself (attach true), so the children looked up here are
     * descendants of this LinearLayout.
     */
    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.hifi_album_head, this, true);
        tvTitle = view.findViewById(R.id.tv_title);
        tvMore = view.findViewById(R.id.more);
        ivBg = view.findViewById(R.id.iv_bg);
    }

    @Override
    public void cellInited(BaseCell baseCell) {
        setOnClickListener(baseCell);
        tvMore.setOnClickListener(baseCell);
    }

    @Override
    public void postBindView(BaseCell baseCell) {
        tvTitle.setText(baseCell.optStringParam("mainTitle"));
        Picasso.get().load(baseCell.optStringParam("coverUrl")).into(ivBg);
    }


    /**
     * Nothing to release: each bind overwrites both the title and the image.
     */
    @Override
    public void postUnBindView(BaseCell baseCell) {

    }
}
