/*
 * Declares getters for accessibility setting names and a touch-exploration check against a passed
 * AccessibilityManager, so callers read these without knowing which implementation supplies them.
 */
package com.samsung.android.app.watchmanager.plugin.libinterface.settings;

import android.view.accessibility.AccessibilityManager;

public interface AccessibilitySettingsAccess {
    String getAccessibilityEnabledSetting();

    String getAccessibilityServiceName();

    String getDisplayMagnificationSetting();

    String getEnabledServicesSetting();

    String getTouchExplorationSetting();

    String getAccessibilityButtonSetting();

    boolean isTouchExplorationEnabled(AccessibilityManager accessibilityManager);
}
