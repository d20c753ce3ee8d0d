package com.quavador.dev.assistant.repo.source.local;

/**
 * Kind of a WeChat message as read from its notification. Stored by ordinal (Converters), so the
 * order of the constants is part of the schema.
 */
public enum MessageType {
    HONG_BAO, ZHUAN_ZHANG, LONG_TEXT, VOICE, NORMAL
}
