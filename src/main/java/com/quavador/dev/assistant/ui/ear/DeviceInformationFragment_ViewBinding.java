/*
 * Wires DeviceInformationFragment's four SettingsItemLayout fields to views in an inflated layout
 * and clears them again on unbind. The constructor looks up each id in the source view and casts
 * it to SettingsItemLayout. unbind nulls its target reference before clearing the fields, so a
 * second unbind call throws IllegalStateException.
 */
package com.quavador.dev.assistant.ui.ear;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.ui.widget.SettingsItemLayout;

public class DeviceInformationFragment_ViewBinding implements Unbinder {
  private DeviceInformationFragment target;

  @UiThread
  public DeviceInformationFragment_ViewBinding(DeviceInformationFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or of another type; the quoted field
    // name only labels that error.
    target.itemVersion = Utils.findRequiredViewAsType(source, R.id.id_version, "field 'itemVersion'", SettingsItemLayout.class);
    target.itemMac = Utils.findRequiredViewAsType(source, R.id.id_mac, "field 'itemMac'", SettingsItemLayout.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.id_name, "field 'itemName'", SettingsItemLayout.class);
    target.itemAuthTime = Utils.findRequiredViewAsType(source, R.id.id_auth_time, "field 'itemAuthTime'", SettingsItemLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceInformationFragment target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemVersion = null;
    target.itemMac = null;
    target.itemName = null;
    target.itemAuthTime = null;
  }
}
