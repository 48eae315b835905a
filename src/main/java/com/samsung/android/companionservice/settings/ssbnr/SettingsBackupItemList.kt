/*
 * Parses a JSON array of backup items with Gson; a parse failure is printed and yields an empty
 * list instead of throwing.
 */
package com.samsung.android.companionservice.settings.ssbnr

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object SettingsBackupItemList {
    private val typeToken = object : TypeToken<List<SettingsBackupItem>>() {}.type
    fun createFrom(json: String): List<SettingsBackupItem> {
        return kotlin.runCatching {
            Gson().fromJson<List<SettingsBackupItem>>(json, typeToken)
        }.onFailure {
            it.printStackTrace()
        }.getOrDefault(emptyList())
    }
}
