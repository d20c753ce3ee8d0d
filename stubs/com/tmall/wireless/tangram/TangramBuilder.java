// Small replacement of Tangram (com.tmall.wireless.tangram) on the androidx RecyclerView: the served
// tangram 3.3.6 binds only the support RecyclerView, while the app passes androidx ones. Only the classes
// and members that the app calls, written from those calls.
package com.tmall.wireless.tangram;

import android.content.Context;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds an engine that knows which view class shows each cell type.
 */
public class TangramBuilder {
    private TangramBuilder() {
    }

    public static InnerBuilder newInnerBuilder(Context context) {
        return new InnerBuilder(context);
    }

    public static final class InnerBuilder {
        private final Context context;
        private final Map<String, Class<? extends View>> cellViews = new LinkedHashMap<>();

        private InnerBuilder(Context context) {
            this.context = context;
        }

        /** Cells of this type are shown by a new view of this class, made with (Context). */
        public <V extends View> void registerCell(String type, Class<V> viewClz) {
            cellViews.put(type, viewClz);
        }

        public TangramEngine build() {
            return new TangramEngine(context, cellViews);
        }
    }
}
