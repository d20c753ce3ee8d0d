/*
 * Holds shared integer constants; LOGIN, with value 1, is the only one.
 */
package com.quavador.dev.assistant.router;

public final class ExtraConstant {
    public static final int LOGIN = 1;
}
