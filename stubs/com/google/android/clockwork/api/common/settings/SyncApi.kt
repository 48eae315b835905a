// Stand-in for the watch platform's data sync API (not served): the settings the phone reads and
// sets.
package com.google.android.clockwork.api.common.settings

object SyncApi {
    /** Whether the watch syncs the phone's calendar. */
    @JvmField
    val SETTING_CALENDAR_SYNC = Setting<Boolean>("sync_calendar")
}
