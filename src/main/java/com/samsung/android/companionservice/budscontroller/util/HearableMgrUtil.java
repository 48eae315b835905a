/*
 * Formats values for log lines: byte arrays become two-digit uppercase hex and objects become
 * class name plus hash. Also compares strings without regard to case.
 */
package com.samsung.android.companionservice.budscontroller.util;

public class HearableMgrUtil {
    public static final String HEX_FORMAT = "%02X";
    private static final String TAG = "BudsController_HearableMgrUtil";

    /**
     * Two nulls compare as not equal, and a null first argument gives false; a null second
     * argument gives false through String.equalsIgnoreCase.
     */
    public static boolean equalsIgnoreCase(String str1, String str2) {
        if (str1 == null && str2 == null) {
            return false;
        }

        if (str1 == null) {
            return false;
        }

        return str1.equalsIgnoreCase(str2);
    }

    /**
     * Arrays over 40 bytes are cut to the first 20 and last 20 bytes with three ".." markers
     * between, so 50 bytes print indexes 0-19, then ".. .. .. ", then 30-49. Every byte is
     * followed by a space, and null input throws.
     */
    public static String toLogString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        if(bytes.length > 40) {
            for (int i = 0; i < 20; i++) {
                sb.append(String.format(HEX_FORMAT + " ", bytes[i]));
            }

            sb.append(".. ");
            sb.append(".. ");
            sb.append(".. ");

            for (int i = bytes.length - 20; i < bytes.length; i++) {
                sb.append(String.format(HEX_FORMAT + " ", bytes[i]));
            }
        } else {
            for (byte b : bytes) {
                sb.append(String.format(HEX_FORMAT + " ", b));
            }
        }

        return sb.toString();
    }

    public static String toSimpleString(Object obj) {
        if (obj == null) {
            return "null";
        }

        return obj.getClass().getSimpleName() + "@" + Integer.toHexString(obj.hashCode());
    }

    /**
     * Separates bytes with single spaces and leaves no trailing space, so {1, -1} gives "01 FF".
     */
    public static String toString(byte[] bytes) {
        if (bytes == null) {
            return "null";
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            sb.append(String.format(HEX_FORMAT, bytes[i]));
            if (i < bytes.length - 1) {
                sb.append(" ");
            }
        }

        return sb.toString();
    }
}
