package com.amazon.alexa.accessory.control.message;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Declares nothing beyond MessageLiteOrBuilder's shared message and builder read methods.
 */
public interface ProbeMessageOrBuilder extends MessageLiteOrBuilder {
}
