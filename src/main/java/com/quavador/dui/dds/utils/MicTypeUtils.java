package com.quavador.dui.dds.utils;

import com.quavador.dui.BusClient;

/**
 * The microphone module type that the kernel's global config names (0 = single mic).
 */
public class MicTypeUtils {

    public static int getMicType(BusClient bc) {
        if (bc == null) return 0;
        String type = bc.call("/local_keys/mic_type", "get").getStringResult();
        try {
            return type == null ? 0 : Integer.parseInt(type.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
