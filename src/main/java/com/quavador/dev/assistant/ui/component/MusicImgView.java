/*
 * Displays one song cover as a rounded image loaded from the cell's picUrl parameter, with clicks
 * routed to the cell. The load starts in postBindView, and any pending load is cancelled in
 * postUnBindView.
 */
package com.quavador.dev.assistant.ui.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.quavador.dev.assistant.R;
import com.squareup.picasso.Picasso;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

/**
 * 图文歌曲
 */
public class MusicImgView extends AppCompatImageView implements ITangramViewLifeCycle {

    public static final String TYPE = "music-img";
    /**
     * This field initializer runs after the ImageView super constructor returns, so resources are
     * already available; the value is in pixels.
     */
    private int radius = getResources().getDimensionPixelSize(R.dimen.music_cover_radius);

    public MusicImgView(Context context) {
        this(context, null);
    }

    public MusicImgView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MusicImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void cellInited(BaseCell cell) {
        setOnClickListener(cell);
    }

    @Override
    public void postBindView(BaseCell cell) {
        Picasso.get().load(cell.optStringParam("picUrl")).transform(new RoundTransform(radius)).into(this);
    }

    @Override
    public void postUnBindView(BaseCell cell) {
        // Cancelling stops a slow load for the previous cell from landing in this view after it
        // has been unbound.
        Picasso.get().cancelRequest(this);
    }
}
