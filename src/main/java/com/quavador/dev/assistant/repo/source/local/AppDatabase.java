package com.quavador.dev.assistant.repo.source.local;

import androidx.room.Database;
import androidx.room.RoomDatabase;

/**
 * The voice notes. They are kept apart from BaseAppDatabase, whose version 10 dropped voice_node.
 */
@Database(entities = {VoiceNode.class}, version = 1)
public abstract class AppDatabase extends RoomDatabase {
    public abstract VoiceNodeDao getVoiceNodeDao();
}
