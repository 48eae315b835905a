/*
 * Single-method callback that ModelHub.setChangeListener installs on DynamicModelStore to signal
 * changed data.
 */
package com.samsung.android.watch.watchface.data;

public interface Callback2 {
    void onDataChanged();
}
