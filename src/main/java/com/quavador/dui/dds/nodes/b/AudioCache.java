/*
 * Keeps a sliding window of the newest encoded audio chunks so they can be replayed when speech is
 * detected. push appends each chunk and drops the oldest once the count passes a limit.
 * updateLimits derives that limit, and the smaller recent count, from the codec's frame size and
 * the chunk length. getAll joins the whole window, and getRecent joins only the newest minChunks
 * chunks.
 */
package com.quavador.dui.dds.nodes.b;

import java.util.LinkedList;

public class AudioCache {
    private LinkedList<byte[]> chunks = new LinkedList<byte[]>();

    private int maxCacheMs = 2000;
    private int maxChunks = 0;

    private int minCacheMs = 500;
    private int minChunks = 0;

    private int chunkLength = 0;

    private Codec codec;

    public AudioCache(Codec codec){
        this.codec = codec;
    }

    public void push(byte[] audio) {
        chunkLength = audio.length;
        updateLimits(chunkLength);
        chunks.addLast(audio);
        // At most one chunk is dropped per push, which keeps the size at the limit because only
        // one chunk is added each time.
        if (chunks.size() > maxChunks) {
            chunks.removeFirst();
        }
    }

    public byte[] getAll() {
        // merge all chunks
        int size = 0;
        for (byte[] chunk : chunks) {
            size += chunk.length;
        }
        byte[] buffer = new byte[size];
        int offset = 0;
        for (byte[] chunk : chunks) {
            System.arraycopy(chunk, 0, buffer, offset, chunk.length);
            offset += chunk.length;
        }
        return buffer;
    }

    public byte[] getRecent() {
        if (chunks.size() > minChunks) {
            // The buffer is sized from the lengths of the chunks being merged.
            int size = 0;
            // Starts at the first of the last minChunks chunks: with 8 cached chunks and minChunks
            // 5 it copies indices 3 to 7 in order.
            for (int i = chunks.size() - minChunks; i < chunks.size(); i++) {
                size += chunks.get(i).length;
            }
            byte[] buffer = new byte[size];
            int offset = 0;
            for (int i = chunks.size() - minChunks; i < chunks.size(); i++) {
                byte[] chunk = chunks.get(i);
                System.arraycopy(chunk, 0, buffer, offset, chunk.length);
                offset += chunk.length;
            }
            return buffer;
        } else {
            return getAll();
        }
    }

    private void updateLimits(int chunkLength) {
        if (maxChunks == 0 && chunkLength > 0) {
            // Set only while still zero and the length is positive: for OPUS with 240-byte chunks,
            // max is (2000/100)*240/240 = 20 chunks and min is (500/100)*240/240 = 5.
            maxChunks = (maxCacheMs/100) * codec.getFrameSize() / chunkLength;
        }
        if (minChunks == 0 && chunkLength > 0) {
            minChunks = (minCacheMs/100) * codec.getFrameSize() / chunkLength;
        }
    }

    public enum Codec {
        OPUS(240), SBC(570);

        private final int frameSize;

        Codec(int frameSize) {
            this.frameSize = frameSize;
        }

        public int getFrameSize() {
            return frameSize;
        }
    }
}
