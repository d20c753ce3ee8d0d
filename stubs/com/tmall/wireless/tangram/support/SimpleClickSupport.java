// Small replacement of Tangram (com.tmall.wireless.tangram) on the androidx RecyclerView: the served
// tangram 3.3.6 binds only the support RecyclerView, while the app passes androidx ones. Only the classes
// and members that the app calls, written from those calls.
package com.tmall.wireless.tangram.support;

import android.view.View;

import com.tmall.wireless.tangram.structure.BaseCell;

/**
 * Receives the clicks on cell views; subclasses override defaultClick. Every click goes to
 * defaultClick (the "optimized mode"; this replacement has no other, so setOptimizedMode does
 * nothing).
 */
public class SimpleClickSupport {
    public void setOptimizedMode(boolean optimizedMode) {
    }

    /** Called by a cell when its view (or a view it listens to) is clicked. */
    public void onClick(View targetView, BaseCell cell, int eventType) {
        defaultClick(targetView, cell, eventType);
    }

    public void defaultClick(View targetView, BaseCell cell, int eventType) {
    }
}
