// Small replacement of GraceViewPager (com.lancewu.graceviewpager), which no registry serves: only the
// members that the app calls, written from those calls, on androidx's PagerAdapter.
package com.lancewu.graceviewpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * A pager adapter over a list: subclasses make a page view for an item and bind the item to it.
 * notifyDataSetChanged() rebuilds every page, so a changed list or a new selection shows at once.
 */
public abstract class GracePagerAdapter<T> extends PagerAdapter {
    private final List<T> items;

    public GracePagerAdapter(List<T> items) {
        this.items = items;
    }

    @NonNull
    protected abstract View instantiateItemView(@NonNull ViewGroup container, T item, int itemPosition);

    protected abstract void bindItemView(@NonNull View itemView, T item, int itemPosition, boolean isCurrentItem);

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        T item = items.get(position);
        View view = instantiateItemView(container, item, position);
        boolean current = container instanceof ViewPager && ((ViewPager) container).getCurrentItem() == position;
        bindItemView(view, item, position, current);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
