/*
 * Holds one skill-introduction row. It caches the icon and two text views, fills them through
 * bind, and reports taps as an adapter position. The whole item view is the tap target, and the
 * position goes to the listener passed in, which in this package is IntroViewAdapter.
 */
package com.quavador.dev.assistant.ui.profile.dialog;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavador.dev.assistant.R;
import com.squareup.picasso.Picasso;

public class IntroViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private ImageView ivIcon;
    private TextView tvTitle;
    private TextView tvSub;
    private OnItemClickedListener listener;

    public IntroViewHolder(@NonNull View itemView, OnItemClickedListener listener) {
        super(itemView);
        this.listener = listener;
        itemView.setOnClickListener(this);
        this.ivIcon = itemView.findViewById(R.id.iv_icon);
        this.tvTitle = itemView.findViewById(R.id.tv_title);
        this.tvSub = itemView.findViewById(R.id.tv_subtitle);
    }

    void bind(Uri uri, String title ,String subTitle) {
        // Picasso loads the icon asynchronously into the image view, so the text can be set before
        // the image appears.
        Picasso.get().load(uri).into(ivIcon);
        tvTitle.setText(title);
        tvSub.setText(subTitle);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // getAdapterPosition can return RecyclerView.NO_POSITION, and the listener has to
            // check for it.
            listener.onClicked(getAdapterPosition());
        }
    }

    interface OnItemClickedListener {
        void onClicked(int position);
    }
}
