package ai.dui.sma.amacompat;

final class FrameHeader {

    private static final byte[] syncWord = new byte[]{-2, 3};

    /**
     * Callers must pass at least two bytes; the sync word occupies the first two.
     */
    static boolean hasSyncWord(byte[] bytes) {
        return bytes[0] == syncWord[0] && bytes[1] == syncWord[1];
    }

    static int readLength(byte[] header) {
        int intHigh = (header[0] & 0xF) << 1;
        int intLow = (header[1] & 0xF0) >> 7;
        return intHigh | intLow;
    }

    static boolean isLastPacket(byte[] bytes) {
        // Bit 0 of the second byte set means the length takes two bytes (see
        // Transport.writeHeader), so true means a one-byte length.
        return (bytes[1] & 0x01) == 0;
    }
}
