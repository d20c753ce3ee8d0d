/*
 * Marker interface for StateMessage and its Builder; it declares no accessors.
 */
package com.amazon.alexa.accessory.control.message;

import com.google.protobuf.MessageLiteOrBuilder;

public interface StateMessageOrBuilder extends MessageLiteOrBuilder {
}
