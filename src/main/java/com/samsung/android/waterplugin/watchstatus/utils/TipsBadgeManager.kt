package com.samsung.android.waterplugin.watchstatus.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * The "new" badges of the tips screen, per watch: a badge shows until the user opens its row
 * (clearBadge), and a watch that is not the one the badges were kept for starts them over.
 */
object TipsBadgeManager {
    private const val PREF_NAME = "tips_badge_pref"
    private const val KEY_DEVICE_ID = "badge_device_id"
    private const val KEY_PENDING = "badge_pending"
    private const val KEY_CLEARED = "badge_cleared"

    /** The badges a watch's tips start with. */
    private val WATCH_BADGES = setOf("BADGE_TIPS_WEAR_YOUR_WATCH_RIGHT_WAY")

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    /** Forgets the badges kept for another watch. */
    fun checkBadgeDeviceChange(context: Context, deviceId: String) {
        val prefs = prefs(context)
        if (prefs.getString(KEY_DEVICE_ID, null) == deviceId) {
            return
        }
        prefs.edit()
            .putString(KEY_DEVICE_ID, deviceId)
            .remove(KEY_PENDING)
            .remove(KEY_CLEARED)
            .apply()
    }

    /** Shows every badge of the watch that the user has not opened yet. */
    fun updateBadgesData(context: Context, deviceId: String) {
        checkBadgeDeviceChange(context, deviceId)
        val prefs = prefs(context)
        val cleared = prefs.getStringSet(KEY_CLEARED, emptySet()) ?: emptySet()
        prefs.edit().putStringSet(KEY_PENDING, WATCH_BADGES - cleared).apply()
    }

    fun isRequiredToShowBadge(context: Context, badgeKey: String): Boolean =
        prefs(context).getStringSet(KEY_PENDING, emptySet())?.contains(badgeKey) == true

    fun clearBadge(context: Context, badgeKey: String) {
        val prefs = prefs(context)
        val pending = prefs.getStringSet(KEY_PENDING, emptySet()) ?: emptySet()
        val cleared = prefs.getStringSet(KEY_CLEARED, emptySet()) ?: emptySet()
        prefs.edit()
            .putStringSet(KEY_PENDING, pending - badgeKey)
            .putStringSet(KEY_CLEARED, cleared + badgeKey)
            .apply()
    }
}
