/*
 * Marker interface for ResultMessage and its Builder; it declares no accessors.
 */
package com.amazon.alexa.accessory.control.message;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ResultMessageOrBuilder extends MessageLiteOrBuilder {
}
