package com.samsung.android.companionservice.aidl.watchface

import android.text.TextUtils
import com.google.gson.Gson

private const val RESOURCE_ID_DELIMITER = ";"

/**
 * Holds the customized item data and whether it has been updated.
 */
class CustomizableItemResourceData(isUpdated: Boolean, customizeData: List<String>?) {
    var customizeData: List<String>? = null
    var isUpdated: Boolean = false

    /**
     * Parses data in the old format, where entries are separated by ';'.
     */
    constructor(isUpdated: Boolean, oldFormattedCustomizeData: String) : this(
        isUpdated,
        customizeData = try {
            // Trailing empty entries are dropped, so "a;b;;" gives [a, b].
            oldFormattedCustomizeData.split(RESOURCE_ID_DELIMITER.toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray().asList()
        } catch (ex: Exception) {
            ArrayList()
        }
    )

    /**
     * The primary constructor parameters are not properties, so they are copied into the mutable
     * fields here.
     */
    init {
        this.customizeData = customizeData
        this.isUpdated = isUpdated
    }

    fun getOldFormattedCustomizeData(): String {
        // Throws if customizeData is null.
        return TextUtils.join(RESOURCE_ID_DELIMITER, this.customizeData!!)
    }

    fun toJsonString(): String {
        val gson = Gson()
        return gson.toJson(this)
    }
}
