package com.amazon.alexa.accessory.control.message;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Marker type shared by PayloadMessage2 and its Builder; declares nothing itself.
 */
public interface PayloadMessageOrBuilder2 extends MessageLiteOrBuilder {
}
