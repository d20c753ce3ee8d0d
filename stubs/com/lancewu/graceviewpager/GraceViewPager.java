// Small replacement of GraceViewPager (com.lancewu.graceviewpager), which no registry serves: only the
// members that the app calls, written from those calls, on androidx's ViewPager.
package com.lancewu.graceviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * An androidx ViewPager whose page transformer gets each page's true position, also when the pager
 * has side padding to show its neighbouring pages.
 */
public class GraceViewPager extends ViewPager {
    private GracePageTransformer gracePageTransformer;

    public GraceViewPager(Context context) {
        super(context);
    }

    public GraceViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGracePageTransformer(boolean reverseDrawingOrder, GracePageTransformer transformer) {
        gracePageTransformer = transformer;
        setPageTransformer(reverseDrawingOrder, transformer);
    }

    /** Runs the transformer over every page as they lie now (after a layout change, say). */
    void transformPages() {
        if (gracePageTransformer == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            gracePageTransformer.transformPage(child, 0);
        }
    }
}
