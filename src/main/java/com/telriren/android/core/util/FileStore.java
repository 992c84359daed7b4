package com.telriren.android.core.util;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Small file reads and writes for the collectors: whole files as bytes or text, and "key: value"
 * style files (such as those under /proc) read into a map. A file that can't be read gives an
 * empty result, never an exception.
 */
public final class FileStore {

    private FileStore() {
    }

    /** the bytes of the file at path; empty when it can't be read */
    public static byte[] readBytes(String path) {
        if (path == null || path.isEmpty()) {
            return new byte[0];
        }
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (Exception e) {
            return new byte[0];
        } finally {
            close(in);
        }
    }

    /** the text of the file, or null when there is none */
    public static String readFile(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        byte[] data = readBytes(file.getAbsolutePath());
        return data.length == 0 ? null : new String(data, StandardCharsets.UTF_8).trim();
    }

    /** writes the text into the file, replacing what it held; false when it can't be written */
    public static boolean writeFile(File file, String text) {
        if (file == null || text == null) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file, false);
            out.write(text.getBytes(StandardCharsets.UTF_8));
            out.flush();
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            close(out);
        }
    }

    /**
     * Reads the lines "key separator value" of the file at path and keeps those whose key is in
     * keys (all of them when keys is null or empty); key and value are trimmed.
     */
    public static Map<String, String> loadMap(String path, List<String> keys, String separator) {
        Map<String, String> map = new HashMap<>();
        if (path == null || path.isEmpty() || separator == null || separator.isEmpty()) {
            return map;
        }
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(path));
            String line;
            while ((line = reader.readLine()) != null) {
                int at = line.indexOf(separator);
                if (at <= 0) {
                    continue;
                }
                String key = line.substring(0, at).trim();
                if (keys == null || keys.isEmpty() || keys.contains(key)) {
                    map.put(key, line.substring(at + separator.length()).trim());
                }
            }
        } catch (Exception e) {
            // an unreadable file gives what was read so far
        } finally {
            close(reader);
        }
        return map;
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}
