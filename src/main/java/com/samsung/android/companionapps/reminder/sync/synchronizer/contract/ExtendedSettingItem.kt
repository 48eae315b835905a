/*
 * Pairs an integer item id with a string value, keyed item_id and value in JSON.
 */
package com.samsung.android.companionapps.reminder.sync.synchronizer.contract

import com.google.gson.annotations.SerializedName

data class ExtendedSettingItem(
    @SerializedName("item_id")
    var extendedItemId: Int,
    @SerializedName("value")
    var extendedItemValue: String
)
