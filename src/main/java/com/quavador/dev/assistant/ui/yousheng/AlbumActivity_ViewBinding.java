/*
 * Connects AlbumActivity's grid, refresh layout and title fields to views in its layout, and
 * routes clicks on the back view to back(). unbind nulls those fields and detaches the click
 * listener. It must run at most once, because a second call throws IllegalStateException.
 */
package com.quavador.dev.assistant.ui.yousheng;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavador.dev.assistant.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AlbumActivity_ViewBinding implements Unbinder {
    private AlbumActivity target;

    /**
     * Kept so unbind can remove the click listener it attached.
     */
    private View view7f090067;

    @UiThread
    public AlbumActivity_ViewBinding(AlbumActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AlbumActivity_ViewBinding(final AlbumActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has the wrong type.
        target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'back'");
        view7f090067 = view;
        // The debouncing listener drops repeated clicks that arrive too close together, so back()
        // is not called several times for one tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AlbumActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gridView = null;
        target.refreshLayout = null;
        target.headerTitle = null;

        // Clearing the listener stops the back view from holding the activity through the
        // listener.
        view7f090067.setOnClickListener(null);
        view7f090067 = null;
    }
}
