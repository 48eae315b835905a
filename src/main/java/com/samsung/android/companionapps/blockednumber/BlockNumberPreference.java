/*
 * Keeps a per-device flag recording whether OOBE has finished. The flag is stored in the private
 * BlockNumberPreferences file under the key pref_oobe_finished_ followed by the device id.
 */
package com.samsung.android.companionapps.blockednumber;

import android.content.Context;

public class BlockNumberPreference {
    private static final String BLOCKNUMBER_PREFERENCES = "BlockNumberPreferences";
    private static final String DELIMETER = "_";
    private static final String TAG = "BlockNumberPreference";

    public static final class PREF_KEY {
        public static final String PREF_OOBE_FINISHED = "pref_oobe_finished";
    }

    public static boolean isOobeFinished(Context context, String deviceId) {
        // An id that was never set reads as false. A null deviceId concatenates to the text null
        // and so shares one key.
        boolean result = context.getSharedPreferences(BLOCKNUMBER_PREFERENCES, Context.MODE_PRIVATE).getBoolean(PREF_KEY.PREF_OOBE_FINISHED + DELIMETER + deviceId, false);
        Log.i(TAG, "isOobeFinished deviceId = " + deviceId + ", value = " + result);
        return result;
    }

    public static void setOobeFinished(Context context, String deviceId, boolean value) {
        // commit writes synchronously and blocks the caller until the write is done. Its boolean
        // result is discarded.
        context.getSharedPreferences(BLOCKNUMBER_PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean(PREF_KEY.PREF_OOBE_FINISHED + DELIMETER + deviceId, value).commit();
        Log.i(TAG, "setOobeIsFinished deviceId = " + deviceId + ", value = " + value);
    }
}
