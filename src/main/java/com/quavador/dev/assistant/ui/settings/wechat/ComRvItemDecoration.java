/*
 * Draws a divider drawable over the RecyclerView below each attached child except the last,
 * running from a fixed left inset to the parent width minus a right inset. An optional title
 * height skips any divider whose bottom edge lies within that top band, so dividers stay out of a
 * header area.
 */
package com.quavador.dev.assistant.ui.settings.wechat;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public class ComRvItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable mDivider;
    private int mPaddLeft;
    private int mPaddRight;
    private int mTitleHeight;

    public ComRvItemDecoration(Drawable divider, int paddLeft, int paddRight) {
        mDivider = divider;
        mPaddLeft = paddLeft;
        mPaddRight = paddRight;
        // With a title height of zero, only dividers ending at or above the parent's top edge are
        // skipped.
        mTitleHeight = 0;
    }

    public ComRvItemDecoration(Drawable divider, int paddLeft, int paddRight, int titleHeight) {
        mDivider = divider;
        mPaddLeft = paddLeft;
        mPaddRight = paddRight;
        mTitleHeight = titleHeight;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // Drawing from onDrawOver places the dividers on top of the child views rather than
        // beneath them.
        drawVertical(c, parent);
    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {

        final int right = parent.getWidth() - mPaddRight;
        final int childCount = parent.getChildCount();

        // Stopping at childCount - 1 leaves the last attached child without a divider, and with
        // zero or one child nothing is drawn.
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = mPaddLeft;
            // The divider starts just under the child's bottom margin and is as tall as the
            // drawable's intrinsic height; for example, a child bottom of 120 with a 4 margin and
            // a 2-pixel drawable gives bounds from 124 to 126.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();

            // With a title height of 130, the divider ending at 126 in that example is skipped,
            // while one ending at 131 is drawn.
            if (bottom <= mTitleHeight) {
                continue;
            }
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(canvas);
        }

    }
}
