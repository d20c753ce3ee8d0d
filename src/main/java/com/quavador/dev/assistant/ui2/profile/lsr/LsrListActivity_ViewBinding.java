/*
 * Binds LsrListActivity's views and resources. The one-argument constructor searches the window's
 * decor view. The two-argument constructor looks up the empty group and the recycler view by id,
 * failing if either is missing or has the wrong type. It then reads the divider colour and pixel
 * height from the resources. unbind clears the view fields exactly once.
 */
package com.quavador.dev.assistant.ui2.profile.lsr;

import android.content.Context;
import android.content.res.Resources;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavador.dev.assistant.R;

public class LsrListActivity_ViewBinding implements Unbinder {
  private LsrListActivity target;

  @UiThread
  public LsrListActivity_ViewBinding(LsrListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LsrListActivity_ViewBinding(LsrListActivity target, View source) {
    this.target = target;

    target.emptyGroup = Utils.findRequiredViewAsType(source, R.id.group_empty, "field 'emptyGroup'", Group.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.dividerColor = ContextCompat.getColor(context, R.color.color_divider);
    // getDimensionPixelSize converts the dimension into whole pixels.
    target.dividerHeight = res.getDimensionPixelSize(R.dimen.divider_height);
  }

  @Override
  @CallSuper
  public void unbind() {
    LsrListActivity target = this.target;
    // Calling unbind a second time throws, because target was already set to null. Only the view
    // fields are cleared; the two int values stay as they were.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyGroup = null;
    target.recyclerView = null;
  }
}
