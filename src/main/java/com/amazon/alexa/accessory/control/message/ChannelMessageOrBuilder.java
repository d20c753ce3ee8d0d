/*
 * Marker interface for ChannelMessage and its Builder; it declares no accessors.
 */
package com.amazon.alexa.accessory.control.message;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ChannelMessageOrBuilder extends MessageLiteOrBuilder {
}
