/*
 * Callbacks a host implements to open the connect flow or ask for Bluetooth.
 */
package com.quavador.dev.assistant.ui.ear;

import com.quavador.dev.assistant.repo.entry.EarSelectItem;

public interface ConnectUiInteraction {
    
    void showConnect(EarSelectItem item);
    
    
    void showBtEnable();
}
