/*
 * A Tangram cell view for a single song. Each bind reads the cell's imageUrl, artist and name
 * parameters, shows the cover, title and artist, and sets a new listener on the try button.
 * Pressing try builds a request from the artist and song name and passes it to
 * DiscoverTextClickHelper. A tap elsewhere on the card goes to the cell.
 */
package com.quavador.dev.assistant.ui.component.discover;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.ui.discover.DiscoverTextClickHelper;
import com.squareup.picasso.Picasso;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

public class MusicCard extends LinearLayout implements ITangramViewLifeCycle {
    public final static String TYPE = "DiscoverMusicCard";
    private TextView musicTitleTv;
    private TextView artistTv;
    private ImageView cover;
    private Button tryBtn;
    private TextView more;
    private final String TAG = "DiscoverMusicCard";

    public MusicCard(@NonNull Context context) {
        super(context);
        init();
    }

    public MusicCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MusicCard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_music_card, this, true);
        musicTitleTv = view.findViewById(R.id.music_title);
        artistTv = view.findViewById(R.id.artist);
        cover = view.findViewById(R.id.cover);
        tryBtn = view.findViewById(R.id.btn_try);
        more = view.findViewById(R.id.more);
    }

    @Override
    public void cellInited(BaseCell cell) {
        // The whole card uses the cell as its click listener. tryBtn has its own listener, so taps
        // on that button are handled there and not by the cell.
        setOnClickListener(cell);
    }

    @Override
    public void postBindView(BaseCell cell) {
        String imageUrl = cell.optStringParam("imageUrl");
        Log.d(TAG, "url" + imageUrl);
        // With an empty URL no load starts; any pending load is cancelled and the cover is cleared.
        if (!TextUtils.isEmpty(imageUrl)) {
            Picasso.get().load(imageUrl).into(cover);
        } else {
            Picasso.get().cancelRequest(cover);
            cover.setImageDrawable(null);
        }
        // These are final so the click listener below can capture them. Each bind installs a new
        // listener, so a tap always uses the values from the latest bind.
        final String artist = cell.optStringParam("artist");
        final String musicName = cell.optStringParam("name");
        musicTitleTv.setText(musicName);
        artistTv.setText(artist);

        tryBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                String musicText;
                // With an artist, the request is the fixed prefix, then the artist, a connector
                // and the song name. For example, artist A and song S give prefix + A + connector
                // + S. Without an artist, only the prefix and the song name are joined.
                if (!TextUtils.isEmpty(artist)) {
                    musicText = "我要听" + artist + "的" + musicName;
                } else {
                    musicText = "我要听" + musicName;
                }
                Log.d(TAG, "send txt : " + musicText);
                DiscoverTextClickHelper.get().clickText(musicText);
            }
        });
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }
}
