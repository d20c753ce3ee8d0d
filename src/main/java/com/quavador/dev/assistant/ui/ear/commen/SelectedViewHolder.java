/*
 * Caches one row's title, subtitle, check icon and divider views, and sets them from the values
 * the adapter passes to bind. A tap on the whole row is passed to the OnViewClickedListener as the
 * holder's current adapter position.
 */
package com.quavador.dev.assistant.ui.ear.commen;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavador.dev.assistant.R;

public class SelectedViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
	private TextView tvTitle;
	private TextView tvSub;
	private ImageView ivIcon;
	private View divider;
	private OnViewClickedListener listener;
	/**
	 * Implemented by SelectedListAdapter, which turns the position into a selection.
	 */
	interface OnViewClickedListener {
		void onClicked(int position);
	}
	
	public SelectedViewHolder(@NonNull View itemView, OnViewClickedListener listener) {
		super(itemView);
		tvTitle = itemView.findViewById(R.id.tv_title);
		tvSub = itemView.findViewById(R.id.tv_subtitle);
		ivIcon = itemView.findViewById(R.id.iv_checked);
		divider = itemView.findViewById(R.id.divider);
		this.listener = listener;
		// The whole row view is the click target, not just the text.
		itemView.setOnClickListener(this);
	}
	
	void bind(String title, String subTitle, boolean isSelected, boolean isLast) {
		tvTitle.setText(title);
		tvSub.setText(subTitle);
		// GONE rather than INVISIBLE, so an unselected row takes no space for the icon.
		if (isSelected) {
			ivIcon.setVisibility(View.VISIBLE);
		} else {
			ivIcon.setVisibility(View.GONE);
		}
		
		// The last row has no divider beneath it.
		if (isLast) {
			divider.setVisibility(View.GONE);
		} else
			divider.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		if (listener != null)
			listener.onClicked(getAdapterPosition());
	}
}
