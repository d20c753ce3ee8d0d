// Small replacement of SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves:
// only the members that the app calls, written from those calls.
package com.scwang.smartrefresh.layout.api;

/**
 * The refresh layout as its listeners see it.
 */
public interface RefreshLayout {
    /**
     * Ends the running load-more, so the next pull or scroll to the end can start another.
     */
    RefreshLayout finishLoadmore();
}
