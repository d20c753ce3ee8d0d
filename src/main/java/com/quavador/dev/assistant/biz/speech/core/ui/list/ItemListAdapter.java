/*
 * Binds one page of list items to rows of a ListView. It inflates fragment_item and keeps the
 * row's four TextViews in a ViewHolder stored as the row's tag, so a recycled row skips
 * findViewById. Each row shows a 1-based number, the title, an optional subtitle and a label.
 */
package com.quavador.dev.assistant.biz.speech.core.ui.list;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavador.dev.assistant.R;
import com.quavador.dev.speech.model.ListWidget;

import java.util.List;

public class ItemListAdapter extends BaseAdapter {

    private final List<ListWidget.ItemWidget> mValues;

    public ItemListAdapter(List<ListWidget.ItemWidget> items) {
        mValues = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view never asks getItem or getView for a row
        // and the null is never read.
        return mValues == null ? 0 : mValues.size();
    }

    @Override
    public ListWidget.ItemWidget getItem(int position) {
        return mValues.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Numbers are 1-based within this page: position 0 shows "1". Every field is written on
        // each call because a recycled row still holds the previous item's text.
        holder.numberView.setText(String.valueOf(position + 1));
        holder.position = position;
        final ListWidget.ItemWidget item = getItem(position);

        holder.tableView.setText(item.getTitle());
        final String subTitle = item.getSubTitle();
        // An empty or null subtitle is hidden with GONE so the row collapses. The else branch must
        // set VISIBLE again because a recycled row may have been hidden.
        if (TextUtils.isEmpty(subTitle)) {
            holder.subView.setVisibility(View.GONE);
        } else {
            holder.subView.setVisibility(View.VISIBLE);
            holder.subView.setText(subTitle);
        }
        holder.labelView.setText(item.getLabel());

        return convertView;
    }

    class ViewHolder {

        public final TextView numberView;
        public final TextView labelView;
        public final TextView tableView;
        public final TextView subView;
        public int position;

        public ViewHolder(View view) {
            numberView = view.findViewById(R.id.tvNum);
            labelView = view.findViewById(R.id.extra);
            tableView = view.findViewById(R.id.title);
            subView = view.findViewById(R.id.subtitle);
        }
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0; clicks are handled by position.
        return 0;
    }
}
