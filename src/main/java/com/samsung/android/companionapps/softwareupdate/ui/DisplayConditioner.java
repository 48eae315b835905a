/*
 * Enum singleton holding one process-wide foreground flag, read by UiUtils before it shows dialogs
 * or toasts, and written through setForeground and setBackground.
 */
package com.samsung.android.companionapps.softwareupdate.ui;

import com.samsung.android.companionapps.softwareupdate.util.log.Log;

import java.util.concurrent.atomic.AtomicBoolean;

public enum  DisplayConditioner {
    INSTANCE;

    private final AtomicBoolean foreground = new AtomicBoolean(false);

    public boolean isForeground() {
        Log.I("isForeground: " + foreground.get());
        return foreground.get();
    }

    public static DisplayConditioner getInstance() {
        return INSTANCE;
    }

    public void setBackground() {
        Log.I("set background");
        // If the flag is already false the swap simply fails, so the flag ends false either way;
        // setForeground mirrors this.
        foreground.compareAndSet(true, false);
    }

    public void setForeground() {
        Log.I("set foreground");
        foreground.compareAndSet(false, true);
    }
}
