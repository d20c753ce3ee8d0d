package com.quavador.dev.assistant.service.bluetooth;

import ai.dui.sma.OtaAction;
import ai.dui.sma.OtaCallback;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

/**
 * 蓝牙耳机设备
 */
public interface IptDevice {

    /**
     * 唤醒
     */
    int FEATURE_WAKEUP = 1;
    /**
     * 快捷指令
     */
    int FEATURE_QUICK_COMMAND = 2;
    /**
     * 自动关机
     */
    int FEATURE_AUTO_SHUTDOWN = 4;
    /**
     * OTA升级
     */
    int FEATURE_OTA = 8;
    /**
     * 一次唤醒能力
     */
    int FEATURE_ONESHOT = 16;

    /**
     * 连接状态：未连接
     */
    int STATE_DISCONNECTED = 0;
    /**
     * 连接状态：连接中
     */
    int STATE_CONNECTING = 1;
    /**
     * 连接状态：已连接
     */
    int STATE_CONNECTED = 2;

    /**
     * 鉴权：不需要鉴权
     */
    int AUTH_NO_NEED = 0;
    /**
     * 鉴权：要求鉴权，未鉴权或鉴权失败
     */
    int AUTH_FAILURE = 1;
    /**
     * 鉴权：要求鉴权，已鉴权成功
     */
    int AUTH_SUCCESS = 2;

    /**
     * 获取设备ProductId
     *
     * @return ProductId
     */
    @Nullable
    String getProductId();

    /**
     * 设备连接状态
     *
     * @return 连接状态，可监听状态变化
     * @see IptDevice#STATE_DISCONNECTED 未连接
     * @see IptDevice#STATE_CONNECTING 连接中
     * @see IptDevice#STATE_CONNECTED 已连接
     */
    LiveData<Integer> getConnectState();

    /**
     * 鉴权结果
     *
     * @return 鉴权状态，可监听状态变化
     * @see IptDevice#AUTH_NO_NEED 不需要鉴权
     * @see IptDevice#AUTH_FAILURE 要求鉴权，但未鉴权或鉴权失败
     * @see IptDevice#AUTH_SUCCESS 要求鉴权，且鉴权成功
     */
    LiveData<Integer> getAuth();

    /**
     * 蓝牙设备
     */
    BluetoothDevice getBluetoothDevice();

    /**
     * 电池电量 {0, 20, 40, 60, 80, 100}
     */
    int getBatteryLevel();

    /**
     * 对应设备此刻版本号
     */
    @Nullable
    String getFirmwareVersion();

    /**
     * 特性
     *
     * @see this#FEATURE_ONESHOT
     * @see this#FEATURE_WAKEUP
     * @see this#FEATURE_QUICK_COMMAND
     * @see this#FEATURE_AUTO_SHUTDOWN
     * @see this#FEATURE_OTA
     */
    int getFeature();

    /**
     * Observable wakeup switch. Feature constants are distinct bits, so getFeature() ORs them
     * together. Test one with (getFeature() & FEATURE_WAKEUP) != 0.
     */
    LiveData<Boolean> isWakeupEnabled();

    /**
     * Requests a change to the wakeup switch. The implementation decides whether isWakeupEnabled
     * reflects it.
     */
    void setWakeupEnabled(boolean value);

    /**
     * 自动关机时间
     */
    @NonNull
    LiveData<Integer> getAutoPowerOffTime();

    /**
     * 设置自动关机时间
     *
     * @param value 时间
     */
    void setAutoPowerOffTime(int value);

    /**
     * Observable one-shot switch, paired with FEATURE_ONESHOT.
     */
    LiveData<Boolean> isOneshotEnabled();

    /**
     * Requests one-shot on or off. The implementation decides when isOneshotEnabled changes.
     */
    void setOneshotEnabled(boolean value);

    /**
     * 进行OTA升级
     *
     * @param callback 参见 {@link OtaCallback}
     * @return OTA Action {@link OtaAction}
     */
    OtaAction otaAction(OtaCallback callback);

}
