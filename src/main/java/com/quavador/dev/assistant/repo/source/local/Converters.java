/*
 * Room type converters that store a Date as its epoch-millisecond value and a GroupType or
 * MessageType as its enum ordinal, turning null into null in both directions.
 */
package com.quavador.dev.assistant.repo.source.local;

import androidx.room.TypeConverter;

import java.util.Date;

public final class Converters {
    @TypeConverter
    public Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }

    @TypeConverter
    public Long dateToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }


    @TypeConverter
    public GroupType groupTypeFromOriginal(Integer type) {
        if (type == null) {
            return null;
        }
        // The stored number indexes values(), so reordering or inserting enum constants remaps
        // existing rows. A number outside the range throws ArrayIndexOutOfBoundsException.
        return GroupType.values()[type];
    }

    @TypeConverter
    public Integer toOriginal(GroupType type) {
        return type == null ? null : type.ordinal();
    }

    @TypeConverter
    public MessageType messageTypeFromOriginal(Integer type) {
        return type == null ? null : MessageType.values()[type];
    }


    @TypeConverter
    public Integer toOriginal(MessageType type) {
        return type == null ? null : type.ordinal();
    }


}
