package com.quavador.dev.assistant.common;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The command a headset quick press runs (the ids QuickCmdSettingsViewModel offers): the Alipay
 * payment code, the camera, the flashlight.
 */
@IntDef({QuickCommand.ALIPAY_PAY_CODE, QuickCommand.CAMERA, QuickCommand.FLASHLIGHT})
@Retention(RetentionPolicy.SOURCE)
public @interface QuickCommand {
    int ALIPAY_PAY_CODE = 0;
    int CAMERA = 2;
    int FLASHLIGHT = 3;
}
