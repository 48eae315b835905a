/*
 * Callbacks from the tips list: a back-press hook that does nothing by default, and an item click
 * carrying the tip, device, OOBE flag, category and page index.
 */
package com.samsung.android.waterplugin.tipsandusermanual

import com.samsung.android.plugin.sharedlib.tipsandusermanual.TipsCategory
import com.samsung.android.plugin.sharedlib.tipsandusermanual.TipsId

interface ITipsListEventListener {
    fun onContentBackPress() {}

    fun onTipsListItemClick(
        tipsId: TipsId,
        deviceId: String,
        isFromOOBE: Boolean,
        category: TipsCategory,
        pageIndex: Int
    )
}
