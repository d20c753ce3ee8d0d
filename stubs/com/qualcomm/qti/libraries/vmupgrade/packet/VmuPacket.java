// Replacement of Qualcomm's vmupgrade library (not served by any registry): the members that
// ai.dui.sma.OtaAction calls, written from those calls.
package com.qualcomm.qti.libraries.vmupgrade.packet;

/**
 * A VMU packet: opcode (1 byte), data length (2 bytes, big-endian), data.
 */
public class VmuPacket {
    private static final int HEADER_LENGTH = 3;

    public final int opcode;
    public final byte[] data;

    public VmuPacket(int opcode) {
        this(opcode, new byte[0]);
    }

    public VmuPacket(int opcode, byte[] data) {
        this.opcode = opcode;
        this.data = data == null ? new byte[0] : data;
    }

    /**
     * Parses a packet; throws MalformedDataException when it is shorter than its header or its
     * length.
     */
    public VmuPacket(byte[] bytes) throws MalformedDataException {
        if (bytes == null || bytes.length < HEADER_LENGTH) {
            throw new MalformedDataException("VMU packet too short: " + (bytes == null ? 0 : bytes.length));
        }
        int length = ((bytes[1] & 0xFF) << 8) | (bytes[2] & 0xFF);
        if (bytes.length < HEADER_LENGTH + length) {
            throw new MalformedDataException("VMU packet length " + length + " exceeds " + (bytes.length - HEADER_LENGTH));
        }
        this.opcode = bytes[0] & 0xFF;
        this.data = new byte[length];
        System.arraycopy(bytes, HEADER_LENGTH, this.data, 0, length);
    }

    /**
     * The data.
     */
    public byte[] getData() {
        return data;
    }

    /**
     * The packet as sent.
     */
    public byte[] toBytes() {
        byte[] bytes = new byte[HEADER_LENGTH + data.length];
        bytes[0] = (byte) opcode;
        bytes[1] = (byte) (data.length >> 8);
        bytes[2] = (byte) data.length;
        System.arraycopy(data, 0, bytes, HEADER_LENGTH, data.length);
        return bytes;
    }
}
