package ai.dui.sma.decoder;

/**
 * Turns the earphone's coded speech frames into 16-bit little-endian pcm. open() before the
 * first frame, release() after the last.
 */
public abstract class SpeechDecoder {

    public abstract void open();

    /**
     * Decodes the frame in in[0..length) into out and returns the number of pcm bytes written, or
     * 0 when the frame cannot be decoded.
     */
    public abstract int decode(byte[] in, int length, byte[] out);

    public abstract void release();
}
