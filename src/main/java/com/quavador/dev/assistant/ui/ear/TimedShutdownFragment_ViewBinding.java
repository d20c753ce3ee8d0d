package com.quavador.dev.assistant.ui.ear;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavador.dev.assistant.R;

/**
 * Finds the TimedShutdownFragment views by id in the fragment's layout; unbind clears them again.
 */
public class TimedShutdownFragment_ViewBinding implements Unbinder {
  private TimedShutdownFragment target;

  @UiThread
  public TimedShutdownFragment_ViewBinding(TimedShutdownFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimedShutdownFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
