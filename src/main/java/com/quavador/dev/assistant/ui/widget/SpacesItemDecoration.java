/*
 * Adds vertical spacing to RecyclerView items: every item gets the bottom gap, and only the item
 * at position 0 also gets the top gap.
 */
package com.quavador.dev.assistant.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 自定义recyclerview使用的Space分割线
 */

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int topSpace;
    private int bottomSpace;

    /**
     * Argument order is bottom first, then top; (8, 16) gives 16 above the first item and 8 below
     * every item.
     */
    public SpacesItemDecoration(int bottomSpace, int topSpace) {
        this.bottomSpace = bottomSpace;
        this.topSpace = topSpace;
    }

    /**
     * @param outRect view外边距可以为view留出空白，例如：getItemOffsets中给view的top设置60，这个view的顶部就会被空出60距离
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        //每个格子都设底部间距
        outRect.bottom = bottomSpace;
        //第一个格子再设顶部间距
        if (parent.getChildPosition(view) == 0) {
            outRect.top = topSpace;
        }

    }
}
