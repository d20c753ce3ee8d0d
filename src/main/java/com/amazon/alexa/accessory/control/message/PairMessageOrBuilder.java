/*
 * Marker interface shared by PairMessage and its Builder; it adds no methods.
 */
package com.amazon.alexa.accessory.control.message;

import com.google.protobuf.MessageLiteOrBuilder;

public interface PairMessageOrBuilder extends MessageLiteOrBuilder {
}
