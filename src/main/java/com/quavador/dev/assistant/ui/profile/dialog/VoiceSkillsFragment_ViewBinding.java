package com.quavador.dev.assistant.ui.profile.dialog;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavador.dev.assistant.R;

/**
 * Finds the VoiceSkillsFragment views by id in the fragment's layout; unbind clears them again.
 */
public class VoiceSkillsFragment_ViewBinding implements Unbinder {
  private VoiceSkillsFragment target;

  @UiThread
  public VoiceSkillsFragment_ViewBinding(VoiceSkillsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceSkillsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
