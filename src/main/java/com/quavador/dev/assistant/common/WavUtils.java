package com.quavador.dev.assistant.common;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/**
 * PCM (little-endian) to WAV: the 44-byte RIFF header, and patching its lengths once the data is
 * written.
 */
public class WavUtils {

    private static final String TAG = "WavUtils";
    private static final int HEADER_SIZE = 44;

    /** The WAV header for PCM data of pcmLength bytes. */
    public static byte[] getWaveFileHeader(int sampleRate, int channels, int bitsPerSample, int pcmLength) {
        int byteRate = sampleRate * channels * bitsPerSample / 8;
        byte[] header = new byte[HEADER_SIZE];
        putString(header, 0, "RIFF");
        putInt(header, 4, 36 + pcmLength);
        putString(header, 8, "WAVE");
        putString(header, 12, "fmt ");
        putInt(header, 16, 16);
        putShort(header, 20, 1);
        putShort(header, 22, channels);
        putInt(header, 24, sampleRate);
        putInt(header, 28, byteRate);
        putShort(header, 32, channels * bitsPerSample / 8);
        putShort(header, 34, bitsPerSample);
        putString(header, 36, "data");
        putInt(header, 40, pcmLength);
        return header;
    }

    /** Writes the lengths of a WAV file of fileLength bytes (header included) into its header. */
    public static void updateWavFileHeader(String path, long fileLength) {
        try (RandomAccessFile file = new RandomAccessFile(path, "rw")) {
            byte[] size = new byte[4];
            putInt(size, 0, (int) (fileLength - 8));
            file.seek(4);
            file.write(size);
            putInt(size, 0, (int) (fileLength - HEADER_SIZE));
            file.seek(40);
            file.write(size);
        } catch (IOException e) {
            Log.e(TAG, "update header of " + path, e);
        }
    }

    /** Writes the PCM file as a WAV file beside it (same name, ".wav") and returns that file, or null if that fails. */
    public static File pcm2wav(File pcmFile, int sampleRate, int channels, int bitsPerSample) {
        String name = pcmFile.getName();
        int dot = name.lastIndexOf('.');
        File wavFile = new File(pcmFile.getParentFile(), (dot > 0 ? name.substring(0, dot) : name) + ".wav");
        try (InputStream in = new BufferedInputStream(new FileInputStream(pcmFile));
             OutputStream out = new BufferedOutputStream(new FileOutputStream(wavFile))) {
            out.write(getWaveFileHeader(sampleRate, channels, bitsPerSample, (int) pcmFile.length()));
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            Log.e(TAG, "pcm2wav " + pcmFile, e);
            return null;
        }
        return wavFile;
    }

    private static void putString(byte[] b, int offset, String s) {
        for (int i = 0; i < 4; i++) {
            b[offset + i] = (byte) s.charAt(i);
        }
    }

    private static void putInt(byte[] b, int offset, int v) {
        b[offset] = (byte) v;
        b[offset + 1] = (byte) (v >> 8);
        b[offset + 2] = (byte) (v >> 16);
        b[offset + 3] = (byte) (v >> 24);
    }

    private static void putShort(byte[] b, int offset, int v) {
        b[offset] = (byte) v;
        b[offset + 1] = (byte) (v >> 8);
    }
}
