// Small replacement of SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves:
// only the members that the app calls, written from those calls.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Called when the user asks for more content at the end of the list.
 */
public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshlayout);
}
