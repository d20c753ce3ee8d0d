/*
 * Marker interface shared by TransportMessage and its Builder; it adds no methods.
 */
package com.amazon.alexa.accessory.control.message;

import com.google.protobuf.MessageLiteOrBuilder;

public interface TransportMessageOrBuilder extends MessageLiteOrBuilder {
}
