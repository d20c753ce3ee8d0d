/*
 * A Tangram cell view for a discover banner. It inflates a layout holding one image and passes
 * taps on the whole card to the bound cell. On each bind it loads the cell's "imageUrl" parameter
 * into that image with Picasso.
 */
package com.quavador.dev.assistant.ui.component.discover;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.quavador.dev.assistant.R;
import com.squareup.picasso.Picasso;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

public class BannerCard extends LinearLayout implements ITangramViewLifeCycle {
    public final static String TYPE = "discoverBanner";
    private static final String TAG = "DiscoverBanner";
    private ImageView imageView;

    public BannerCard(Context context) {
        super(context);
        init();
    }

    public BannerCard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BannerCard(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        // Inflating with attachToRoot set to true makes the returned view this card itself, so
        // findViewById searches the newly inflated children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.discover_banner, this, true);
        imageView = view.findViewById(R.id.image);
    }

    @Override
    public void cellInited(BaseCell cell) {
        // The cell itself is the click listener, so a tap anywhere on the card is handed to the
        // cell.
        setOnClickListener(cell);
    }

    @Override
    public void postBindView(BaseCell cell) {
        String imageUrl = cell.optStringParam("imageUrl");
        // This runs on every bind, so a recycled card swaps the previous cell's image for the one
        // at this cell's URL.
        Picasso.get().load(imageUrl).into(imageView);
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }
}
