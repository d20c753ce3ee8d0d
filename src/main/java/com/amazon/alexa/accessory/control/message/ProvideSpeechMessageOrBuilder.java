package com.amazon.alexa.accessory.control.message;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Marker type shared by ProvideSpeechMessage and its Builder; declares nothing itself.
 */
public interface ProvideSpeechMessageOrBuilder extends MessageLiteOrBuilder {
}
