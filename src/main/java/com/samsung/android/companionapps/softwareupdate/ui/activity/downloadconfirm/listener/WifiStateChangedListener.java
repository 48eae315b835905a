/*
 * Process-wide relay for Wi-Fi state changes. The one instance, reached through getInstance, holds
 * at most one callback. onStateChanged forwards each event to that callback, or drops the event
 * when none is set. Setting a new callback replaces the old one.
 */
package com.samsung.android.companionapps.softwareupdate.ui.activity.downloadconfirm.listener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WifiStateChangedListener {
    @Nullable
    private OnStateChangedListener onStateChangedListener;

    private WifiStateChangedListener() {}

    public static WifiStateChangedListener getInstance() {
        return SingletonHelper.get();
    }

    public void clearOnStateChangedListener() {
        onStateChangedListener = null;
    }

    public void onStateChanged() {
        // The local copy keeps the null check and the call on the same reference.
        OnStateChangedListener listener = onStateChangedListener;
        if (listener != null) {
            listener.onStateChanged();
        }
    }

    public void setOnStateChangedListener(@NonNull OnStateChangedListener onStateChangedListener) {
        this.onStateChangedListener = onStateChangedListener;
    }

    public static class SingletonHelper {
        /**
         * Created when SingletonHelper is first loaded, which the JVM does lazily and
         * thread-safely on the first get call.
         */
        private static final WifiStateChangedListener INSTANCE = new WifiStateChangedListener();

        private SingletonHelper() {}

        public static WifiStateChangedListener get() {
            return INSTANCE;
        }
    }

    public interface OnStateChangedListener {
        void onStateChanged();
    }
}
