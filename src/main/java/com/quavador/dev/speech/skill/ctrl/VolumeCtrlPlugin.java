/*
 * Maps two skill bus commands to one-step volume changes through the system audio service. The
 * single instance is created lazily; start subscribes its observer to both commands and stop
 * unsubscribes it.
 */
package com.quavador.dev.speech.skill.ctrl;

import ai.dui.xiaoting.pbsv.skillbus.export.CommandObserver;
import ai.dui.xiaoting.pbsv.skillbus.export.SkillClient;

import android.content.Context;
import android.media.AudioManager;

public class VolumeCtrlPlugin {

    private static final String CMD_VOLUME_RAISE = "volume.ctrl.raise";
    private static final String CMD_VOLUME_LOWER = "volume.ctrl.lower";

    private final CommandObserver commandObserver;
    private final AudioManager am;

    private static volatile VolumeCtrlPlugin sInstance;

    public static VolumeCtrlPlugin get(Context context) {
        if (sInstance == null) {
            synchronized (VolumeCtrlPlugin.class) {
                if (sInstance == null) {
                    sInstance = new VolumeCtrlPlugin(context);
                }
            }
        }
        return sInstance;
    }

    private VolumeCtrlPlugin(Context context) {
        // Only the audio service is kept; the context passed on first creation is not stored.
        am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        commandObserver = new InnerCommandObserver();
    }

    public void start() {
        SkillClient.get().subscribe(commandObserver,
                CMD_VOLUME_RAISE, CMD_VOLUME_LOWER);
    }

    public void stop() {
        SkillClient.get().unsubscribe(commandObserver);
    }

    /**
     * step is a direction constant, ADJUST_RAISE or ADJUST_LOWER, so each command moves the volume
     * by one notch and shows the system volume panel.
     */
    private void adjustVolume(int step) {
        am.adjustVolume(step, AudioManager.FLAG_SHOW_UI);
    }

    class InnerCommandObserver implements CommandObserver {

        @Override
        public void onCall(String commandName, String parameter) {
            // Command names other than the two subscribed ones fall through the switch and do
            // nothing.
            switch (commandName) {
                case CMD_VOLUME_RAISE:
                    adjustVolume(AudioManager.ADJUST_RAISE);
                    break;
                case CMD_VOLUME_LOWER:
                    adjustVolume(AudioManager.ADJUST_LOWER);
                    break;
            }
        }
    }
}
