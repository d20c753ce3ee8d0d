package com.quavador.dui.dds.agent;

/**
 * Receives the bus messages of the topics it was subscribed to through the Agent; data is the
 * first part of the message as text, or null.
 */
public interface MessageObserver {
    void onMessage(String topic, String data);
}
