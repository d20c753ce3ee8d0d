package com.quavador.dev.assistant.ui.widget;

import android.view.View;

/**
 * Knows the scrollable content below a HeaderScrollView's header: whether it is scrolled to its
 * top, so that a downward drag opens the header again.
 */
public class HeaderScrollHelper {

    /** The screen that holds the scrollable content. */
    public interface ScrollableContainer {
        View getScrollableView();
    }

    private ScrollableContainer container;

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        this.container = container;
    }

    /** True when there is no content or it cannot scroll further up. */
    public boolean isTop() {
        View view = container == null ? null : container.getScrollableView();
        return view == null || !view.canScrollVertically(-1);
    }
}
