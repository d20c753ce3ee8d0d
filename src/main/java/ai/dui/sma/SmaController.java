/*
 * Declares the operations on one remote device, such as naming, power-off time, information,
 * battery, speech control, AT commands, WTK and OTA. The provideSpeech doc gives an int status of
 * 0 as no error.
 */
package ai.dui.sma;

import ai.dui.sma.model.DeviceBattery;
import ai.dui.sma.model.DeviceInformation;
import ai.dui.sma.model.Feature;
import ai.dui.sma.model.MusicInformation;

public interface SmaController {

    int setFriendlyName(String name);

    int getAutoPowerOffTime();

    int setAutoPowerOffTime(int timeout);

    DeviceInformation getDeviceInformation();

    DeviceBattery getDeviceBattery();

    boolean getAuthState();

    /**
     * 提供开始语音
     *
     * @return 0代表无错误
     */
    int provideSpeech();

    int endSpeech();

    Feature getVaFeature();

    int forwardAtCommand(String command);

    int getSpeechSource();

    MusicInformation getMusicInformation();

    OtaAction otaAction(OtaCallback callback);

    int notifySpeechState(int value);

    int setWtkEnabled(boolean enableWtk);

    boolean getWtkEnabled();

    int setVaFeature(Feature feature);

}
