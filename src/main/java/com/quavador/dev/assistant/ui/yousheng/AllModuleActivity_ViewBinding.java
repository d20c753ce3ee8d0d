/*
 * Connects AllModuleActivity's grid field to the grid_view view and routes clicks on the back view
 * to back(). unbind nulls the field and removes the listener, and a second call throws
 * IllegalStateException.
 */
package com.quavador.dev.assistant.ui.yousheng;

import android.view.View;
import android.widget.GridView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavador.dev.assistant.R;

public class AllModuleActivity_ViewBinding implements Unbinder {
    private AllModuleActivity target;

    /**
     * Held so unbind can detach the click listener.
     */
    private View view7f090067;

    @UiThread
    public AllModuleActivity_ViewBinding(AllModuleActivity target) {
        // All lookups start from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AllModuleActivity_ViewBinding(final AllModuleActivity target, View source) {
        this.target = target;

        View view;
        target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
        // Throws if there is no back view, since the back() click target is required.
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
        AllModuleActivity target = this.target;
        // Clearing target first makes any later unbind fail rather than silently repeating the
        // work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gridView = null;

        view7f090067.setOnClickListener(null);
        view7f090067 = null;
    }
}
