/*
 * Callback for a tap on a Hi-Fi list item, given the item's position.
 */
package com.quavador.dev.assistant.ui.hifi;

public interface OnHifiItemClick {
    void onItemClick(int position);
}
