package com.samsung.android.waterplugin.ui;

/**
 * Listener for the back key of the device.
 */

public interface IBackPressListener {
    /**
     * Method invoked when the back key of the device is triggered.
     *
     * @return true if back key is handled
     */
    boolean onBackPressed();
}
