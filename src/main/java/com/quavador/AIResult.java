/*
 * Carries one result across Android's Parcel boundary: a source string, a final flag, a timestamp
 * and a payload that is a String when resultType is 0 and a byte array otherwise. The private
 * Parcel constructor reads fields in exactly the order writeToParcel writes them, and CREATOR
 * routes unparceling to that constructor.
 */
package com.quavador;

import android.os.Parcel;
import android.os.Parcelable;

public class AIResult implements Parcelable {

    public static final Parcelable.Creator<AIResult> CREATOR = new Parcelable.Creator() {
            public AIResult createFromParcel(Parcel source) {
                return new AIResult(source);
            }

            public AIResult[] newArray(int size) {
                return new AIResult[size];
            }
        };
    public int resultType; //0 means data is a String, otherwise data is a byte array
    public boolean finalFlag = false;
    public String source; //the related source string
    public Object data; //the result data
    public long timestamp;
    private int dataLength;

    public AIResult() {
    }

    private AIResult(Parcel in) {
        this.resultType = in.readInt();
        this.finalFlag = in.readByte() == 1;
        this.source = in.readString();

        // Uses the same resultType test as writeToParcel, so any nonzero type is read back as
        // bytes.
        if (this.resultType == 0) {

            this.data = in.readString();
        } else {
            // The length is read first because readByteArray fills an existing array, which must
            // be allocated at the written size.
            this.dataLength = in.readInt();
            byte[] tts = new byte[this.dataLength];
            in.readByteArray(tts);
            this.data = tts;
        }

        this.timestamp = in.readLong();
    }

    public String toString() {
        return this.data.toString();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.resultType);
        dest.writeByte((byte) (this.finalFlag ? 1 : 0));
        dest.writeString(this.source);

        if (this.resultType == 0) {
            dest.writeString((String) this.data);
        } else {
            // With a nonzero resultType, data must be a byte[] or this cast fails; the length is
            // recomputed on every write.
            this.dataLength = ((byte[]) this.data).length;
            dest.writeInt(this.dataLength);
            dest.writeByteArray((byte[]) this.data);
        }

        dest.writeLong(this.timestamp);
    }

    public int describeContents() {
        return 0;
    }
}
