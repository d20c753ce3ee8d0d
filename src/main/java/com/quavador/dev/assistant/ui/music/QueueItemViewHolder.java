/*
 * Shows one queue row: the title, a smaller " - singer" suffix in the normal color, and a playing
 * icon. The playing state also switches the title's text color. A click on the row is reported as
 * the holder's current adapter position through OnItemClickListener.
 */
package com.quavador.dev.assistant.ui.music;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quavador.dev.assistant.R;
import com.quavador.dev.core.common.ALog;
import com.quavador.dev.core.common.DpUtils;

public class QueueItemViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {
    private static final String TAG = "QueueItemViewHolder";

    private View root;
    private TextView tvTitle;
    private ImageView ivPlaying;
    private OnItemClickListener clickListener;

    public QueueItemViewHolder(@NonNull View root, OnItemClickListener clickListener) {
        super(root);

        this.root = root;
        tvTitle = this.root.findViewById(R.id.tv_title);
        ivPlaying = this.root.findViewById(R.id.iv_playing);
        // The playing icon is tinted once, here, with the selected color. bind only changes its
        // visibility.
        ivPlaying.setColorFilter(ivPlaying.getContext().getResources().getColor(R.color.color_selected));
        this.root.setOnClickListener(this);
        this.clickListener = clickListener;
    }

    public void bind(CharSequence title, CharSequence singer, boolean playing) {
        // setText replaces the previous content, so the append below does not pile up suffixes
        // when a recycled holder is bound again.
        tvTitle.setText(title);

        // Both spans cover the whole string, " - " included, so the separator gets the same 12sp
        // size and normal color as the singer.
        SpannableString spannableString = new SpannableString(" - " + singer);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(tvTitle.getContext(), R.color.color_normal));
        spannableString.setSpan(colorSpan, 0, spannableString.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DpUtils.sp2px(tvTitle.getContext(), 12));
        spannableString.setSpan(sizeSpan, 0, spannableString.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvTitle.append(spannableString);

        // The span's color overrides setTextColor inside the suffix. As a result, the selected
        // color set for a playing row shows only on the title part.
        if (playing) {
            ivPlaying.setVisibility(View.VISIBLE);
            tvTitle.setTextColor(ContextCompat.getColor(tvTitle.getContext(), R.color.color_selected));
        } else {
            // INVISIBLE rather than GONE keeps the icon's layout space whether or not the row is
            // playing.
            ivPlaying.setVisibility(View.INVISIBLE);
            tvTitle.setTextColor(ContextCompat.getColor(tvTitle.getContext(), R.color.color_text_h1));
        }
    }

    @Override
    public void onClick(View v) {
        // The position is negative (RecyclerView.NO_POSITION) when the holder is no longer tied to
        // an adapter item, for example during removal. Such clicks are logged and dropped.
        final int position = getAdapterPosition();
        if (position < 0) {
            ALog.e(TAG, "Get adapter position error, " + position);
            return;
        }
        if (clickListener != null) {
            clickListener.onItemClick(getAdapterPosition());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
