/*
 * Receives user-facing message text; PlayerController passes collection failure messages to it.
 */
package com.quavador.dev.speech.skill.music;

/**
 * 提示助手
 */
interface ToastHelper {

    void toast(String msg);
}
