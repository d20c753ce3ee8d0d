/*
 * Feeds a list of EarSelectItem entries into a RecyclerView of grid cells and turns cell clicks
 * back into items. setEarSelect replaces the whole list and refreshes every cell. Each holder gets
 * this adapter as its click listener. The adapter maps the clicked position back to an item and
 * passes it to the OnEarSelectClickedListener given at construction.
 */
package com.quavador.dev.assistant.ui.ear;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.repo.entry.EarSelectItem;

import java.util.ArrayList;
import java.util.List;

public class EarSelectAdapter extends RecyclerView.Adapter<EarSelectItemViewHolder> implements
        EarSelectItemViewHolder.OnItemClickedListener{

    
    private List<EarSelectItem> items = new ArrayList<>();
    
    private OnEarSelectClickedListener listener;
    
    EarSelectAdapter(OnEarSelectClickedListener listener) {
        this.listener = listener;
    }
    
    /**
     * The entries are copied into items, so later changes to the caller's list are not seen; a
     * null list leaves the adapter empty.
     */
    public void setEarSelect(List<EarSelectItem> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        
        notifyDataSetChanged();
    }
    
    @NonNull
    @Override
    public EarSelectItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        
        Context context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.grid_ear_select_item, null);
        
        return new EarSelectItemViewHolder(itemView, this);
    }

    @Override
    public void onBindViewHolder(@NonNull EarSelectItemViewHolder holder, int position) {
        EarSelectItem earSelect = items.get(position);

        // The picture string is parsed into a Uri for Picasso, and the state picks the badge and
        // text colors in the holder.
        holder.bind(earSelect.getName(), earSelect.getCategory(), Uri.parse(earSelect.getPicture()), earSelect.getState());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClicked(int position) {
        // Negative positions, such as NO_POSITION (-1) while the holder has no bound position, are
        // dropped.
        if (listener != null && position >= 0) {
            listener.onClicked(items.get(position));
        }
    }
    
    protected interface OnEarSelectClickedListener{
        void onClicked(EarSelectItem item);
    }
}
