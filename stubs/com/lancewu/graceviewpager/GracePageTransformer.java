// Small replacement of GraceViewPager (com.lancewu.graceviewpager), which no registry serves: only the
// members that the app calls, written from those calls, on androidx's ViewPager.
package com.lancewu.graceviewpager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * A page transformer that works out each page's position from where the page lies in the pager
 * (0 centred, -1 one page to the left, 1 one page to the right), leaving out the pager's side
 * padding, and hands it to transformPageWithCorrectPosition.
 */
public abstract class GracePageTransformer implements ViewPager.PageTransformer {
    private final GracePagerAdapter<?> adapter;

    public GracePageTransformer(@NonNull GracePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void transformPage(@NonNull View page, float position) {
        if (!(page.getParent() instanceof ViewPager)) {
            transformPageWithCorrectPosition(page, position);
            return;
        }
        ViewPager pager = (ViewPager) page.getParent();
        // Only the adapter's own pages are transformed.
        if (pager.getAdapter() != adapter) {
            return;
        }
        int pageSpan = page.getWidth() + pager.getPageMargin();
        if (pageSpan <= 0) {
            return;
        }
        float offset = page.getLeft() - pager.getScrollX() - pager.getPaddingLeft();
        transformPageWithCorrectPosition(page, offset / pageSpan);
    }

    public abstract void transformPageWithCorrectPosition(@NonNull View page, float position);
}
