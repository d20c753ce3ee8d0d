/*
 * Declares an empty dialog type that holds an empty nested builder.
 */
package com.quavador.dev.core.ui.dialog;

public class AlertBottomDialog{
    public static class Builder{
    }
}
