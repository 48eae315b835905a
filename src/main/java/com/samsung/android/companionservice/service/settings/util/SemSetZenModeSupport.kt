/*
 * Defines the Samsung zen mode values and sets one of them on a NotificationManager by calling
 * semSetZenMode through reflection.
 */
package com.samsung.android.companionservice.service.settings.util

import android.app.NotificationManager
import com.samsung.android.plugin.sharedlib.settings.kotlin.reflection.Reflection

const val SEM_ZEN_MODE_OFF = 0

const val SEM_ZEN_MODE_IMPORTANT_INTERRUPTIONS = 1

const val SEM_ZEN_MODE_NO_INTERRUPTIONS = 2

const val SEM_ZEN_MODE_ALARMS = 3

const val SEM_ZEN_MODE_UNKNOWN = -1

/**
 * [NotificationManager.semSetZenMode]
 */
fun NotificationManager.reflSemSetZenMode(mode: Int) {
    // Errors from the reflective call are printed and swallowed, so the caller is not told when
    // the mode was not set.
    try {
        Reflection(this).call("semSetZenMode", mode)
    } catch (t: Throwable) {
        System.err.println("reflSemSetZenMode() : Exception : $t")
    }
}
