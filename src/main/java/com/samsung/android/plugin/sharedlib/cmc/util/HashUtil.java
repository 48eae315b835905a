/*
 * Produces lowercase hex digests: generate feeds the UTF-8 bytes of data, then of salt, into one
 * MessageDigest, so the hash covers data followed by salt, and byteArrayToHexString renders the
 * result.
 */
package com.samsung.android.plugin.sharedlib.cmc.util;

import android.text.TextUtils;

import com.samsung.android.plugin.sharedlib.cmc.log.Logger;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtil {
    private static final String TAG = HashUtil.class.getSimpleName();
    public static final String DIGEST_SHA256 = "SHA-256";

    private static String byteArrayToHexString(byte[] bytes) {
        if (bytes == null) return "";

        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xff maps a negative byte into 0..255, e.g. -1 becomes "ff"; one-digit
            // values get a leading 0, so 10 gives "0a", and a SHA-256 result is 64 characters.
            String hex = Integer.toHexString(b & 0xff);
            hex = hex.toLowerCase();
            if (hex.length() == 1)
                sb.append('0');
            sb.append(hex);
        }
        return sb.toString();
    }

    /**
     * Returns null for null or empty data, a null salt, or an unknown algorithm name; an empty
     * salt is accepted here.
     */
    public static String generate(String digest, String data, String salt) {
        if (TextUtils.isEmpty(data)) {
            Logger.e(TAG, "failed to generate hash. invalid data");
            return null;
        }
        if (salt == null) {
            Logger.e(TAG, "failed to generate hash. salt is null");
            return null;
        }

        MessageDigest md;
        try {
            md = MessageDigest.getInstance(digest);
        } catch (NoSuchAlgorithmException e) {
            Logger.e(TAG, "failed to generate hash." + e.getMessage());
            return null;
        }

        md.reset();

        md.update(data.getBytes(StandardCharsets.UTF_8));
        byte[] result = md.digest(salt.getBytes(StandardCharsets.UTF_8));

        return byteArrayToHexString(result);
    }

    public static String generateSHA256(String data, String salt) {
        return generate(DIGEST_SHA256, data, salt);
    }
}
