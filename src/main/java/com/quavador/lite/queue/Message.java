package com.quavador.lite.queue;

/**
 * An entry of MessageQueue.
 */
public class Message {
}
