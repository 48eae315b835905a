/*
 * Caches device capability flags read from Samsung's floating-feature store and system properties,
 * and exposes them through getters that log each read. The init block runs initialize on first
 * access to the object, so the first read of any field or getter, including from
 * CamCtrlEnableSender, triggers the probe. On a device whose manufacturer does not contain
 * "samsung", initialize sets nothing, and every flag keeps its false or zero default.
 */
package com.samsung.android.companionapps.cameracontroller.event

import android.os.Build
import android.os.SemSystemProperties

import com.samsung.android.companionapps.cameracontroller.constants.Debug
import com.samsung.android.feature.SemFloatingFeature

object SupportApi {

    var isSamsungDevice: Boolean = false

    var support: Boolean = false

    /**
     * Private, so it is read only through isSupportWatch.
     */
    private var CAMERA_SUPPORT_WATCH_CONTROL: Boolean = false

    var FRAMEWORK_SUPPORT_WM_CONTROLS_DISPLAY_SWITCH: Boolean = false

    var FRAMEWORK_SUPPORT_HALF_FOLDED_MODE: Boolean = false

    var FRAMEWORK_SUPPORT_LARGE_COVER_SCREEN: Boolean = false

    var oneUiVersion = 0

    var isZoomControlBlock = false

    init {
        Debug.logi(Exception(), "")
        initialize()
    }

    fun getApiVersion(): Int {
        Debug.logi(Exception(), "")

        return Build.VERSION.SDK_INT
    }

    fun initialize() {
        Debug.logi(Exception(), "")

        val manufacturer = Build.MANUFACTURER?.lowercase()
        // A null Build.MANUFACTURER leaves isSamsungDevice at its previous value instead of
        // resetting it.
        if (manufacturer != null) {
            isSamsungDevice = manufacturer.contains("samsung")
        }

        if (isSamsungDevice) {
            support = true
            CAMERA_SUPPORT_WATCH_CONTROL =
                SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_CAMERA_SUPPORT_CONTROLLING_WATCH")
            FRAMEWORK_SUPPORT_HALF_FOLDED_MODE =
                SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_HALF_FOLDED_MODE")
            // The key depends on the API level: below R the WM display-switch key is read, and on
            // R and later the fold-type key is read.
            FRAMEWORK_SUPPORT_WM_CONTROLS_DISPLAY_SWITCH = if (getApiVersion() < Build.VERSION_CODES.R) {
                SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_WM_CONTROLS_DISPLAY_SWITCH")
            } else {
                SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_FOLDABLE_TYPE_FOLD")
            }
            // Only above S, that is API 32 and later, is the One UI property read. A missing
            // property yields 0, which CamCtrlEnableSender treats as nothing to send.
            if (getApiVersion() > Build.VERSION_CODES.S) {
                oneUiVersion = SemSystemProperties.getInt("ro.build.version.oneui", 0)
                // Zoom control is blocked only when the property is exactly 50000 and half-folded
                // mode is supported.
                isZoomControlBlock =
                    oneUiVersion == 50000 && FRAMEWORK_SUPPORT_HALF_FOLDED_MODE
            }
            FRAMEWORK_SUPPORT_LARGE_COVER_SCREEN =
                SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_LARGE_COVER_SCREEN")
        }
    }

    fun isSupportWatch(): Boolean {
        Debug.logi(Exception(), "CAMERA_SUPPORT_WATCH_CONTROL :" + CAMERA_SUPPORT_WATCH_CONTROL)

        return CAMERA_SUPPORT_WATCH_CONTROL
    }

    fun isSupportHalfFold(): Boolean {
        Debug.logi(Exception(), "FRAMEWORK_SUPPORT_HALF_FOLDED_MODE :" + FRAMEWORK_SUPPORT_HALF_FOLDED_MODE)
        return FRAMEWORK_SUPPORT_HALF_FOLDED_MODE
    }

    fun isSupportDisplaySwitch(): Boolean {
        Debug.logi(Exception(), "FRAMEWORK_SUPPORT_WM_CONTROLS_DISPLAY_SWITCH :$FRAMEWORK_SUPPORT_WM_CONTROLS_DISPLAY_SWITCH")
        return FRAMEWORK_SUPPORT_WM_CONTROLS_DISPLAY_SWITCH
    }

    fun isSupportApi(): Boolean {
        Debug.logi(Exception(), "support :$support")
        return support
    }

    fun isSupportLargeCoverScreen(): Boolean {
        Debug.logi(Exception(), "FRAMEWORK_SUPPORT_LARGE_COVER_SCREEN :$FRAMEWORK_SUPPORT_LARGE_COVER_SCREEN")
        return FRAMEWORK_SUPPORT_LARGE_COVER_SCREEN
    }
}
