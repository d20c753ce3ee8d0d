package com.amazon.alexa.accessory.control.message;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Marker type shared by OpenWtkEngine and its Builder; declares nothing itself.
 */
public interface OpenWtkEngineOrBuilder extends MessageLiteOrBuilder {
}
