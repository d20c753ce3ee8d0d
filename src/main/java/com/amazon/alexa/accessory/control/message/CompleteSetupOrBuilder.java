package com.amazon.alexa.accessory.control.message;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Common read-only type for CompleteSetup and its builder; adds no accessors.
 */
public interface CompleteSetupOrBuilder extends MessageLiteOrBuilder {
}
