/*
 * Connects a HifiArtistActivity to its layout. The constructor finds the tab layout, the pager,
 * the header, the shadow and the play button by id and assigns them to the activity's fields. It
 * then attaches debounced click listeners that send the play button to playIconPressed, the back
 * view to backPressed and the pop-up trigger to showPopWindow. unbind reverses this once: it nulls
 * the fields and removes the three listeners, and calling it a second time throws
 * IllegalStateException.
 */
package com.quavador.dev.assistant.ui.hifi;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.ui.music.RotatedImageView;
import com.google.android.material.tabs.TabLayout;

public class HifiArtistActivity_ViewBinding implements Unbinder {
    private HifiArtistActivity target;

    /**
     * These three views are held only so unbind can detach their click listeners.
     */
    private View view7f090089;
    private View view7f090067;
    private View view7f0901ff;

    @UiThread
    public HifiArtistActivity_ViewBinding(HifiArtistActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HifiArtistActivity_ViewBinding(final HifiArtistActivity target, View source) {
        this.target = target;

        View view;
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.id_activity_header, "field 'header'", RelativeLayout.class);
        // shadow is kept as a plain View, so no type check is made for it.
        target.shadow = Utils.findRequiredView(source, R.id.shadow, "field 'shadow'");
        // Found as a plain View so one lookup serves both the field and the listener; castView
        // then checks that it is a RotatedImageView.
        view = Utils.findRequiredView(source, R.id.btn_playing, "field 'btnPlaying' and method 'playIconPressed'");
        target.btnPlaying = Utils.castView(view, R.id.btn_playing, "field 'btnPlaying'", RotatedImageView.class);
        view7f090089 = view;
        // A DebouncingOnClickListener ignores a click that arrives while an earlier debounced
        // click is still being handled, so a quick double tap fires the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.playIconPressed();
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "method 'backPressed'");
        view7f090067 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backPressed();
            }
        });
        view = Utils.findRequiredView(source, R.id.show_pop_window, "method 'showPopWindow'");
        view7f0901ff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showPopWindow();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HifiArtistActivity target = this.target;
        // A null target means the bindings were already cleared, so repeated calls fail here
        // instead of touching views that have been released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
        target.header = null;
        target.shadow = null;
        target.btnPlaying = null;

        view7f090089.setOnClickListener(null);
        view7f090089 = null;
        view7f090067.setOnClickListener(null);
        view7f090067 = null;
        view7f0901ff.setOnClickListener(null);
        view7f0901ff = null;
    }
}
