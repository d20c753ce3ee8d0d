package com.quavador.dev.assistant.repo.source.local;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface VoiceNodeDao {

    @Query("SELECT * FROM voice_node ORDER BY createTime DESC")
    LiveData<List<VoiceNode>> queryAllOrderByCreateTime();

    @Query("SELECT * FROM voice_node WHERE id = :id")
    LiveData<VoiceNode> queryWhereId(int id);

    /**
     * A node with an id already stored replaces the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void createOrUpdate(VoiceNode node);

    @Delete
    void delete(VoiceNode node);
}
