/*
 * Connects PlaylistItemViewHolder's five view fields to views found by id in the given row, and
 * unbind clears them again so the holder stops referencing those views.
 */
package com.quavador.dev.assistant.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavador.dev.assistant.R;

public class PlaylistItemViewHolder_ViewBinding implements Unbinder {
  private PlaylistItemViewHolder target;

  @UiThread
  public PlaylistItemViewHolder_ViewBinding(PlaylistItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or has the wrong type, and the quoted
    // text names the field in that error.
    target.thumb = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'thumb'", ImageView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'type'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    target.album = Utils.findRequiredViewAsType(source, R.id.tv_album, "field 'album'", TextView.class);
    target.artist = Utils.findRequiredViewAsType(source, R.id.tv_artist, "field 'artist'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaylistItemViewHolder target = this.target;
    // A second unbind fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumb = null;
    target.type = null;
    target.name = null;
    target.album = null;
    target.artist = null;
  }
}
