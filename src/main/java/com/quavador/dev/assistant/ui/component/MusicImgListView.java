/*
 * Renders a music card with a rounded cover image, a main title and up to three numbered song
 * rows, each coloured in two parts for song and singer. Constructors chain to the three-argument
 * form, which inflates item_music_img_list into this view, sets the card background and keeps the
 * child views and the cover radius. cellInited routes clicks to the cell, and postBindView fills
 * the views from the cell's parameters.
 */
package com.quavador.dev.assistant.ui.component;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 图文音乐列表
 */
public class MusicImgListView extends ConstraintLayout implements ITangramViewLifeCycle {

    public static String TYPE = "music-img-list";

    private ImageView ivCover;
    private TextView tvTitle;
    /**
     * Fixed number of song rows; postBindView never shows more entries than this.
     */
    private TextView[] tvSongs = new TextView[3];
    private static final int SONG_COLOR = Color.parseColor("#FF46464A");
    private static final int SINGER_COLOR = Color.parseColor("#FF8E8E92");

    /**
     * Cover corner radius in pixels, read once from the music_cover_radius dimension and passed to
     * each RoundTransform.
     */
    private int radius;

    public MusicImgListView(Context context) {
        this(context, null);
    }

    public MusicImgListView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MusicImgListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_music_img_list, this, true);
        setBackgroundResource(R.drawable.bg_music_img_list_card);
        ivCover = view.findViewById(R.id.iv_cover);
        tvTitle = view.findViewById(R.id.tv_title);
        tvSongs[0] = view.findViewById(R.id.tv_song_1);
        tvSongs[1] = view.findViewById(R.id.tv_song_2);
        tvSongs[2] = view.findViewById(R.id.tv_song_3);
        radius = getResources().getDimensionPixelSize(R.dimen.music_cover_radius);
    }

    @Override
    public void cellInited(BaseCell cell) {
        setOnClickListener(cell);
    }

    @Override
    public void postBindView(BaseCell cell) {
        Picasso.get().load(cell.optStringParam("picUrl")).transform(new RoundTransform(radius)).into(ivCover);
        tvTitle.setText(cell.optStringParam("mainTitle"));
        // The view can be bound again to another cell, so all rows are cleared first; otherwise a
        // cell with fewer songs would keep rows from the previous one.
        for (TextView tvSong : tvSongs) {
            tvSong.setText(null);
        }
        JSONArray content = cell.optJsonArrayParam("content");
        if (content != null) {
            // Example: five entries fill rows 1 to 3 and the rest are dropped; one entry fills row
            // 1, and rows 2 and 3 stay blank.
            int length = Math.min(content.length(), tvSongs.length);
            for (int i = 0; i < length; i++) {
                JSONObject object = content.optJSONObject(i);
                if (object != null) {
                    // Numbering follows the array index, so a null entry leaves its row blank
                    // without shifting the numbers of later rows.
                    final String song = (i + 1) + ". " + object.optString("song") + " - ";
                    final SpannableStringBuilder ssb = new SpannableStringBuilder();
                    ssb.append(song);
                    ssb.setSpan(new ForegroundColorSpan(SONG_COLOR), 0, song.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    String singer = object.optString("singer");
                    if (singer == null) singer = "";
                    ssb.append(singer);
                    // The singer span starts where the song span ends. For song text "1. Hello - "
                    // (11 chars) and singer "ABC", the song colour covers 0 to 11 and the singer
                    // colour covers 11 to 14.
                    ssb.setSpan(new ForegroundColorSpan(SINGER_COLOR), song.length(), song.length() + singer.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvSongs[i].setText(ssb);
                }
            }
        }
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }
}
