/*
 * Renders a paged list card: a ViewPager whose pages are ItemListFragments, a dot indicator, and
 * an optional source line. bind converts the widget's 1-based current page to a 0-based index,
 * sizes the pager to one page of rows, refills the adapter and jumps to that page. Page swipes and
 * row taps are published to SkillClient as 1-based numbers while isListActive holds. index
 * remembers the last page reported or jumped to, so the jump made in bind is not published.
 */
package ai.dui.xiaoting.ui.du4w.ui.widget.list;

import ai.dui.xiaoting.pbsv.skillbus.export.SkillClient;
import ai.dui.xiaoting.ui.du4w.R;
import ai.dui.xiaoting.ui.du4w.export.model.BaseWidget;
import ai.dui.xiaoting.ui.du4w.export.model.ListWidget;
import ai.dui.xiaoting.ui.du4w.ui.widget.BaseViewHolder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import me.relex.circleindicator.CircleIndicator;

public class ListViewHolder extends BaseViewHolder implements ViewPager.OnPageChangeListener,
        ItemListFragment.OnItemWidgetClickListener {
    private static final String TAG = "ListViewHolder";

    private static final boolean DEBUG = false;

    private ViewPager viewPager;
    private MyAdapter adapter;
    /**
     * 0-based page that onPageSelected compares against.
     */
    private int index;
    private CircleIndicator circleIndicator;
    private LinearLayout vgSource;
    private View dividerSource;
    private TextView tvSource;
    private ImageView ivSourceIcon;

    public ListViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.addOnPageChangeListener(this);
        circleIndicator = (CircleIndicator) findViewById(R.id.indicator);
        vgSource = (LinearLayout) findViewById(R.id.source_info);
        dividerSource = findViewById(R.id.source_divider);
        tvSource = (TextView) findViewById(R.id.tv_source_name);
        ivSourceIcon = (ImageView) findViewById(R.id.iv_source_icon);
    }

    @Override
    protected int getResLayout() {
        return R.layout.du4w_widget_dialog_list;
    }

    @Override
    public void bind(BaseWidget baseWidget, FragmentManager fragmentManager) {
        ListWidget widget = (ListWidget) baseWidget;
        // For example, currIndex 2 selects page 1.
        this.index = widget.getCurrIndex() - 1;
        if (TextUtils.isEmpty(widget.getSourceName())) {
            vgSource.setVisibility(View.GONE);
            dividerSource.setVisibility(View.GONE);
        } else {
            vgSource.setVisibility(View.VISIBLE);
            dividerSource.setVisibility(View.VISIBLE);
            tvSource.setText(widget.getSourceName());
            // Picasso loads the icon asynchronously into the view.
            Picasso.get().load(widget.getSourceIcon()).into(ivSourceIcon);
        }
        // FragmentStatePagerAdapter adds page fragments to the container by its id. Each bind
        // therefore gives the pager a new id, so pagers in different cards that share one
        // FragmentManager do not share a container id.
        viewPager.setId(generateViewId());
        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        // One row height times rows per page; for example, 4 rows per page makes the pager four
        // row heights tall.
        layoutParams.height = viewPager.getResources().getDimensionPixelSize(R.dimen.du4w_item_height)
                * widget.getCountPerPage();
        viewPager.setLayoutParams(layoutParams);

        // The adapter and its listener are created once per holder; later binds only replace its
        // data.
        if (adapter == null) {
            adapter = new MyAdapter(fragmentManager, this);
            viewPager.setAdapter(adapter);
        }
        adapter.set(widget.getPageCount(), widget.getCountPerPage(), widget.getData());
        // Runs after the adapter data is set, so the dots match the new page count.
        circleIndicator.setViewPager(viewPager);
        if (widget.getPageCount() > 1) {
            circleIndicator.setVisibility(View.VISIBLE);
        } else {
            circleIndicator.setVisibility(View.GONE);
        }
        viewPager.setCurrentItem(index, false);
    }

    /**
     * Generate a value suitable for use in {@link View#setId(int)}.
     * This value will not collide with ID values generated at build time by aapt for R.id.
     *
     * @return a generated ID value
     */
    public static int generateViewId() {
        // Retries the compare-and-set until no other thread has changed the counter in between. It
        // returns the value before the increment, so ids start at 1; after 0xffffff is handed out,
        // the counter wraps back to 1.
        int view;
        int next;
        do {
            view = sNextGeneratedId.get();
            next = view + 1;
            if (next > 0xffffff) {
                next = 1;
            }
        } while (!sNextGeneratedId.compareAndSet(view, next));
        return view;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Nothing is published for the page last reported, including the setCurrentItem jump
        // done in bind.
        if (isListActive() && position != index) {
            SkillClient.get().publish(
                    "list.page.switch",
                    "{\"pageNumber\":" + (position + 1) + "}");
            index = position;
        }
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void onClicked(int pageIndex, int position) {
        // position counts within the current page, so the second row on any page publishes index
        // 2.
        if (isListActive()) {
            SkillClient.get().publish(
                    "list.item.select",
                    "{\"index\":" + (position + 1) + "}");
        }
    }


    public static class MyAdapter extends FragmentStatePagerAdapter {

        private int pageCount;
        private int itemCount;
        private List<ListWidget.ItemWidget> items;

        private ItemListFragment.OnItemWidgetClickListener listener;

        MyAdapter(FragmentManager fm, ItemListFragment.OnItemWidgetClickListener listener) {
            super(fm);
            this.listener = listener;
        }

        /**
         * With the POSITION_NONE policy below, this notification rebuilds every page fragment from
         * the new data.
         */
        public void set(int pageCount, int itemCount, List<ListWidget.ItemWidget> items) {
            this.pageCount = pageCount;
            this.itemCount = itemCount;
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public Fragment getItem(int pos) {
            ArrayList<ListWidget.ItemWidget> items = new ArrayList<>();
            // Slices one page from the item list: pos 1 with 4 items per page and 6 items takes
            // items 4 and 5, so the last page may be short.
            int start = pos * itemCount;
            int end = (pos + 1) * itemCount;
            int size = this.items.size();
            for (int i = start; i < end && i < size; i++) {
                items.add(this.items.get(i));
            }
            ItemListFragment fragment = ItemListFragment.newInstance(pos, items);
            fragment.setListener(listener);
            return fragment;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged,
            // so pages are rebuilt from the new data.
            return POSITION_NONE;
        }
    }

    /**
     * Shared by all holders through generateViewId. It starts at 1, so no generated id is 0.
     */
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

}
