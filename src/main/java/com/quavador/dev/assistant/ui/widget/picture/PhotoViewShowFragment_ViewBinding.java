/*
 * Binds the fragment's idViewPager field to the PhotoViewPager with id id_view_pager inside a
 * given root view, and nulls it again on unbind. A second unbind throws IllegalStateException.
 */
package com.quavador.dev.assistant.ui.widget.picture;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavador.dev.assistant.R;

public class PhotoViewShowFragment_ViewBinding implements Unbinder {
    private PhotoViewShowFragment target;

    @UiThread
    public PhotoViewShowFragment_ViewBinding(PhotoViewShowFragment target, View source) {
        this.target = target;

        // Throws if the view is missing or is not a PhotoViewPager.
        target.idViewPager = Utils.findRequiredViewAsType(source, R.id.id_view_pager, "field 'idViewPager'", PhotoViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoViewShowFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.idViewPager = null;
    }
}
