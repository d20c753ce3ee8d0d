/*
 * Callback receiving phone events as an integer code with string data.
 */
package com.quavador.dui.plugin.phone;

public interface OnPhoneEventListener {

    /**
     * Negative codes name missing permissions.
     */
    int NO_CALL_PERMISSION = -1;
    int NO_READ_CALL_LOG_PERMISSION = -2;
    int NO_READ_CONTACT_PERMISSION = -3;


    void onEvent(int event, String data);
}
