/*
 * Supplies the rows of one list page to a ListView; each row shows a 1-based number, a title, an
 * optional subtitle and a label. Row views are reused through a ViewHolder kept in the view's tag,
 * so findViewById runs only when a row is first inflated.
 */
package ai.dui.xiaoting.ui.du4w.ui.widget.list;

import ai.dui.xiaoting.ui.du4w.R;
import ai.dui.xiaoting.ui.du4w.export.model.ListWidget;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class ItemListAdapter extends BaseAdapter {

    private final List<ListWidget.ItemWidget> mValues;

    public ItemListAdapter(List<ListWidget.ItemWidget> items) {
        mValues = items;
    }

    @Override
    public int getCount() {
        // A null list, such as arguments that carried none, counts as empty.
        return mValues == null ? 0 : mValues.size();
    }

    @Override
    public ListWidget.ItemWidget getItem(int position) {
        return mValues.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.du4w_item_dialog_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Numbering restarts on each page because position counts within the page: the first row
        // of any page shows 1.
        holder.numberView.setText(String.valueOf(position + 1));
        holder.position = position;

        ListWidget.ItemWidget item = getItem(position);
        holder.tableView.setText(item.getTitle());
        String subTitle = item.getSubTitle();
        // Visibility is set both ways because a reused row may have had its subtitle hidden
        // earlier.
        if (TextUtils.isEmpty(subTitle)) {
            holder.subView.setVisibility(View.GONE);
        } else {
            holder.subView.setVisibility(View.VISIBLE);
            holder.subView.setText(subTitle);
        }
        holder.labelView.setText(item.getLabel());
        return convertView;
    }
}
