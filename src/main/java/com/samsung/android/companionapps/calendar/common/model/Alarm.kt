/*
 * Gson-serialized record of one event alarm: its time window, the event it belongs to, and several
 * integer flags.
 */
package com.samsung.android.companionapps.calendar.common.model

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
class Alarm(
    @Expose var eventId: Long,
    @Expose var begin: Long,
    @Expose var end: Long,
    @Expose var notifyId: Long,
    @Expose var isDismiss: Boolean
) {
    @Expose
    var event: Event? = null

    @Expose
    var isFocusModeOn = 0

    @Expose
    var isDismissedFromSnoozedNoti = false

    @Expose
    var isCalendarAddedToFocusMode = 0

    @Expose
    var canByPassDnd = 0

    /**
     * Starts at -1, while the other integer flags start at 0.
     */
    @Expose
    var isFSA = -1
}
