/*
 * Parcelable message with a type, a last-chunk flag, a label, a payload and a timestamp. Type 0
 * means the payload is a String; any other type means a byte array. writeToParcel and the Parcel
 * constructor must read and write the fields in the same order: int, byte, string, payload, long.
 */
package com.quavador;

import android.os.Parcel;
import android.os.Parcelable;

public class CodecMessage implements Parcelable {
    public int type;
    public boolean last = false;
    public String label;
    public Object data;
    /**
     * Set only during parcel writing or reading, from the byte array's length.
     */
    private int dataLength;
    public long timestamp;

    public CodecMessage() {
    }

    private CodecMessage(Parcel in) {
        type = in.readInt();
        last = in.readByte() == 1;
        label = in.readString();

        // type 0 carries a string, anything else a byte array
        if (type == 0) {
            data = in.readString();
        } else {
            // The byte payload is written with its length first, so the reader can allocate an
            // array of the exact size before calling readByteArray.
            dataLength = in.readInt();
            data = new byte[dataLength];
            in.readByteArray((byte[]) data);
        }

        timestamp = in.readLong();
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Relies on data being set; a null payload makes this throw NullPointerException.
        return data.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeByte((byte) (last ? 1 : 0));
        dest.writeString(label);

        // The type must match the payload's class: a byte array with type 0, or a String with any
        // other type, throws ClassCastException.
        if (type == 0) {
            dest.writeString((String) data);
        } else {
            dataLength = ((byte[]) data).length;
            dest.writeInt(dataLength);
            dest.writeByteArray((byte[]) data);
        }

        dest.writeLong(timestamp);
    }


    /**
     * Android needs this static CREATOR to rebuild messages from a Parcel.
     */
    public static final Creator<CodecMessage> CREATOR = new Creator<CodecMessage>() {
        @Override
        public CodecMessage createFromParcel(Parcel in) {
            return new CodecMessage(in);
        }

        @Override
        public CodecMessage[] newArray(int size) {
            return new CodecMessage[size];
        }
    };
}
