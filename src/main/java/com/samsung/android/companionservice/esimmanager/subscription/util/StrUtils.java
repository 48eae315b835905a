package com.samsung.android.companionservice.esimmanager.subscription.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * The Class StrUtils provides String/byte[] related utility functions.
 */
public class StrUtils {
    /**
     * Convert byte[] to Hex String.
     *
     * @param data the data
     * @return the string
     */
    public static String bytesToHexString(byte[] data) {
        // Null input is rejected here, unlike hexStringToBytes, which returns null for null.
        if (data == null) {
            throw new IllegalArgumentException("Byte data can not be null");
        }

        final String hexChars = "0123456789ABCDEF";
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte singleByte : data) {
            // The mask is needed because a byte is sign-extended to int before the shift. For 0xAB
            // (-85), -85 >> 4 is -6, and -6 & 0xF is 0xA, which gives 'A'. Output is uppercase,
            // two characters per byte.
            sb.append(hexChars.charAt((singleByte >> 4) & 0xF));
            sb.append(hexChars.charAt(singleByte & 0xF));
        }
        return sb.toString();
    }

    /**
     * Accepts upper and lower case digits; any other character throws a RuntimeException.
     */
    private static int hexCharToInt(char c) {
        if (c >= '0' && c <= '9') {
            return (c - '0');
        }
        if (c >= 'A' && c <= 'F') {
            return (c - 'A' + 10);
        }
        if (c >= 'a' && c <= 'f') {
            return (c - 'a' + 10);
        }

        throw new RuntimeException("invalid hex char '" + c + "'");
    }

    /**
     * Convert Hex String to byte[]
     *
     * @param data the data
     * @return the bytes
     */
    public static byte[] hexStringToBytes(String data) {
        if (data == null) {
            return null;
        }

        int len = data.length();
        // Odd lengths are rejected because each byte needs two digits; an empty string gives an
        // empty array.
        if (len % 2 != 0) {
            throw new IllegalArgumentException("String length should be even");
        }

        byte[] bytes = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            // The high digit is shifted into the top nibble, so "7f" gives 0x7F and "FF" gives
            // (byte) -1.
            bytes[i / 2] = (byte) ((hexCharToInt(data.charAt(i)) << 4)
                    | hexCharToInt(data.charAt(i + 1)));
        }
        return bytes;
    }

    /**
     * Convert Base64 String to byte[] (data).
     *
     * @param str the Base64 string
     * @return the decoded bytes
     */
    public static byte[] base64ToBytes(String str) {
        // Android's Base64.decode throws IllegalArgumentException on malformed input.
        byte[] decodedBytes = Base64.decode(str, Base64.NO_WRAP);
        return decodedBytes;
    }

    /**
     * Convert Hex string to Base64 string.
     *
     * @param hexString the hex string
     * @return the string
     */
    public static String hexStringToBase64(String hexString) {
        byte[] bytes = hexStringToBytes(hexString);
        // NO_WRAP keeps the result on one line with no trailing newline.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * Convert Base64 string to Hex string.
     *
     * @param base64String the base64 string
     * @return the string
     */
    public static String base64ToHexString(String base64String) {
        if (base64String == null) {
            throw new IllegalArgumentException("String can not be null");
        }
        byte[] bytes = base64ToBytes(base64String);
        return bytesToHexString(bytes);
    }

    /**
     * Convert a String to Base64 string.
     * Use "UTF-8" for encoding string.
     *
     * @param str the string
     * @return the base64 string
     */
    public static String stringToBase64(String str) throws IllegalArgumentException {
        // Null maps to null rather than to an exception.
        if (str == null) return null;

        try {
            byte[] bytes = str.getBytes("UTF-8");
            String base64 = Base64.encodeToString(bytes, Base64.NO_WRAP);
            return base64;
        } catch (UnsupportedEncodingException e) {
            // UTF-8 must be supported by every Java platform, so this path is not expected to run.
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Convert a Base64 string to a String.
     * Return a string with "UTF-8" decoding.
     *
     * @param base64String the base64 string
     * @return the string
     */
    public static String base64ToString(String base64String) throws IllegalArgumentException {
        String str = null;
        try {
            byte[] bytes = base64ToBytes(base64String);
            str = new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
        return str;
    }
}
