/*
 * Equality compares extendedSettingInfoList element by element, which for ExtendedSettingInfo
 * means by reference.
 */
package com.samsung.android.companionapps.reminder.data.model

data class SettingInfo(
    var sortingType: Int,
    var prevSortingType: Int,
    var listCategoryType: Int,
    var extendedSettingInfoList: List<ExtendedSettingInfo>
)
