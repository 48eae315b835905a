/*
 * Persists watch dump state in a private SharedPreferences file: trigger point, dump phase, dump
 * type and the dump file size reported by the watch. initSharedPreference must run before any
 * getter or setter. The setters for enum-backed ints log the matching enum name, which prints null
 * when no value matches, then write with apply. Getters return 0 for an unset int and -1 for an
 * unset file size.
 */
package com.samsung.android.companionservice.aboutgalaxywearable.utils

import android.content.Context
import android.content.SharedPreferences
import com.samsung.android.companionservice.aboutgalaxywearable.enums.WatchDumpPhase
import com.samsung.android.companionservice.aboutgalaxywearable.enums.WatchDumpTriggerPoint
import com.samsung.android.companionservice.aboutgalaxywearable.enums.WatchDumpType

class WatchDumpPreferenceUtils(
    val mContext: Context

) {
    companion object {
        // Private shared preference name
        private const val WATCH_DUMP_SHARED_PREFERENCE_NAME =
            "watch_dump_private_shared_preference_name"

        private const val TRIGGER_POINT_KEY = "trigger_point_key"
        private const val WATCH_DUMP_FILE_SIZE_FROM_WATCH =
            "watch_dump_file_size_from_watch_key"

        private const val WATCH_DUMP_PHASE = "watch_dump_phase_key"
        private const val WATCH_DUMP_TYPE = "watch_dump_type_key"
    }

    private val TAG: String = "WatchDumpPreferenceUtil"

    /**
     * Assigned only in initSharedPreference. Any read or write before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sharedPreferences: SharedPreferences

    /******************** Logging Features Using Shared Preference ***********************/
    fun initSharedPreference() {
        sharedPreferences = mContext.getSharedPreferences(
            WATCH_DUMP_SHARED_PREFERENCE_NAME,
            Context.MODE_PRIVATE
        )
    }

    fun setTriggerPoint(triggerPoint: Int) {
        WatchDumpLog.LI(
            TAG, "setTriggerPoint()",
            "triggerPoint: ${
                WatchDumpTriggerPoint.values().find { it.value == triggerPoint }?.name
            }"
        )
        // apply writes to disk asynchronously, but later gets in this process see the new value at
        // once.
        sharedPreferences.edit().putInt(TRIGGER_POINT_KEY, triggerPoint).apply()
    }

    /** The same trigger point, for the callers that read it as a property. */
    val triggerPoint: Int
        /**
         * Without the rename, this getter and getTriggerPoint() would both compile to
         * getTriggerPoint on the JVM and clash.
         */
        @JvmName("triggerPointValue")
        get() = getTriggerPoint()

    fun getTriggerPoint(): Int {
        // 0 is returned when no trigger point was ever stored.
        return sharedPreferences.getInt(TRIGGER_POINT_KEY, 0)
    }

    fun setWatchDumpFileSizeFromWatch(watchDumpFileSizeFromWatch: Long) {
        // Unlike the other setters, this one logs nothing.
        sharedPreferences.edit().putLong(WATCH_DUMP_FILE_SIZE_FROM_WATCH, watchDumpFileSizeFromWatch).apply()
    }

    fun getWatchDumpFileSizeFromWatch(): Long {
        // -1 marks a size never stored, so it stays distinct from a reported size of 0.
        return sharedPreferences.getLong(WATCH_DUMP_FILE_SIZE_FROM_WATCH, -1)
    }

    fun setWatchDumpPhase(phase: Int) {
        WatchDumpLog.LI(
            TAG, "setWatchDumpPhase()",
            "phase: ${
                WatchDumpPhase.values().find { it.value == phase }?.name
            }"
        )
        sharedPreferences.edit().putInt(WATCH_DUMP_PHASE, phase).apply()
    }

    fun getWatchDumpPhase(): Int {
        // Unset phase reads as 0.
        return sharedPreferences.getInt(WATCH_DUMP_PHASE, 0)
    }

    fun setWatchDumpType(watchDumpType: Int) {
        WatchDumpLog.LI(
            TAG, "setWatchDumpType()",
            "watchDumpType: ${
                WatchDumpType.values().find { it.value == watchDumpType }?.name
            }"
        )
        sharedPreferences.edit().putInt(WATCH_DUMP_TYPE, watchDumpType).apply()
    }

    /** The same dump type, for the callers that read it as a property. */
    val watchDumpType: Int
        /**
         * Renamed for the same JVM signature clash as triggerPoint.
         */
        @JvmName("watchDumpTypeValue")
        get() = getWatchDumpType()

    fun getWatchDumpType(): Int {
        // Unset dump type reads as 0.
        return sharedPreferences.getInt(WATCH_DUMP_TYPE, 0)
    }
}
