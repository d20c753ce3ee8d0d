package com.amazon.alexa.accessory.control.message;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-side view shared by ResultMessage2 and its Builder.
 */
public interface ResultMessageOrBuilder2 extends MessageLiteOrBuilder {
}
