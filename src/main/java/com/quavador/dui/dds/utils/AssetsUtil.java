package com.quavador.dui.dds.utils;

import android.content.Context;
import android.os.Environment;

import ai.dui.sma.util.HexUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks the engine's zip resources (from the app's assets, or from a file path) and tracks
 * what was unpacked by the md5 of the zip, kept as "&lt;name&gt;.md5sum" beside the data.
 */
public class AssetsUtil {

    /**
     * Unpacks the asset zip into &lt;filesDir&gt;/&lt;name without extension&gt; unless the same zip
     * was unpacked there before; returns that directory, or null on failure.
     */
    public static String extractResourceOnce(Context context, String assetName, int unused1, int unused2) {
        String home = new File(context.getFilesDir(), assetName.split("\\.")[0]).getAbsolutePath();
        try {
            if (!needUnzip(context, assetName, home, home)) {
                return home;
            }
        } catch (IOException e) {
            return null;
        }
        return extractZipWithMd5File(context, assetName, home, 0, home);
    }

    /**
     * Unpacks zip (a file path if such a file exists, else an asset name) into targetDir and
     * records its md5 in md5Dir; returns targetDir, or null on failure.
     */
    public static String extractZipWithMd5File(Context context, String zip, String targetDir,
                                               long sizeHint, String md5Dir) {
        try {
            byte[] data = readZip(context, zip);
            File target = new File(targetDir);
            target.mkdirs();
            try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(data))) {
                ZipEntry entry;
                while ((entry = in.getNextEntry()) != null) {
                    File out = new File(target, entry.getName());
                    if (!out.getCanonicalPath().startsWith(target.getCanonicalPath() + File.separator)) {
                        continue;
                    }
                    if (entry.isDirectory()) {
                        out.mkdirs();
                    } else {
                        out.getParentFile().mkdirs();
                        try (OutputStream os = new FileOutputStream(out)) {
                            FileUtils.copy(in, os);
                        }
                    }
                }
            }
            FileUtils.writeFile(md5(data), new File(md5Dir, baseName(zip) + ".md5sum").getPath());
            return target.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * True when targetDir is missing or the zip differs from what was unpacked last.
     */
    public static boolean needUnzip(Context context, String zip, String targetDir, String md5Dir)
            throws IOException {
        if (!new File(targetDir).isDirectory()) return true;
        String stored = loadExternelTextAsString(context,
                new File(md5Dir, baseName(zip) + ".md5sum").getPath());
        return stored == null || !stored.equals(md5(readZip(context, zip)));
    }

    /**
     * Copies an asset into outDir, named as the asset, with suffix added if it lacks it.
     */
    public static void copyAssetFileToTarget(Context context, File outDir, String assetName, String suffix) {
        String name = baseName(assetName);
        if (!name.endsWith(suffix)) name = name + suffix;
        outDir.mkdirs();
        try (InputStream in = context.getAssets().open(assetName);
             OutputStream out = new FileOutputStream(new File(outDir, name))) {
            FileUtils.copy(in, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String loadExternelTextAsString(Context context, String path) {
        return FileUtils.readFileContent(path);
    }

    public static String loadAssetTextAsString(Context context, String assetName) {
        try (InputStream in = context.getAssets().open(assetName)) {
            return new String(FileUtils.readAll(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Free bytes on the file system that holds the data directory.
     */
    public static long getAvailableInternalMemorySize() {
        File dir = Environment.getDataDirectory();
        while (dir != null && !dir.exists()) {
            dir = dir.getParentFile();
        }
        return dir == null ? 0 : dir.getUsableSpace();
    }

    private static byte[] readZip(Context context, String zip) throws IOException {
        File file = new File(zip);
        try (InputStream in = file.isFile() ? new FileInputStream(file) : context.getAssets().open(zip)) {
            return FileUtils.readAll(in);
        }
    }

    private static String baseName(String path) {
        return new File(path).getName();
    }

    private static String md5(byte[] data) {
        try {
            return HexUtil.toHex(MessageDigest.getInstance("MD5").digest(data));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
