package com.samsung.android.sdk.smp.common.util;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

/**
 * The push SDK's shared helpers: the request queue its server calls go through, gzip bodies, the
 * files of downloaded marketing resources, and the null check of its merged classes.
 */
public final class ConverterUtil {
    public static final String TAG = "ConverterUtil";

    private ConverterUtil() {
    }

    /** Throws NullPointerException when the value is null. */
    public static void failOnNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    /** A new Volley request queue, started, on the context's cache directory. */
    public static RequestQueue createRequestQueue(Context context) {
        return Volley.newRequestQueue(context);
    }

    public static RequestQueue newRequestQueue(Context context) {
        return createRequestQueue(context);
    }

    /** The UTF-8 bytes of the body, gzip-compressed; a null body gives an empty stream. */
    public static byte[] gzipCompress(String body) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            if (body != null) {
                gzip.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        return bytes.toByteArray();
    }

    /** Deletes the file, or the directory with everything in it; a missing path does nothing. */
    public static void deleteRecursive(String path) {
        if (path == null) {
            return;
        }
        deleteRecursive(new File(path));
    }

    private static void deleteRecursive(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child);
            }
        }
        file.delete();
    }

    /**
     * The path of the first file "directory/name.extension" that exists, trying the extensions in
     * order; null when none does.
     */
    public static String findExistingFile(String directory, String name, String[] extensions) {
        for (String extension : extensions) {
            File file = new File(directory, name + "." + extension);
            if (file.exists()) {
                return file.getPath();
            }
        }
        return null;
    }
}
