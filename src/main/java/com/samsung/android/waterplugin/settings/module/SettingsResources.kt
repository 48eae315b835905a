/*
 * Picks per-watch strings and analytics page ids for a SettingsFragment, based on checks of its
 * current device id. Both groups are built lazily on first use, but each property inside re-reads
 * the device id every time it is read, so a changed id is reflected.
 */
package com.samsung.android.waterplugin.settings.module

import com.samsung.android.companionservice.settings.analytics.PageId as AnalyticsPageId
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.settings.module.util.isOneUI8WatchOrHigher
import com.samsung.android.waterplugin.settings.module.util.isTosWatchOrLower

class SettingsResources(private val settingsFragment: SettingsFragment) {

    private fun getString(resId: Int): String {
        return settingsFragment.getString(resId)
    }

    /**
     * A null device id is treated as an empty string in every check below.
     */
    private val deviceId: String? get() = settingsFragment.deviceId

    val string: StringResources by lazy { createStringResources(this) }

    inner class StringResources {
        /**
         * Returns a resource id, not text; the checks run in order, so a watch passing both tests
         * gets R.string.shake.
         */
        val shakeToDismiss get() = when {
            isOneUI8WatchOrHigher(deviceId.orEmpty()) -> R.string.shake
            isTosWatchOrLower(deviceId.orEmpty()) -> R.string.dismiss_alerts_and_reject_calls_title
            else -> R.string.shake_to_dismiss
        }
        /**
         * Returns finished text: two strings joined with a space in the first case.
         */
        val shakeToDismissDescription get() = when {
            isTosWatchOrLower(deviceId.orEmpty()) ->
                getString(R.string.mute_description) + " " + getString(R.string.lab_desc)
            else -> getString(R.string.shake_to_dismiss_description)
        }
    }

    val sa: SamsungAnalytics by lazy { createSamsungAnalytics(this) }

    inner class SamsungAnalytics {
        val pageId = PageId()

        inner class PageId {
            // Returns the analytics page id string, not a resource id.
            val DISMISS_ALERTS_AND_REJECT_CALLS get() = when {
                isTosWatchOrLower(deviceId.orEmpty()) -> AnalyticsPageId.DISMISS_ALERTS_AND_REJECT_CALLS.id
                else -> AnalyticsPageId.SHAKE_TO_DISMISS.id
            }
        }
    }


    companion object {
        /** The lazily built resource groups (SettingsResourcesFunction's kinds). */
        @JvmStatic
        fun createStringResources(resources: SettingsResources): StringResources = resources.StringResources()

        @JvmStatic
        fun createSamsungAnalytics(resources: SettingsResources): SamsungAnalytics = resources.SamsungAnalytics()
    }
}
