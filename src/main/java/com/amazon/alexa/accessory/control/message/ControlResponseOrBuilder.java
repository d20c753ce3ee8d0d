package com.amazon.alexa.accessory.control.message;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Common read-side type of ControlResponse and its builder; declares nothing extra.
 */
public interface ControlResponseOrBuilder extends MessageLiteOrBuilder {
}
