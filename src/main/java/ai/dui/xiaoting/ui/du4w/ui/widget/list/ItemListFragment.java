/*
 * Shows one page of list items in a ListView and reports row clicks to a listener as (page index,
 * row position). newInstance stores the page number and its items in the argument bundle, onCreate
 * reads them back, and onCreateView attaches an ItemListAdapter. The listener is not part of the
 * arguments, so the caller sets it after newInstance. A fragment recreated from its arguments
 * without that call ignores clicks.
 */
package ai.dui.xiaoting.ui.du4w.ui.widget.list;

import ai.dui.xiaoting.ui.du4w.R;
import ai.dui.xiaoting.ui.du4w.export.model.ListWidget;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class ItemListFragment extends Fragment implements AdapterView.OnItemClickListener {

    private static final boolean DEBUG = false;
    private static final String TAG = "ItemListFragment";

    private int pageIndex = 0;
    private static final String ARG_PAGE_INDEX = "page-index";
    private static final String ARG_ITEMS = "items";

    private List<ListWidget.ItemWidget> items;
    private OnItemWidgetClickListener listener;

    public ItemListFragment() {
    }

    /**
     * The items travel as Parcelables in the bundle, so the page keeps its data when the system
     * recreates the fragment.
     */
    public static ItemListFragment newInstance(int page, ArrayList<ListWidget.ItemWidget> items) {
        ItemListFragment fragment = new ItemListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE_INDEX, page);
        args.putParcelableArrayList(ARG_ITEMS, items);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            pageIndex = getArguments().getInt(ARG_PAGE_INDEX);
            items = getArguments().getParcelableArrayList(ARG_ITEMS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.du4w_page_dialog_list, container, false);
        // Set the adapter
        if (view instanceof ListView) {
            ListView listView = (ListView) view;
            listView.setOnItemClickListener(this);
            listView.setAdapter(new ItemListAdapter(items));
        }
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener != null) {
            // position counts rows within this page from 0; turning it into a list-wide index is
            // left to the listener.
            listener.onClicked(pageIndex, position);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void setListener(OnItemWidgetClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemWidgetClickListener {
        void onClicked(int pageIndex, int position);
    }
}
