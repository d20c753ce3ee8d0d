// Small replacement of Tangram (com.tmall.wireless.tangram) on the androidx RecyclerView: the served
// tangram 3.3.6 binds only the support RecyclerView, while the app passes androidx ones. Only the classes
// and members that the app calls, written from those calls.
package com.tmall.wireless.tangram.structure.view;

import com.tmall.wireless.tangram.structure.BaseCell;

/**
 * Implemented by cell views: told when a cell is bound to the view and when it leaves it.
 */
public interface ITangramViewLifeCycle {
    /** The view is about to show this cell (called on every bind, before postBindView). */
    void cellInited(BaseCell cell);

    /** Fill the view from the cell's params. */
    void postBindView(BaseCell cell);

    /** The view no longer shows this cell. */
    void postUnBindView(BaseCell cell);
}
