/*
 * Holds a single public string constant, KEY_DEVICE, for use as a key.
 */
package com.quavador.dev.assistant.ui.ear;

public class BundleKeys {
    
    public static final String KEY_DEVICE = "key_device";
    
    
}
