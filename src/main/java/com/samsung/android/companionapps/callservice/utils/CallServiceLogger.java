/*
 * Wraps android.util.Log. Each of d, e, i and w prefixes the tag with "WPCS/", writes the message
 * to logcat at its level, and adds the same "tag : message" line to LongLifeLogger under category
 * CS. pii masks the middle of a value unless the build type is "eng".
 */
package com.samsung.android.companionapps.callservice.utils;

import android.os.Build;
import android.util.Log;

import com.samsung.android.plugin.sharedlib.log.LongLifeLogger;

public class CallServiceLogger {
    private static final String TAG = "WPCS/";
    private static final LongLifeLogger.Category CATEGORY = LongLifeLogger.Category.CS;
    
    private static final String DELIMITER = " : ";

    private static boolean isEngBuild(){
        String buildTypeTag = Build.TYPE;
        return ("eng").equals(buildTypeTag);
    }

    /**
     * Keeps len characters at each end and stars everything between: "0123456789" with len 2 gives
     * "01******89".
     */
    private static String getStarNumber(String str, int len) {
        int strLen = str.length();
        int middleLen = strLen - (2 * len);
        StringBuilder result = new StringBuilder();
        result.append(str.substring(0, len));
        for(int i = 0; i < middleLen; i++) {
            result.append("*");
        }
        return result.append(str.substring(strLen - len, strLen)).toString();
    }

    /**
     * Logs only when Build.TYPE is non-null, and sends the message to both logcat and
     * LongLifeLogger.
     */
    public static void d(String tag, String msg) {
        if (Build.TYPE != null) {
            Log.d(TAG + tag, msg);
            LongLifeLogger.Companion.addLog(CATEGORY, (TAG + tag) + DELIMITER + msg);
        }
    }

    public static void e(String tag, String msg) {
        if (Build.TYPE != null) {
            Log.e(TAG + tag, msg);
            LongLifeLogger.Companion.addLog(CATEGORY, (TAG + tag) + DELIMITER + msg);
        }
    }

    public static void i(String tag, String msg) {
        if (Build.TYPE != null) {
            Log.i(TAG + tag, msg);
            LongLifeLogger.Companion.addLog(CATEGORY, (TAG + tag) + DELIMITER + msg);
        }
    }

    public static void w(String tag, String msg) {
        if (Build.TYPE != null) {
            Log.w(TAG + tag, msg);
            LongLifeLogger.Companion.addLog(CATEGORY, (TAG + tag) + DELIMITER + msg);
        }
    }

    /**
     * Null or empty input gives "<Empty>". On an eng build the value is returned unmasked.
     */
    public static String pii(String msg) {
        if (msg == null || msg.equals("")) {
            return "<Empty>";
        }

        if(isEngBuild()) {
            return msg;
        } else {
            // Strings of 11 or more characters keep 3 at each end, so an 11-character string shows
            // 3 + 5 stars + 3. Shorter ones keep (length+1)/4: length 10 keeps 2 at each end with
            // 6 stars, and length 2 keeps 0, giving "**".
            int showLength = (msg.length() >= 11) ? 3 : ((msg.length() + 1) / 4);
            return getStarNumber(msg, showLength);
        }
    }
}
