/*
 * Holds one skill row's icon, title and subtitle views, looked up once in the constructor and
 * filled in by bind. The whole row is clickable, and a click reports the holder's current adapter
 * position to the listener, which is the IntroViewAdapter that created it.
 */
package com.quavador.dev.assistant.ui.settings.dialog;

import android.net.Uri;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavador.dev.assistant.R;
import com.squareup.picasso.Picasso;

public class IntroViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    interface OnItemClickedListener {
        void onClicked(int index);
    }

    private ImageView ivIcon;
    private TextView tvTitle;
    private TextView tvSub;
    private OnItemClickedListener listener;

    public IntroViewHolder(@NonNull View itemView,
                           OnItemClickedListener listener) {
        super(itemView);
        this.listener = listener;
        itemView.setOnClickListener(this);
        ivIcon = itemView.findViewById(R.id.iv_icon);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvSub = itemView.findViewById(R.id.tv_subtitle);
    }

    void bind(Uri icon, String title, String subTitle) {
        // Picasso loads the image asynchronously into ivIcon; the Uri, possibly null, is passed on
        // as given.
        Picasso.get().load(icon).into(ivIcon);
        tvTitle.setText(title);
        tvSub.setText(subTitle);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // getAdapterPosition can be -1 when the holder has no current position; the adapter
            // ignores negative values.
            listener.onClicked(getAdapterPosition());
        }
    }
}
