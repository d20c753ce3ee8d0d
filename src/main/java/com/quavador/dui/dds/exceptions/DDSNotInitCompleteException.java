package com.quavador.dui.dds.exceptions;

/**
 * Thrown by calls that need a started DDS before its init has completed.
 */
public class DDSNotInitCompleteException extends Exception {
    public DDSNotInitCompleteException() {
        super("DDS init not complete");
    }
}
