/*
 * Tangram header cell showing a title and an icon. The cell is the click listener for the whole
 * view. On each bind the "title" parameter fills the text and the "url" parameter chooses the
 * image.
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
import com.quavador.dev.assistant.ui.component.CircleTransform;
import com.squareup.picasso.Picasso;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

public class HifiHeadView extends LinearLayout implements ITangramViewLifeCycle {
    private static final String TAG = "HifiHeadView";
    public static final String TYPE = "hifi-head";

    private TextView tvTitle;
    private ImageView imageView;

    public HifiHeadView(Context context) {
        this(context, null);
    }

    public HifiHeadView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public HifiHeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called from the three-argument constructor, which the other two reach with null attrs and
     * -1, so every construction path finds the title and image views before any lifecycle method
     * can run.
     */
    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.hifi_head_layout, this, true);
        tvTitle = view.findViewById(R.id.head_title);
        imageView = view.findViewById(R.id.head_image_view);
    }

    @Override
    public void cellInited(BaseCell baseCell) {
        setOnClickListener(baseCell);
    }

    @Override
    public void postBindView(BaseCell baseCell) {
        tvTitle.setText(baseCell.optStringParam("title"));
        // Four fixed words select bundled icons: "playlist", "category", "singer" and "favorite".
        // For example, "singer" shows ico_singer with no network load. Any other value is treated
        // as an image address, loaded by Picasso and passed through CircleTransform.
        String url = baseCell.optStringParam("url");
        if (url.equals("playlist")) {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.ico_playlist));
        } else if (url.equals("category")) {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.ico_categories));
        } else if (url.equals("singer")) {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.ico_singer));
        } else if (url.equals("favorite")) {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.ico_favorite));
        } else {
            Picasso.get().load(url).transform(new CircleTransform()).into(imageView);
        }
    }

    @Override
    public void postUnBindView(BaseCell baseCell) {

    }
}
