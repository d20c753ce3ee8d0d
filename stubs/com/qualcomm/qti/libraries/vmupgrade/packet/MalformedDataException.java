// Replacement of Qualcomm's vmupgrade library (not served by any registry): the members that
// ai.dui.sma.OtaAction calls, written from those calls.
package com.qualcomm.qti.libraries.vmupgrade.packet;

/**
 * A VMU packet or an image that cannot be read.
 */
public class MalformedDataException extends Exception {
    public MalformedDataException(String message) {
        super(message);
    }
}
