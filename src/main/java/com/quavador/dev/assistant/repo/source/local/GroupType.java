package com.quavador.dev.assistant.repo.source.local;

/**
 * Kind of a message group: a single chat or a group chat. Stored by ordinal (Converters), so the
 * order of the constants is part of the schema.
 */
public enum GroupType {
    PERSON, GROUP
}
