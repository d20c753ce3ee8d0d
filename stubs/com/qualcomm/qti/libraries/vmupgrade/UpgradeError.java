// Replacement of Qualcomm's vmupgrade library (not served by any registry): the members that
// ai.dui.sma.OtaAction calls, written from those calls.
package com.qualcomm.qti.libraries.vmupgrade;

import com.qualcomm.qti.libraries.vmupgrade.packet.MalformedDataException;

/**
 * An upgrade error. Its kind: 1 the device stays busy, 2 the device refused the start, 3 an
 * error code the device reported (returnCode), 4 a packet or image that cannot be read, 6 no
 * image; describe() describes it.
 */
public class UpgradeError {
    public final int kind;
    private final int returnCode;
    private final String detail;

    public UpgradeError(int kind) {
        this.kind = kind;
        this.returnCode = 0;
        this.detail = null;
    }

    public UpgradeError(int returnCode, byte unused) {
        this.kind = 3;
        this.returnCode = returnCode;
        this.detail = null;
    }

    public UpgradeError(MalformedDataException exception) {
        this.kind = 4;
        this.returnCode = 0;
        this.detail = exception.getMessage();
    }

    public String describe() {
        switch (kind) {
            case 1:
                return "device busy, upgrade not started";
            case 2:
                return "device refused the upgrade start";
            case 3:
                return "device error code " + returnCode;
            case 4:
                return "malformed data: " + detail;
            case 6:
                return "no image file";
            default:
                return "upgrade error " + kind;
        }
    }

    @Override
    public String toString() {
        return describe();
    }
}
