/*
 * Binds one grid cell: it loads the picture with Picasso, sets name and category, styles the cell
 * by state and reports taps as adapter positions. State 1 shows the new badge with enabled text,
 * and state 2 shows the developing badge with grayed text. Any other value hides the badge. The
 * whole item view is the click target.
 */
package com.quavador.dev.assistant.ui.ear;

import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavador.dev.assistant.R;
import com.squareup.picasso.Picasso;

public class EarSelectItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Text colors for selectable and grayed-out cells, parsed once for every holder.
     */
    private static final int colorEnable = Color.parseColor("#141727");

    private static final int colorDisable = Color.parseColor("#B5B5B5");

    private ImageView ivState;
    private ImageView ivEar;

    private TextView tvName;
    private TextView tvType;

    private OnItemClickedListener listener;

    public EarSelectItemViewHolder(@NonNull View itemView, OnItemClickedListener listener) {
        super(itemView);

        ivState = itemView.findViewById(R.id.iv_state);
        ivEar = itemView.findViewById(R.id.iv_ear);

        tvName = itemView.findViewById(R.id.tv_name);
        tvType = itemView.findViewById(R.id.tv_type);
        
        this.listener = listener;

        itemView.setOnClickListener(this);
    }

    public void bind(String name, String category, Uri picture, int earState) {
        Picasso.get().load(picture).into(ivEar);

        tvName.setText(name);
        tvType.setText(category);

        // Visibility is reset on every bind because a recycled holder may still be GONE from an
        // earlier item; each branch also sets both text colors for the same reason.
        ivState.setVisibility(View.VISIBLE);
        if (1 == earState) {
            ivState.setImageResource(R.drawable.ico_new);

            tvName.setTextColor(colorEnable);
            tvType.setTextColor(colorEnable);
        }
        else if (2 == earState) {
            ivState.setImageResource(R.drawable.ico_developing);

            tvName.setTextColor(colorDisable);
            tvType.setTextColor(colorDisable);
        }
        else {
            ivState.setVisibility(View.GONE);

            tvName.setTextColor(colorEnable);
            tvType.setTextColor(colorEnable);
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The position may be NO_POSITION; the adapter drops negative values.
            listener.onClicked(getAdapterPosition());
        }
    }

    protected interface OnItemClickedListener {
        void onClicked(int position);
    }
    
}
