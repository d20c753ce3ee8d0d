/*
 * Connects a MusicSettingsFragment to its two switch rows inside a given view tree, and later
 * detaches them. The constructor looks up each row by id and casts it to SettingsItemLayout;
 * unbind nulls those fields so the fragment stops holding the views.
 */
package com.quavador.dev.assistant.ui.settings.music;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.ui.widget.SettingsItemLayout;

public class MusicSettingsFragment_ViewBinding implements Unbinder {
  private MusicSettingsFragment target;

  @UiThread
  public MusicSettingsFragment_ViewBinding(MusicSettingsFragment target, View source) {
    this.target = target;

    // A missing id, or a view of another type, fails here at bind time, and the error names the
    // quoted field.
    target.swUsing4G = Utils.findRequiredViewAsType(source, R.id.sw_using_4g, "field 'swUsing4G'", SettingsItemLayout.class);
    target.swAutoConnect = Utils.findRequiredViewAsType(source, R.id.sw_auto_connect, "field 'swAutoConnect'", SettingsItemLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicSettingsFragment target = this.target;
    // Clearing target first means a second unbind call throws instead of quietly running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swUsing4G = null;
    target.swAutoConnect = null;
  }
}
