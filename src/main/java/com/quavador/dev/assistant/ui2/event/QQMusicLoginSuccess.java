package com.quavador.dev.assistant.ui2.event;

/**
 * QQ音乐登录成功
 */
public final class QQMusicLoginSuccess {
}
