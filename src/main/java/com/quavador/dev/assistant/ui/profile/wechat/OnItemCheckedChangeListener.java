/*
 * Callback reporting that the checked switch of the list row at a given position now holds a new
 * value.
 */
package com.quavador.dev.assistant.ui.profile.wechat;

public interface OnItemCheckedChangeListener {
    void onItemCheckedChanged(int position, boolean isChecked);
}
