package com.amazon.alexa.accessory.control.message;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Marker type shared by EmptyMessage2 and its Builder; declares nothing itself.
 */
public interface EmptyMessageOrBuilder2 extends MessageLiteOrBuilder {
}
