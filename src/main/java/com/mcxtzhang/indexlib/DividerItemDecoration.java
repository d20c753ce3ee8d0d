/*
 * Draws a divider under each child view that the RecyclerView has laid out, painting over the item
 * content, and skips any divider whose bottom edge would fall inside the title band at the top.
 * onDrawOver works out once per pass whether the last adapter item is fully visible. It hands that
 * flag to drawVertical, which then starts every divider at x 0 instead of at the child's left
 * padding.
 */
package com.mcxtzhang.indexlib;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;
    private int titleHeight;//title的高度，避免和title重合

    public DividerItemDecoration(int titleHeight, Drawable divider) {
        mDivider = divider;
        this.titleHeight = titleHeight;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        boolean isEnd = isEnd(parent, state);
        drawVertical(c, parent, isEnd);

    }

    private void drawVertical(Canvas c, RecyclerView parent, boolean isEnd) {
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left1 = isEnd ? 0 : child.getPaddingLeft();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();
            // Example: with titleHeight 40 and a 2 px divider, a child whose bottom is at 30 gives
            // a divider bottom of 32, so that divider is skipped.
            if (bottom > titleHeight) {//防止和title重合
                mDivider.setBounds(left1, top, right, bottom);
                mDivider.draw(c);
            }
        }
    }

    /**
     * The layout manager must be a LinearLayoutManager, or the cast throws.
     */
    private boolean isEnd(RecyclerView parent, RecyclerView.State state) {

        // 最后一项完全可见时视为已滚动到底部
        boolean isEnd = (((LinearLayoutManager) parent.getLayoutManager())
                .findLastCompletelyVisibleItemPosition() == state.getItemCount() - 1);
        return isEnd;

    }
}
