/*
 * Reads the global function-key long-press setting as an integer and defines the known values it
 * can hold.
 */
package com.samsung.android.companionservice.service.settings.longpresssetting.util

import android.content.Context
import android.provider.Settings

/**
 * [android.provider.Settings]
 * [android.provider.Settings.Global]
 */
object SystemFunctionKeyLongPress {

    /**
     * Bixby
     */
    const val VALUE_BIXBY = 0

    /**
     * Power off menu
     */
    const val VALUE_POWER_OFF_MENU = 1

    /**
     * Digital assistant
     */
    const val VALUE_DIGITAL_ASSISTANT = 2

    /**
     * Default returned when the setting is not present
     */
    private const val VALUE_NULL = Integer.MIN_VALUE

    private const val KEY_NAME = "function_key_config_longpress_type"

    fun get(context: Context): Int? {
        return try {
            // Integer.MIN_VALUE is the default value marking a missing key, so a stored
            // Integer.MIN_VALUE is also reported as null.
            val settingValue = Settings.Global.getInt(context.contentResolver, KEY_NAME, VALUE_NULL)
            if (settingValue != VALUE_NULL) {
                settingValue
            } else {
                null
            }
        } catch (t: Throwable) {
            // Any exception is printed and becomes null, so callers cannot tell a read failure
            // from a missing setting.
            t.printStackTrace()
            null
        }
    }
}
