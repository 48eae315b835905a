/*
 * Judges whether restore JSON is usable: it parses backup items, keeps those whose value type is
 * one of four object types, and passes when at least half of them hold a real value.
 */
package com.samsung.android.companionservice.settings.ssbnr

import com.samsung.android.companionservice.settings.dataitem.data.ValueType

internal object SettingsRestoreDataValidator {
    private val objectValueTypes = setOf(
        ValueType.String.toString(),
        ValueType.StringArrayList.toString(),
        ValueType.IntArrayList.toString(),
        ValueType.StringArray.toString()
    )
    private const val PASS_RATE = 0.5f

    private fun isValid(item: SettingsBackupItem): Boolean {
        return isValidValue(item.value)
    }

    private fun isValidValue(value: String?): Boolean {
        return when (value) {
            // The literal texts "null" and "[]" count as missing, like null and an empty value.
            null, "", "null", "[]" -> false
            else -> true
        }
    }

    fun check(json: String): Boolean {
        return runCatching {
            // Example: 3 valid of 5 gives 0.6 and passes, while 2 of 5 gives 0.4 and fails; with
            // no object items, or if anything throws, the result is true.
            SettingsBackupItemList.createFrom(json)
                .filter { it.valueType in objectValueTypes }
                .ifEmpty { null }?.let { objectValueFilteredList ->
                    objectValueFilteredList.filter {
                        isValid(it)
                    }.size.div(objectValueFilteredList.size.toFloat()) >= PASS_RATE
                } ?: true
        }.onFailure { it.printStackTrace() }.getOrDefault(true)
    }
}
