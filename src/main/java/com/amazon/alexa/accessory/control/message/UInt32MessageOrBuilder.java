package com.amazon.alexa.accessory.control.message;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Marker interface for UInt32Message and its builder, extending the protobuf-lite read interface.
 */
public interface UInt32MessageOrBuilder extends MessageLiteOrBuilder {
}
