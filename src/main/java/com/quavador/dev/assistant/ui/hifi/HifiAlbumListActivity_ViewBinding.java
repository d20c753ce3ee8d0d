/*
 * Connects a HifiAlbumListActivity to its layout. The constructor finds the grid, the refresh
 * layout, the title and the play button by id and assigns them to the activity's fields. It then
 * attaches debounced click listeners that forward taps on the play button to onMediaSessionClicked
 * and taps on the back view to back. unbind must run once, after construction: it nulls those
 * fields and detaches both listeners.
 */
package com.quavador.dev.assistant.ui.hifi;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.ui.music.RotatedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HifiAlbumListActivity_ViewBinding implements Unbinder {
    private HifiAlbumListActivity target;

    /**
     * Kept only so unbind can remove the play button's click listener; view7f090067 does the same
     * for the back view.
     */
    private View view7f090089;
    private View view7f090067;

    @UiThread
    public HifiAlbumListActivity_ViewBinding(HifiAlbumListActivity target) {
        // Uses the window's decor view as the root, so each id is searched across the whole
        // activity view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HifiAlbumListActivity_ViewBinding(final HifiAlbumListActivity target, View source) {
        this.target = target;

        View view;
        target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'mGridView'", GridView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        // Looked up as a plain View because one lookup serves both the btnPlaying field and the
        // click handler; castView then checks that it is a RotatedImageView.
        view = Utils.findRequiredView(source, R.id.btn_playing, "field 'btnPlaying' and method 'onMediaSessionClicked'");
        target.btnPlaying = Utils.castView(view, R.id.btn_playing, "field 'btnPlaying'", RotatedImageView.class);
        view7f090089 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMediaSessionClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "method 'back'");
        view7f090067 = view;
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
        HifiAlbumListActivity target = this.target;
        // A null target means unbind has already run, so a second call fails here instead of
        // touching cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGridView = null;
        target.refreshLayout = null;
        target.headerTitle = null;
        target.btnPlaying = null;

        view7f090089.setOnClickListener(null);
        view7f090089 = null;
        view7f090067.setOnClickListener(null);
        view7f090067 = null;
    }
}
