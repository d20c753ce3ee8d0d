// Small replacement of FloatingView (com.imuxuan.floatingview), which no registry serves: only the members
// that the app calls, written from those calls, on Android's own views.
package com.imuxuan.floatingview;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

/**
 * One floating button for the whole app, moved into the content frame of whichever activity is
 * attached: attach(activity) shows it there, detach(activity) takes it out, add() makes the button
 * if there is none yet, and listener() sets who gets its clicks.
 */
public class FloatingView {
    private static final FloatingView INSTANCE = new FloatingView();

    private FloatingMagnetView magnetView;
    private WeakReference<FrameLayout> container;

    private FloatingView() {
    }

    public static FloatingView get() {
        return INSTANCE;
    }

    public FloatingView attach(Activity activity) {
        FrameLayout frame = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        container = new WeakReference<>(frame);
        if (magnetView != null && frame != null && magnetView.getParent() != frame) {
            if (magnetView.getParent() != null) {
                ((ViewGroup) magnetView.getParent()).removeView(magnetView);
            }
            frame.addView(magnetView);
        }
        return this;
    }

    public FloatingView detach(Activity activity) {
        FrameLayout frame = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (magnetView != null && frame != null && magnetView.getParent() == frame) {
            frame.removeView(magnetView);
        }
        if (container != null && container.get() == frame) {
            container = null;
        }
        return this;
    }

    public FloatingView add() {
        if (magnetView != null) {
            return this;
        }
        FrameLayout frame = container != null ? container.get() : null;
        if (frame == null) {
            return this;
        }
        magnetView = new FloatingMagnetView(frame.getContext().getApplicationContext());
        int size = dp(frame, 56);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size, Gravity.BOTTOM | Gravity.END);
        lp.setMargins(dp(frame, 13), 0, dp(frame, 13), dp(frame, 96));
        magnetView.setLayoutParams(lp);
        frame.addView(magnetView);
        return this;
    }

    public FloatingView listener(MagnetViewListener listener) {
        if (magnetView != null) {
            magnetView.setMagnetViewListener(listener);
        }
        return this;
    }

    private static int dp(ViewGroup frame, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                frame.getResources().getDisplayMetrics());
    }
}
