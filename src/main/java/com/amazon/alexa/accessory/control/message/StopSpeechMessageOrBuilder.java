package com.amazon.alexa.accessory.control.message;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-side view shared by StopSpeechMessage and its Builder.
 */
public interface StopSpeechMessageOrBuilder extends MessageLiteOrBuilder {
}
