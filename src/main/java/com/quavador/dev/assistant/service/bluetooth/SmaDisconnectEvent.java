package com.quavador.dev.assistant.service.bluetooth;

/**
 * sma设备断开事件
 */
public final class SmaDisconnectEvent {
}
