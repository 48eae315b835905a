/*
 * View data for one app search result, pairing display fields with the WatchAppModel it came from.
 * imageBitmap is a var and can be replaced after construction.
 */
package com.samsung.android.waterplugin.searchable.model

import android.graphics.Bitmap
import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel
import com.samsung.android.companionservice.searchable.entity.ISearchViewData

class SearchAppsItemViewData(
    val appName: String?,
    val packageName: String?,
    var imageBitmap: Bitmap?,
    val viewType: Int,
    val watchAppModel: WatchAppModel,
) :
    ISearchViewData {

    /**
     * Returns the fixed value 1001 whatever viewType was passed to the constructor.
     */
    override val dataItemViewType: Int
        get() = 1001
}
