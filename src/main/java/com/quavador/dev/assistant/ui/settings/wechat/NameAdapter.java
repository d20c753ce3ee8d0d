/*
 * Shows a list of name strings with one row per entry, each inflated from the same layout and
 * filled from the list at its position. reset swaps in a new list and redraws every row; until
 * reset is first called, the adapter reports no items.
 */
package com.quavador.dev.assistant.ui.settings.wechat;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavador.dev.assistant.R;

import java.util.List;

public class NameAdapter extends RecyclerView.Adapter<NameAdapter.NameViewHolder> {

    private List<String> names;

    public void reset(List<String> names) {
        // The list is stored by reference, so later changes to it appear only after another notify
        // call.
        this.names = names;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public NameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NameViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_wechat_white_name, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NameViewHolder holder, int position) {
        String name = names.get(position);
        holder.tvName.setText(name);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView never asks to bind a position before reset
        // has supplied a list.
        return names == null ? 0 : names.size();
    }

    protected static class NameViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        public NameViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
