/*
 * Decodes an integer feature code reported by a device into five booleans, one per bit in the
 * table above. The setters are private, so fromFeature is the only way to get a populated object,
 * and callers only read the flags.
 */
package com.quavador.dev.assistant.ui.ear;

/**
 * index ,      bit
 * <p>
 * 0            1,    唤醒词
 * 1            2,    快捷指令
 * 2            4,    自动关机
 * 3            8,    OTA
 * 4            16,   一句话
 */
public class SupportedFeature {
    private boolean wakeup;
    private boolean oneshot;
    private boolean quickCmd;
    private boolean autoPowerOff;
    private boolean ota;

    public boolean isWakeup() {
        return wakeup;
    }

    private void setWakeup(boolean wakeup) {
        this.wakeup = wakeup;
    }

    public boolean isOneshot() {
        return oneshot;
    }

    private void setOneshot(boolean oneshot) {
        this.oneshot = oneshot;
    }

    public boolean isQuickCmd() {
        return quickCmd;
    }

    private void setQuickCmd(boolean quickCmd) {
        this.quickCmd = quickCmd;
    }

    public boolean isAutoPowerOff() {
        return autoPowerOff;
    }

    private void setAutoPowerOff(boolean autoPowerOff) {
        this.autoPowerOff = autoPowerOff;
    }

    public boolean isOta() {
        return ota;
    }

    private void setOta(boolean ota) {
        this.ota = ota;
    }

    /**
     * convert supported feature from code.
     *
     * @param code supported feature code from devices.
     * @return a helper obj to get the device supported feature details.
     */
    public static SupportedFeature fromFeature(int code) {
        // Each flag tests its own bit independently. Code 11 (binary 01011) gives wakeup, quick
        // command and OTA true, and auto power-off and one-shot false. Bits above 0x10 are
        // ignored.
        SupportedFeature feature = new SupportedFeature();
        feature.setWakeup((code & 0x1) == 0x1);
        feature.setQuickCmd((code & 0x2) == 0x2);
        feature.setAutoPowerOff((code & 0x4) == 0x4);
        feature.setOta((code & 0x8) == 0x8);
        feature.setOneshot((code & 0x10) == 0x10);

        return feature;
    }
}
