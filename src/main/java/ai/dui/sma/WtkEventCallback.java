/*
 * Receives WTK events reported by the headset as plain ints. The constants name the values 0
 * through 11 that onWtkEventReceived can be passed; nothing here checks the range.
 */
package ai.dui.sma;

/**
 * 收到手机wtk事件时回调
 */
public interface WtkEventCallback {

    /**
     * 蓝牙耳机报告的 WTK 事件回调通知的枚举值
     * Wtk 事件钩子方法
     */

    int WTK_MARJOR_VALUE = 0;
    int WTK_NEXT_SONG_VALUE = 1;
    int WTK_PREVIOUS_SONG_VALUE = 2;
    int WTK_VOLUME_UP_VALUE = 3;
    int WTK_VOLUME_DOWN_VALUE = 4;
    int WTK_ACCECT_CALL_VALUE = 5;
    int WTK_ACCECT_REJECT_CALL_VALUE = 6;
    int WTK_PLAY_MUSIC_VALUE = 7;
    int WTK_PLAY_PAUSE_VALUE = 8;
    int WTK_QUICK_BIXINBIXIN_VALUE = 9;
    int WTK_QUICK_QUERENQUEREN_VALUE = 10;
    int WTK_QUICK_QVXIAOQVXIAO_VALUE = 11;

    void onWtkEventReceived(int wtkEventValue);

}
