/*
 * Holds a single Gson-exposed version code on top of Message; its string form is just that number.
 */
package com.samsung.android.companionapps.calendar.common.message

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
class WearableManagerMessage : Message() {
    @Expose
    var versionCode = 0

    override fun toString(): String {
        return "$versionCode"
    }
}
