package com.quavador.dev.assistant.ui.ear;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavador.dev.assistant.R;

/**
 * Finds the EarSelectFragment views by id in the fragment's layout; unbind clears them again.
 */
public class EarSelectFragment_ViewBinding implements Unbinder {
  private EarSelectFragment target;

  @UiThread
  public EarSelectFragment_ViewBinding(EarSelectFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EarSelectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
