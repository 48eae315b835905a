/*
 * Declares window-flag setup for a given Window and keyguard dismissal through a passed
 * KeyguardManager.
 */
package com.samsung.android.app.watchmanager.plugin.libinterface.windowmanager;

import android.app.KeyguardManager;
import android.view.Window;

public interface WindowManagerAccess {
    void setWindowFlags(Window window);

    void dismissKeyguard(KeyguardManager keyguardManager);
}
