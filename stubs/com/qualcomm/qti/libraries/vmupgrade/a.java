// Replacement of Qualcomm's vmupgrade library (not served by any registry): the members that
// ai.dui.sma.OtaAction calls, written from those calls.
package com.qualcomm.qti.libraries.vmupgrade;

import com.qualcomm.qti.libraries.vmupgrade.packet.MalformedDataException;

/**
 * An upgrade error. Field a is the kind: 1 the device stays busy, 2 the device refused the start,
 * 3 an error code the device reported (returnCode), 4 a packet or image that cannot be read,
 * 6 no image; a() describes it.
 */
public class a {
    public final int a;
    private final int returnCode;
    private final String detail;

    public a(int kind) {
        this.a = kind;
        this.returnCode = 0;
        this.detail = null;
    }

    public a(int returnCode, byte unused) {
        this.a = 3;
        this.returnCode = returnCode;
        this.detail = null;
    }

    public a(MalformedDataException exception) {
        this.a = 4;
        this.returnCode = 0;
        this.detail = exception.getMessage();
    }

    public String a() {
        switch (a) {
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
                return "upgrade error " + a;
        }
    }

    @Override
    public String toString() {
        return a();
    }
}
