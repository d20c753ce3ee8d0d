/*
 * Static helpers used by PlayerController to check playback state and step the play mode.
 */
package com.quavador.dev.speech.skill.music;

import ai.dui.app.musicbiz.api.model.Data;
import ai.dui.app.musicbiz.api.model.PlayState;

final class Util {

    /**
     * 判断播放状态是否有效
     */
    public static boolean isActive(Data.Status status) {
        return status != null
                && status.getSong() != null
                && (status.getState() == PlayState.PLAYING
                || status.getState() == PlayState.PAUSE
        );
    }

    /**
     * 获取下一个播放模式
     */
    public static int nextMode(int mode) {
        int count = 3; // 当前已知的模式数
        // Wraps within 0 to 2: 0 gives 1, 1 gives 2, 2 gives 0.
        return (mode + 1) % count;
    }

}
