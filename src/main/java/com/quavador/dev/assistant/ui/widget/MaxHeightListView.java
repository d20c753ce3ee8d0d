/*
 * A ListView whose height can be capped at runtime; the cap is applied by rewriting the height
 * measure spec before the normal ListView measurement runs.
 */
package com.quavador.dev.assistant.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 带有最大高度限制的ListView
 */

public class MaxHeightListView extends ListView {

    private int maxHeight;

    public MaxHeightListView(Context context) {
        this(context, null);
    }

    public MaxHeightListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The value is only stored; it is read on the next measure pass.
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int realHeight = MeasureSpec.getSize(heightMeasureSpec);

        // The spec only ever shrinks: a cap of 0 (the default), or one not below the offered size,
        // leaves it untouched. Example: maxHeight 400 with 900 offered gives a spec of 400 in the
        // original mode.
        if (maxHeight > 0 && maxHeight < realHeight) {

            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.getMode(heightMeasureSpec));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
