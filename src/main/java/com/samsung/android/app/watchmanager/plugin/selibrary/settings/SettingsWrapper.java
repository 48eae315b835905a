/*
 * Supplies accessibility setting keys as fixed string literals, reads one static constant from
 * Settings.Global by reflection, and reports screen-reader state through d.j on an
 * AccessibilityManager. Callers get exactly the literal each getter returns, so the value, not the
 * method name, decides which setting is read.
 */
package com.samsung.android.app.watchmanager.plugin.selibrary.settings;

import com.bumptech.glide.d;

import android.provider.Settings;
import android.util.Log;
import android.view.accessibility.AccessibilityManager;

import com.samsung.android.app.watchmanager.plugin.libinterface.settings.AccessibilitySettingsAccess;

import java.lang.reflect.Field;

public final class SettingsWrapper implements AccessibilitySettingsAccess {
    @Override
    public final String getAccessibilityButtonSetting() {
        return "color_blind";
    }

    @Override
    public final String getAccessibilityEnabledSetting() {
        return "greyscale_mode";
    }

    @Override
    public final String getAccessibilityServiceName() {
        // Returns the same literal as getDisplayMagnificationSetting.
        return "accessibility_display_magnification_enabled";
    }

    @Override
    public final String getDisplayMagnificationSetting() {
        return "accessibility_display_magnification_enabled";
    }

    @Override
    public final String getEnabledServicesSetting() {
        Object value = null;
        try {
            Log.v("ReflectUtil", "callField() " + Settings.Global.class.getName() + " Field : SEM_FONT_SIZE");
            // getDeclaredField finds the field even when it is not public, setAccessible then
            // permits reading it, and get(null) reads it as a static field with no instance.
            Field declaredField = Settings.Global.class.getDeclaredField("SEM_FONT_SIZE");
            declaredField.setAccessible(true);
            value = declaredField.get(null);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // A missing or unreadable field leaves value null, which becomes an empty string.
        return value != null ? (String) value : "";
    }

    @Override
    public final String getTouchExplorationSetting() {
        // Every call throws, so callers must not rely on this getter.
        throw new IllegalAccessError("SEP API not implemented for [EASY_INTERACTION]");
    }

    @Override
    public final boolean isTouchExplorationEnabled(AccessibilityManager accessibilityManager) {
        if (accessibilityManager == null) {
            return false;
        }
        // A null answer fails when it is unboxed, and that failure, like any other exception from
        // the call, is logged and reported as false.
        try {
            return (Boolean) d.j(accessibilityManager, "semIsScreenReaderEnabled");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
