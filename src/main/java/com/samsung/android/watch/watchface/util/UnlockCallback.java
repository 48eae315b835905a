/*
 * Listener type that SlotManager.initialize takes; it declares only onDataChanged.
 */
package com.samsung.android.watch.watchface.util;

public interface UnlockCallback {
    void onDataChanged();
}
