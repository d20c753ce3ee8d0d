/*
 * Marker interface shared by WrapperMessage and its Builder; it adds no methods.
 */
package com.amazon.alexa.accessory.control.message;

import com.google.protobuf.MessageLiteOrBuilder;

public interface WrapperMessageOrBuilder extends MessageLiteOrBuilder {
}
