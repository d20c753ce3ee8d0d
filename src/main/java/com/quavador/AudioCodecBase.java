/*
 * Shared base for the audio encoders: holds a reusable output byte buffer, which starts at 3200
 * bytes, and tracks the largest input size seen. The lifecycle methods do nothing here, and encode
 * returns null, so subclasses override them.
 */
package com.quavador;

public class AudioCodecBase {

    protected byte[] buffer;
    protected int bufferSize = 3200;
    protected int maxFrameSize;

    public AudioCodecBase() {
        buffer = new byte[bufferSize];
    }

    /**
     * Only grows the buffer; the old contents are dropped, not copied.
     */
    protected void ensureCapacity(int ensureCapacityMin) {
        if (ensureCapacityMin > buffer.length) {
            buffer = new byte[ensureCapacityMin];
        }
    }

    /**
     * Reallocates whenever the length differs, growing or shrinking, and the old contents are not
     * copied.
     */
    protected void resizeBuffer(int ensureCapacityMin) {
        if (ensureCapacityMin != buffer.length) {
            buffer = new byte[ensureCapacityMin];
        }
    }

    protected void updateMaxFrameSize(int size) {
        if (size > maxFrameSize) {
            maxFrameSize = size;
        }
    }

    /**
     * 初始化
     */
    public void init(String params) {

    }

    /**
     * 编码
     */
    public byte[] encode(byte[] data, int size) {
        return null;
    }

    public void release() {

    }

    public void finish(String params) {

    }

    public void flush() {

    }
}
