package ai.dui.sma.util;

import android.content.Context;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a stream (raw mSBC or decoded pcm) to files/sma/NAME-TIME.EXT in the app's storage.
 */
public final class FileLogger {
    private static final String TAG = "FileLogger";

    private final File file;
    private OutputStream out;

    private FileLogger(File file, OutputStream out) {
        this.file = file;
        this.out = out;
    }

    public static FileLogger create(Context context, String name, String extension) {
        File dir = new File(context.getFilesDir(), "sma");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            SmaLog.errorMessage(TAG, "cannot create " + dir);
            return null;
        }
        File file = new File(dir, name + "-" + System.currentTimeMillis() + "." + extension);
        try {
            return new FileLogger(file, new BufferedOutputStream(new FileOutputStream(file)));
        } catch (IOException e) {
            SmaLog.error(TAG, "cannot open " + file, e);
            return null;
        }
    }

    public synchronized void write(byte[] bytes) {
        writePartial(bytes, bytes.length);
    }

    public synchronized void writePartial(byte[] bytes, int length) {
        if (out == null) {
            return;
        }
        try {
            out.write(bytes, 0, length);
        } catch (IOException e) {
            SmaLog.error(TAG, "write " + file + " failed", e);
        }
    }

    public synchronized void close() {
        if (out == null) {
            return;
        }
        try {
            out.close();
        } catch (IOException e) {
            SmaLog.error(TAG, "close " + file + " failed", e);
        }
        out = null;
    }
}
