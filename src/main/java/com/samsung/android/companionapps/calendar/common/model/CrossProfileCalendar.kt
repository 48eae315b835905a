/*
 * Carries the work-profile calendar settings: whether to include those calendars, whether to keep
 * their provider visibility, and the colour to paint them.
 */
package com.samsung.android.companionapps.calendar.common.model

class CrossProfileCalendar(
    val enabled : Boolean,
    val visibility : Boolean,
    val color : Int
) {
    override fun toString(): String {
        return ("CrossProfileCalendar($enabled, $visibility, $color)")
    }
}
