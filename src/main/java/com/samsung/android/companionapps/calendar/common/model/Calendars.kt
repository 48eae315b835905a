/*
 * Holds one calendar row as the app transfers it. The constructor properties are marked @Expose
 * for Gson serialization, and @Keep stops shrinking from removing or renaming the class.
 */
package com.samsung.android.companionapps.calendar.common.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class Calendars(
    @Expose var id : Long,
    @Expose var visibility : Int,
    @Expose var displayName : String,
    @Expose var calendarColor : Int,
    @Expose var accountType: String,
    @Expose var accountName: String,
    @Expose var ownerAccount: String,
    @Expose var accessLevel : Int,
    @Expose var groupShareId : String,
    @Expose var groupSpaceId : String,
    @Expose var calSync9 : String,
    @Expose var maxReminders : Int,
) {
    var customVisibility : Int = 0

    override fun toString(): String {
        return "C(i=$id, v=$visibility, cv=$customVisibility, c=$calendarColor, " +
                "at='$accountType')"
    }
}
