package com.samsung.android.waterplugin.esim.delta.china.pm;

import android.os.HandlerThread;

/**
 * The installer's thread helpers.
 */
public final class HandlerThreadUtils {
    private HandlerThreadUtils() {
    }

    /** Stops the thread once the messages already due have run; a null thread is left alone. */
    public static void close(HandlerThread thread) {
        if (thread != null) {
            thread.quitSafely();
        }
    }
}
