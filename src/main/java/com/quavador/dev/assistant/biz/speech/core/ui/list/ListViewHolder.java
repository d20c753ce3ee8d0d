/*
 * Shows a spoken list result as pages in a ViewPager, with a dot indicator and an optional source
 * name and icon, and reports page swipes and item taps back to the dialog through DdsClient. bind
 * sizes the pager to one page of rows and gives it a fresh view id. It then feeds the page count,
 * page size and data into MyAdapter, which slices the data into ItemListFragment pages that call
 * back onClicked. Messages are published only while the dialog runs and this holder shows the last
 * item.
 */
package com.quavador.dev.assistant.biz.speech.core.ui.list;

import ai.dui.sma.dds.DdsClient;

import android.content.res.Resources;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.biz.speech.core.ui.ItemViewHolder;
import com.quavador.dev.speech.model.ListWidget;
import com.quavador.dev.speech.model.SpeechWidget;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import me.relex.circleindicator.CircleIndicator;

public class ListViewHolder extends ItemViewHolder implements ViewPager.OnPageChangeListener,
        ItemListFragment.OnItemWidgetClickListener {

    private static final boolean DEBUG = false;
    private static final String TAG = "ListViewHolder";

    private boolean dlgRunning;
    private ViewPager viewPager;
    private TextView tvSource;
    private ImageView ivSourceIcon;
    private LinearLayout vgSource;
    private View dividerSource;
    private CircleIndicator circleIndicator;
    private MyAdapter adapter;

    /**
     * The 0-based page the dialog already knows. It is set from the widget in bind and updated
     * after each published swipe.
     */
    private int index;
    private boolean lastItem;

    public ListViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent);

        viewPager = findViewById(R.id.viewpager);
        viewPager.addOnPageChangeListener(this);
        circleIndicator = findViewById(R.id.indicator);

        vgSource = findViewById(R.id.source_info);
        dividerSource = findViewById(R.id.source_divider);
        tvSource = findViewById(R.id.tv_source_name);
        ivSourceIcon = findViewById(R.id.iv_source_icon);
    }

    @Override
    protected int getResLayout() {
        return R.layout.list_dialog_list_output;
    }

    @Override
    public void bind(SpeechWidget widget, boolean dlgRunning, boolean lastItem,
                     FragmentManager fm) {
        this.dlgRunning = dlgRunning;
        this.lastItem = lastItem;

        final ListWidget listWidget = (ListWidget) widget;

        // The widget's current index is 1-based: currIndex 2 becomes 1, the second pager page.
        index = listWidget.getCurrIndex() - 1;

        final String sourceName = listWidget.getSourceName();
        if (TextUtils.isEmpty(sourceName)) {
            vgSource.setVisibility(View.GONE);
            dividerSource.setVisibility(View.GONE);
        }
        else {
            vgSource.setVisibility(View.VISIBLE);
            dividerSource.setVisibility(View.VISIBLE);
            tvSource.setText(sourceName);
            Picasso.get().load(listWidget.getSourceIcon()).into(ivSourceIcon);
        }

        viewPager.setId(generateViewId());

        final ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        final Resources res = viewPager.getResources();
        final int height = res.getDimensionPixelSize(R.dimen.item_list_height);
        // The pager is made tall enough for a full page: with countPerPage 4 it is four
        // item_list_height rows high.
        layoutParams.height = height * listWidget.getCountPerPage();
        viewPager.setLayoutParams(layoutParams);

        // The adapter is created once per holder and reused across binds; set replaces its data
        // and refreshes the pages.
        if (adapter == null) {
            adapter = new MyAdapter(fm, this);
            viewPager.setAdapter(adapter);
        }
        adapter.set(listWidget.getPageCount(), listWidget.getCountPerPage(), listWidget.getData());
        circleIndicator.setViewPager(viewPager);

        if (listWidget.getPageCount() > 1) {
            circleIndicator.setVisibility(View.VISIBLE);
        }
        else {
            circleIndicator.setVisibility(View.GONE);
        }
        // index was set before this call, so the selection it causes has position == index and
        // onPageSelected publishes nothing.
        viewPager.setCurrentItem(index, false);
    }

    /**
     * 每个 list widget bind 的时候必须为 viewPager 设置新的 id。
     */
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

    /**
     * Hands out ids from a shared counter through a compare-and-set loop, so two callers racing on
     * the same value cannot both return it. Past 0x00FFFFFF the counter restarts at 1: the call
     * that returns 0x00FFFFFF stores 1 for the next caller.
     */
    public static int generateViewId() {
        for (; ; ) {
            final int result = sNextGeneratedId.get();
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) {
                newValue = 1;
            }
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // 这里的position会受 setCurrentItem 的影响，包括recycle时 onBind 中的 setCurrentItem。
        // 所以，这个position有可能是不正确的 -- 布局重用导致的
        if (dlgRunning && lastItem && position != index) {
            // Page numbers sent to the dialog are 1-based: swiping to position 2 publishes
            // {"pageNumber":3}. Updating index afterwards stops a repeated selection of the same
            // page from publishing again.
            final String arg0 = "{\"pageNumber\":" + (position + 1) + "}";
            DdsClient.get().publishSticky("list.page.switch", arg0);
            index = position;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onClicked(int pageIndex, int index) {
        if (dlgRunning && lastItem) {
            // Publishes the 1-based row within the page, so the third row gives {"index":3};
            // pageIndex is not part of the message.
            final String arg0 = "{\"index\":" + (index + 1) + "}";
            DdsClient.get().publishSticky("list.item.select", arg0);
        }
    }

    public static class MyAdapter extends FragmentStatePagerAdapter {

        private ItemListFragment.OnItemWidgetClickListener listener;
        private int pageCount;
        private int itemCount;
        private List<ListWidget.ItemWidget> items;

        MyAdapter(FragmentManager fm, ItemListFragment.OnItemWidgetClickListener listener) {
            super(fm);
            this.listener = listener;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged,
            // so set() shows the new data instead of cached fragments.
            return POSITION_NONE;
        }

        public void set(int pages, int countPerPage, List<ListWidget.ItemWidget> data) {
            pageCount = pages;
            itemCount = countPerPage;
            items = data;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public Fragment getItem(int position) {
            ArrayList<ListWidget.ItemWidget> curentPageData = new ArrayList<>();
            // The page at position covers items [position*itemCount, (position+1)*itemCount), cut
            // at the list end. With 7 items and 3 per page, page 2 gets only item 6, and pages
            // beyond the data get an empty list. items must be given through set before any page
            // is built.
            int start = position * itemCount;
            int end = (position + 1) * itemCount;
            int length;

            length = items.size();
            for (; start < end; start++) {
                if (start < length) {
                    curentPageData.add(items.get(start));
                }
                else {
                    break;
                }

            }

            final ItemListFragment fragment =
                    ItemListFragment.newInstance(position, curentPageData);
            fragment.setListener(listener);
            return fragment;
        }

    }
}
