/* Stand-in for the cloud platform SDK (not served by any registry): */
package com.samsung.scsp.error;

import android.util.Log;

import java.util.function.Supplier;

/** A tagged logger; debug texts are built only when asked for. */
public final class Logger {
    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    public static Logger get(String tag) {
        return new Logger("SCSP_" + tag);
    }

    public void d(String message) {
        Log.d(tag, message);
    }

    public void d(Supplier<?> message) {
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, String.valueOf(message.get()));
        }
    }

    public void i(String message) {
        Log.i(tag, message);
    }

    public void e(String message) {
        Log.e(tag, message);
    }
}
