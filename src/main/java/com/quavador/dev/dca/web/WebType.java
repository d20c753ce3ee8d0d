package com.quavador.dev.dca.web;

/**
 * The web pages a WebViewFragment shows: the skill store, the smart-home device list, the
 * smart-home page that adds devices, and the custom Q&A page.
 */
public enum WebType {
    SKILL_STORE,
    SMARTHOME_DEVICE_LIST,
    SMARTHOME,
    CUSTOM_QA
}
