/*
 * Maps calendar colors between two palettes so a color can be swapped for its tuned counterpart.
 * The private constructor fills two HashMaps once by pairing entries of parallel color arrays
 * index by index. One map goes from original to tuned color, and the other goes the reverse way.
 * Callers get the single shared table through the synchronized instance getter and then call
 * getTunedColor. Every fill step writes into the same map, so a color listed in several groups
 * keeps the value from the last group written.
 */
package com.samsung.android.companionapps.calendar.common.account

import com.samsung.android.companionapps.calendar.common.utils.ArrayUtils
import com.samsung.android.companionapps.calendar.common.utils.CalendarColor
import java.util.HashMap

class CalendarColorTable private constructor() {

    /**
     * Keyed by an original color and read by getTunedColor.
     */
    private val mGetTunedColorTable: MutableMap<Int, Int>
    /**
     * Keyed by a tuned color, holding the original color it pairs with.
     */
    private val mGetOriginalColorTable: MutableMap<Int, Int>

    init {
        mGetTunedColorTable = HashMap()
        mGetOriginalColorTable = HashMap()
        // Both maps are filled here, before any caller can reach the instance, because nothing
        // else writes to them.
        generateGetOriginalTable()
        generateGetTunedTable()
    }

    private fun generateGetOriginalTable() {
        putTable(
            CalendarColor.parseColors(DetailConstants.LOCAL_ACCOUNT_EVENT_COLOR_TUNED),
            DetailConstants.LOCAL_ACCOUNT_EVENT_COLOR,
            mGetOriginalColorTable
        )
        putTable(
            CalendarColor.parseColors(DetailConstants.GOOGLE_ACCOUNT_EVENT_COLOR_TUNED),
            DetailConstants.GOOGLE_ACCOUNT_EVENT_COLOR,
            mGetOriginalColorTable
        )
        putTable(
            CalendarColor.parseColors(DetailConstants.SAMSUNG_ACCOUNT_EVENT_COLOR_TUNED),
            DetailConstants.SAMSUNG_ACCOUNT_EVENT_COLOR,
            mGetOriginalColorTable
        )
        putTable(
            CalendarColor.parseColors(DetailConstants.SAMSUNG_GROUP_ACCOUNT_EVENT_COLOR_TUNED),
            DetailConstants.SAMSUNG_GROUP_ACCOUNT_EVENT_COLOR,
            mGetOriginalColorTable
        )
        // The key and value arrays are built the same way from the tuned and plain color lists, so
        // their entries line up by index.
        putTable(
            ArrayUtils.addAll(
                CalendarColor.parseColors(
                    CalendarColor.sCalendarsTunedColors
                ), *CalendarColor.sCalendarsDefaultColorsTuned
            ),
            ArrayUtils.addAll(
                CalendarColor.parseColors(
                    CalendarColor.sCalendarsColors
                ), *CalendarColor.sCalendarsDefaultColors
            ),
            mGetOriginalColorTable
        )
        putTable(
            CalendarColor.parseColors(CalendarColor.sGoogleCalendarsWebColors),
            CalendarColor.parseColors(
                CalendarColor.sGoogleCalendarsProviderColors
            )!!,
            mGetOriginalColorTable
        )
    }

    private fun generateGetTunedTable() {
        putTable(
            DetailConstants.LOCAL_ACCOUNT_EVENT_COLOR,
            CalendarColor.parseColors(DetailConstants.LOCAL_ACCOUNT_EVENT_COLOR_TUNED)!!,
            mGetTunedColorTable
        )
        putTable(
            DetailConstants.GOOGLE_ACCOUNT_EVENT_COLOR,
            CalendarColor.parseColors(DetailConstants.GOOGLE_ACCOUNT_EVENT_COLOR_TUNED)!!,
            mGetTunedColorTable
        )
        putTable(
            DetailConstants.SAMSUNG_ACCOUNT_EVENT_COLOR,
            CalendarColor.parseColors(DetailConstants.SAMSUNG_ACCOUNT_EVENT_COLOR_TUNED)!!,
            mGetTunedColorTable
        )
        putTable(
            DetailConstants.SAMSUNG_GROUP_ACCOUNT_EVENT_COLOR,
            CalendarColor.parseColors(DetailConstants.SAMSUNG_GROUP_ACCOUNT_EVENT_COLOR_TUNED)!!,
            mGetTunedColorTable
        )
        putTable(
            ArrayUtils.addAll(
                CalendarColor.parseColors(
                    CalendarColor.sCalendarsColors
                ), *CalendarColor.sCalendarsDefaultColors
            ),
            ArrayUtils.addAll(
                CalendarColor.parseColors(
                    CalendarColor.sCalendarsTunedColors
                ), *CalendarColor.sCalendarsDefaultColorsTuned
            ),
            mGetTunedColorTable
        )
        putTable(
            CalendarColor.parseColors(CalendarColor.sGoogleCalendarsProviderColors),
            CalendarColor.parseColors(
                CalendarColor.sGoogleCalendarsWebColors
            )!!,
            mGetTunedColorTable
        )
    }

    /**
     * Stores value[i] under key[i] for every index of key. value must be at least as long as key,
     * or the loop throws. A repeated key keeps the last value written.
     */
    private fun putTable(key: IntArray?, value: IntArray, table: MutableMap<Int, Int>) {
        // A null key array adds nothing, so that group is skipped instead of failing.
        if (key == null) {
            return
        }
        val length = key.size
        for (i in 0 until length) {
            table[key[i]] = value[i]
        }
    }

    fun getTunedColor(color: Int): Int {
        // A color with no entry, such as one outside these palettes, comes back unchanged.
        return mGetTunedColorTable[color] ?: color
    }

    companion object {
        var sInstance: CalendarColorTable? = null

        @JvmStatic
        @get:Synchronized
        val instance: CalendarColorTable
            get() {
                // The getter is synchronized, so concurrent first calls create only one table, and
                // every later call returns that same object.
                if (sInstance == null) {
                    sInstance = CalendarColorTable()
                }
                return sInstance as CalendarColorTable
            }
    }
}
