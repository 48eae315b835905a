/*
 * Holds sorting and list-category settings as a JSON payload, with each Kotlin property bound to
 * its wire key through Gson's @SerializedName.
 */
package com.samsung.android.companionapps.reminder.sync.synchronizer.contract

import com.google.gson.annotations.SerializedName

/**
 * Every field is a nullable var, so a payload can carry only some settings; the list key
 * ExtendedSettingItemList is camel case, unlike the snake_case keys, and must match exactly.
 */
data class SettingItemRequestModel(
    @SerializedName("request_sorting_info")
    var requestSortingInfo: Boolean?,
    @SerializedName("result_sorting_info")
    var resultSortingInfo: Boolean?,
    @SerializedName("sorting_info")
    var sortingInfo: Int?,
    @SerializedName("prev_sorting_info")
    var prevSortingInfo: Int?,
    @SerializedName("list_category_type")
    var listCategoryType: Int?,
    @SerializedName("ExtendedSettingItemList")
    var extendedSettingItemList: MutableList<ExtendedSettingItem>?,
)
