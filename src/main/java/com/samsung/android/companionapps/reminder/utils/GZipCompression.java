/*
 * Converts between strings and gzip bytes, using UTF-8 in both directions so that compress and
 * decompress round-trip text, and recognises gzip data by its two header bytes. Null or empty
 * input to either conversion is logged and yields null rather than an exception.
 */
package com.samsung.android.companionapps.reminder.utils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GZipCompression {
    private static final String TAG = "GZipCompression";

    /**
     * True only when the first two bytes equal GZIP_MAGIC split low byte first, the order in which
     * gzip writes them. Null or one-byte arrays give false.
     */
    public static boolean isCompressed(final byte[] compressed) {
        return (compressed != null) &&
                (compressed.length >= 2) &&
                (compressed[0] == (byte) (GZIPInputStream.GZIP_MAGIC)) &&
                (compressed[1] == (byte) (GZIPInputStream.GZIP_MAGIC >> 8));
    }

    public static byte[] compress(final String str) throws IOException {
        if (str == null || str.length() == 0) {
            Logger.e(TAG, "str is empty");
            return null;
        }
        // The initial capacity is only a size hint; the buffer grows as needed.
        ByteArrayOutputStream out = new ByteArrayOutputStream(str.length());
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        gzip.write(str.getBytes(StandardCharsets.UTF_8));
        // Closing the gzip stream before toByteArray is required, because close writes the
        // remaining compressed data and the trailer; read earlier, the bytes would be incomplete.
        gzip.close();
        byte[] data = out.toByteArray();
        out.close();
        return data;
    }

    public static String decompress(final byte[] compressed) throws IOException {
        if (compressed == null || compressed.length == 0) {
            Logger.e(TAG, "compressed is empty");
            return null;
        }

        StringBuilder outStr = new StringBuilder();

        // Throws an IOException here if the bytes lack a gzip header, so callers can check
        // isCompressed first.
        GZIPInputStream gis = new GZIPInputStream(new ByteArrayInputStream(compressed));
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(gis, StandardCharsets.UTF_8));

        try {
            char[] buffer = new char[1024];
            int read;
            // Reads characters rather than lines, so line breaks come back as they went in.
            while ((read = bufferedReader.read(buffer)) != -1) {
                outStr.append(buffer, 0, read);
            }
        } finally {
            bufferedReader.close();
            gis.close();
        }

        return outStr.toString();
    }
}
