/*
 * Draws a horizontal divider drawable below RecyclerView items, over the item content, spanning
 * from the left padding to the parent width minus the right padding. The optional title height
 * suppresses any divider whose bottom edge falls within that top band. The three-argument
 * constructor sets it to 0, so dividers are drawn for every child except the last.
 */
package com.quavador.dev.assistant.ui.profile.wechat;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ComRvItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable mDivider;
    private int mPaddLeft;
    private int mPaddRight;
    /**
     * Distance in pixels from the top of the RecyclerView; a divider is drawn only when its bottom
     * edge lies below this value.
     */
    private int mTitleHeight;


    public ComRvItemDecoration(Drawable mDivider, int mPaddLeft, int mPaddRight) {
        this.mDivider = mDivider;
        this.mPaddLeft = mPaddLeft;
        this.mPaddRight = mPaddRight;
        mTitleHeight = 0;
    }

    public ComRvItemDecoration(Drawable mDivider, int mPaddLeft, int mPaddRight, int mTitleHeight) {
        this.mDivider = mDivider;
        this.mPaddLeft = mPaddLeft;
        this.mPaddRight = mPaddRight;
        this.mTitleHeight = mTitleHeight;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        drawVertical(c, parent);
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        final int left = mPaddLeft;
        final int right = parent.getWidth() - mPaddRight;

        final int childCount = parent.getChildCount();
        // The loop stops one short of the child count, so the last attached child gets no divider
        // below it.
        for (int i = 0; i < childCount - 1; i ++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider band starts just under the child's bottom margin; for example, child
            // bottom 300, margin 8 and intrinsic height 2 give a band from 308 to 310.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();

            // With a title height of 48, a divider spanning 40 to 42 is skipped, while one ending
            // at 50 is drawn.
            if (bottom > mTitleHeight) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }
    }
}
