// Replacement of Qualcomm's vmupgrade library (not served by any registry): the members that
// ai.dui.sma.OtaAction calls, written from those calls.
package com.qualcomm.qti.libraries.vmupgrade;

import com.qualcomm.qti.libraries.vmupgrade.packet.MalformedDataException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Byte helpers of the upgrade: big-endian numbers, hex text, reading the image.
 */
public final class UpgradeBytes {
    private UpgradeBytes() {
    }

    /**
     * Hex text of the bytes.
     */
    public static String toHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte value : bytes) {
            builder.append(String.format("%02X", value & 0xFF));
        }
        return builder.toString();
    }

    /**
     * The error code at the start of an error indication (2 bytes, big-endian).
     */
    public static int errorCode(byte[] bytes) {
        return readBigEndian(bytes, 0, 2);
    }

    /**
     * The big-endian number of length bytes at offset (0 when the bytes end before).
     */
    public static int readBigEndian(byte[] bytes, int offset, int length) {
        if (bytes.length < offset + length) {
            return 0;
        }
        int value = 0;
        for (int i = 0; i < length; i++) {
            value = (value << 8) | (bytes[offset + i] & 0xFF);
        }
        return value;
    }

    /**
     * The delay (ms) of a validation answer: 2 bytes, big-endian.
     */
    public static int validationDelay(byte[] bytes) {
        return readBigEndian(bytes, 0, 2);
    }

    /**
     * The whole image.
     */
    public static byte[] readImage(File file) throws MalformedDataException {
        try (InputStream input = new FileInputStream(file)) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) > 0) {
                output.write(buffer, 0, n);
            }
            if (output.size() == 0) {
                throw new MalformedDataException("image is empty: " + file);
            }
            return output.toByteArray();
        } catch (IOException e) {
            throw new MalformedDataException("cannot read " + file + ": " + e.getMessage());
        }
    }
}
