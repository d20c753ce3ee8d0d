/*
 * Marker interface for BoolMessage and its builder, extending the protobuf-lite read interface.
 */
package com.amazon.alexa.accessory.control.message;

import com.google.protobuf.MessageLiteOrBuilder;

public interface BoolMessageOrBuilder extends MessageLiteOrBuilder {
}
