/*
 * Tangram cell showing a cover picture, a title and an artist name. The corner radius is read once
 * when the view is built and reused on every bind. On each bind "mainTitle" and "artist" fill the
 * texts, and "picUrl" is loaded through RoundTransform into the cover. The whole view clicks
 * through to the cell.
 */
package com.quavador.dev.assistant.ui.hifi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.ui.component.RoundTransform;
import com.squareup.picasso.Picasso;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

public class HifiImgTitleView extends ConstraintLayout implements ITangramViewLifeCycle {

    public static final String TYPE = "hifi-music-img-title";

    private TextView tvTitle, tvArtist;
    private ImageView ivCover;

    /**
     * Corner radius in pixels, from the music_cover_radius dimension; getDimensionPixelSize
     * converts the dimension to whole pixels for the current screen density.
     */
    private int radius;

    public HifiImgTitleView(Context context) {
        this(context, null);
    }

    public HifiImgTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public HifiImgTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.hifi_music_list_title, this, true);
        ivCover = view.findViewById(R.id.iv_cover);
        tvTitle = view.findViewById(R.id.tv_title);
        tvArtist = view.findViewById(R.id.tv_artist);

        radius = getResources().getDimensionPixelSize(R.dimen.music_cover_radius);
    }

    @Override
    public void cellInited(BaseCell baseCell) {
        setOnClickListener(baseCell);
    }

    @Override
    public void postBindView(BaseCell baseCell) {
        tvTitle.setText(baseCell.optStringParam("mainTitle"));
        tvArtist.setText(baseCell.optStringParam("artist"));

        // The transform is applied before the image reaches ivCover, so the cover appears already
        // rounded.
        Picasso.get().load(baseCell.optStringParam("picUrl"))
                .transform(new RoundTransform(radius))
                .into(ivCover);
    }

    @Override
    public void postUnBindView(BaseCell baseCell) {

    }

}
