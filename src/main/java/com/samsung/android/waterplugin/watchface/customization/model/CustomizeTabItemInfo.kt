/*
 * A mutable description of one customization tab: its visibility, id, title and title number, the
 * fragment it shows, and its focus and dim image strings.
 */
package com.samsung.android.waterplugin.watchface.customization.model

import com.samsung.android.waterplugin.watchface.customization.presentation.fragment.WatchFaceCustomizationTabFragment

data class CustomizeTabItemInfo(
    var visibilityStatus: Boolean,
    var id: String,
    var title: String,
    var titleNumber: Int,
    var fragment: WatchFaceCustomizationTabFragment,
    var focusImage: String,
    var dimImage: String,
)
