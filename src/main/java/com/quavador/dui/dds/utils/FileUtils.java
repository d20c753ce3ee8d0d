package com.quavador.dui.dds.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * File helpers of the DDS bootloader: text read/write, recursive delete and copy.
 */
public class FileUtils {

    /**
     * Deletes a file, or a directory with everything in it.
     */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) return;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    public static void deletefile(String path) {
        deleteFile(new File(path));
    }

    public static String readFile(String path) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        }
    }

    /**
     * The file's text, or null when it cannot be read.
     */
    public static String readFileContent(String path) {
        try {
            return readFile(path);
        } catch (IOException e) {
            return null;
        }
    }

    public static void writeFile(String content, String path) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        try (OutputStream out = new FileOutputStream(file, false)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Copies the folder's content into target (created if needed); false if anything failed.
     */
    public static boolean copyFolder(String source, String target) {
        File from = new File(source);
        File to = new File(target);
        if (!from.isDirectory()) return false;
        if (!to.exists() && !to.mkdirs()) return false;
        File[] children = from.listFiles();
        if (children == null) return false;
        for (File child : children) {
            File dest = new File(to, child.getName());
            if (child.isDirectory()) {
                if (!copyFolder(child.getPath(), dest.getPath())) return false;
            } else {
                try (InputStream in = new FileInputStream(child);
                     OutputStream out = new FileOutputStream(dest)) {
                    copy(in, out);
                } catch (IOException e) {
                    return false;
                }
            }
        }
        return true;
    }

    static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        copy(in, out);
        return out.toByteArray();
    }

    static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
    }
}
