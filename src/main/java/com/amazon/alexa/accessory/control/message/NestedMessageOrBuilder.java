package com.amazon.alexa.accessory.control.message;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Marker interface for NestedMessage and its builder, extending the protobuf-lite read interface.
 */
public interface NestedMessageOrBuilder extends MessageLiteOrBuilder {
}
