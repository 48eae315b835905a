/*
 * Holds one timestamped debug record of a package label and an id, and prints them as time, label
 * and id joined by colons.
 */
package com.samsung.android.companionservice.watchface.transaction.debug

import com.samsung.android.companionservice.settings.dataitemlogger.data.MillisTime

data class HistoryItem(
    val millis: Long,
    val packageInfo: String,
    val id: Int
) {
    override fun toString(): String {
        return "${MillisTime(millis)} : $packageInfo : $id"
    }
}
