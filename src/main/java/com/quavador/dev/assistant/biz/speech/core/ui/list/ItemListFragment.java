/*
 * Shows one page of list items in a ListView and reports row taps together with its page number.
 * newInstance packs the page index and the page's items into the arguments, and onCreate reads
 * them back. onCreateView then hands the items to ItemListAdapter and registers the fragment as
 * the click listener. A tap reaches the listener set through setListener as the page index plus
 * the row position within the page.
 */
package com.quavador.dev.assistant.biz.speech.core.ui.list;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quavador.dev.assistant.R;
import com.quavador.dev.speech.model.ListWidget;

import java.util.ArrayList;
import java.util.List;

public class ItemListFragment extends Fragment implements AdapterView.OnItemClickListener {

    private static final boolean DEBUG = false;
    private static final String TAG = "ItemListFragment";

    private static final String ARG_PAGE_INDEX = "page-index"; // int
    /**
     * The items are stored as a parcelable list so they survive when the fragment is recreated
     * from its arguments.
     */
    private static final String ARG_ITEMS = "items"; // ListWidget.ItemWidget

    private int pageIndex;
    private List<ListWidget.ItemWidget> items;

    /**
     * The listener is held only in this field, not in the arguments. A fragment recreated by the
     * system has no listener and ignores taps until setListener is called again.
     */
    private OnItemWidgetClickListener listener;

    public interface OnItemWidgetClickListener {

        /**
         * @param pageIndex 页
         * @param index 在页中的序号
         */
        void onClicked(int pageIndex, int index);
    }

    public ItemListFragment() {
        this.pageIndex = 0;
    }

    /**
     * @return A new instance of fragment ItemListFragment.
     */
    public static ItemListFragment newInstance(int pageIndex, ArrayList<ListWidget.ItemWidget> items) {
        ItemListFragment fragment = new ItemListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE_INDEX, pageIndex);
        args.putParcelableArrayList(ARG_ITEMS, items);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pageIndex = getArguments().getInt(ARG_PAGE_INDEX);
            // items stays null when there are no arguments; ItemListAdapter treats that as an
            // empty list.
            items = getArguments().getParcelableArrayList(ARG_ITEMS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_list, container, false);

        // 有可能是 ListView
        if (view instanceof ListView) {
            final ListView lv = (ListView) view;
            lv.setOnItemClickListener(this);
            lv.setAdapter(new ItemListAdapter(items));
        }

        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener != null) {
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
}
