/*
 * Shows a list of SelectedItem rows with at most one marked as chosen, tracked as a position in
 * mSelectedItem. SelectedViewHolder reports a click by adapter position through onClicked.
 * onClicked stores that position, redraws every row and hands the item to the
 * ItemSelectedListener. setList and reset replace or empty the items, and setSelectedIndex sets
 * the mark from outside. hasSelection checks the stored position against the current list size.
 */
package com.quavador.dev.assistant.ui.ear.commen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavador.dev.assistant.R;

import java.util.ArrayList;
import java.util.List;

public class SelectedListAdapter extends RecyclerView.Adapter<SelectedViewHolder> implements SelectedViewHolder.OnViewClickedListener {
	/**
	 * Marks that nothing is selected; hasSelection rejects it like any other negative index.
	 */
	private final static int ITEM_NULL = -1;
	private final List<SelectedItem> listItems = new ArrayList<>();
	private final ItemSelectedListener mListener;
	/**
	 * Holds a row position, not an item, so it is not adjusted when setList changes the contents.
	 */
	private int mSelectedItem = ITEM_NULL;
	
	public interface ItemSelectedListener {
		void onItemSelected(SelectedItem item);
	}
	
	public SelectedListAdapter(ItemSelectedListener listener) {
		mListener = listener;
	}
	
	@NonNull
	@Override
	public SelectedViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
		LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
		View itemView = inflater.inflate(R.layout.list_ear_selected_list_item, viewGroup, false);
		return new SelectedViewHolder(itemView, this);
	}
	
	@Override
	public void onBindViewHolder(@NonNull SelectedViewHolder holder, int pos) {
		SelectedItem item = listItems.get(pos);
		// Only the row whose position equals the stored index shows the check icon; an index
		// outside the list marks no row.
		boolean isSelected = mSelectedItem == pos;
		// Hides the divider under the final row only, e.g. pos 2 when there are 3 items.
		boolean isLastItem = (pos == listItems.size() - 1);
		holder.bind(item.getTitle(), item.getSubTitle(), isSelected, isLastItem);
	}
	
	@Override
	public int getItemCount() {
		return listItems.size();
	}
	
	@Override
	public void onClicked(int position) {
		// NO_POSITION arrives when the clicked holder is no longer tied to a row, so there is no
		// item to select.
		if (position == RecyclerView.NO_POSITION) {
			return;
		}
		mSelectedItem = position;
		// A full refresh redraws both the previously checked row and the new one.
		notifyDataSetChanged();
		
		if (mListener != null) {
			mListener.onItemSelected(listItems.get(position));
		}
	}
	
	/**
	 * Also clears the selection, so hasSelection returns false until a new click or
	 * setSelectedIndex.
	 */
	public void reset() {
		listItems.clear();
		mSelectedItem = ITEM_NULL;
		notifyDataSetChanged();
	}
	
	/**
	 * True only for an index inside the current list, e.g. index 2 with 3 items, but not index 3
	 * or ITEM_NULL.
	 */
	public boolean hasSelection() {
		if (mSelectedItem >= 0 && mSelectedItem < listItems.size())
			return true;
		return false;
	}
	
	public void setList(List<? extends SelectedItem> list) {
		listItems.clear();
		listItems.addAll(list);
		notifyDataSetChanged();
	}
	
	/**
	 * No range check here; an out-of-range value simply highlights nothing and fails hasSelection.
	 */
	public void setSelectedIndex(int selectedIndex) {
		mSelectedItem = selectedIndex;
		notifyDataSetChanged();
	}
}
