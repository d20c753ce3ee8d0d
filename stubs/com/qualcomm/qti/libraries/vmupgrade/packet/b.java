// Replacement of Qualcomm's vmupgrade library (not served by any registry): the members that
// ai.dui.sma.OtaAction calls, written from those calls.
package com.qualcomm.qti.libraries.vmupgrade.packet;

/**
 * A VMU packet: opcode (1 byte), data length (2 bytes, big-endian), data. Field a is the opcode,
 * b the data.
 */
public class b {
    private static final int HEADER_LENGTH = 3;

    public final int a;
    public final byte[] b;

    public b(int opcode) {
        this(opcode, new byte[0]);
    }

    public b(int opcode, byte[] data) {
        this.a = opcode;
        this.b = data == null ? new byte[0] : data;
    }

    /**
     * Parses a packet; throws a when it is shorter than its header or its length.
     */
    public b(byte[] bytes) throws a {
        if (bytes == null || bytes.length < HEADER_LENGTH) {
            throw new a("VMU packet too short: " + (bytes == null ? 0 : bytes.length));
        }
        int length = ((bytes[1] & 0xFF) << 8) | (bytes[2] & 0xFF);
        if (bytes.length < HEADER_LENGTH + length) {
            throw new a("VMU packet length " + length + " exceeds " + (bytes.length - HEADER_LENGTH));
        }
        this.a = bytes[0] & 0xFF;
        this.b = new byte[length];
        System.arraycopy(bytes, HEADER_LENGTH, this.b, 0, length);
    }

    /**
     * The data.
     */
    public byte[] a() {
        return b;
    }

    /**
     * The packet as sent.
     */
    public byte[] c() {
        byte[] bytes = new byte[HEADER_LENGTH + b.length];
        bytes[0] = (byte) a;
        bytes[1] = (byte) (b.length >> 8);
        bytes[2] = (byte) b.length;
        System.arraycopy(b, 0, bytes, HEADER_LENGTH, b.length);
        return bytes;
    }
}
