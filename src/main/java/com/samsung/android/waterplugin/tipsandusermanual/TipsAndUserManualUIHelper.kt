package com.samsung.android.waterplugin.tipsandusermanual

import com.samsung.android.waterplugin.tipsandusermanual.model.TipsInfo

/** What the tips pages ask about a tip's content. */
class TipsAndUserManualUIHelper {

    /** A tip whose pictures come from the cloud, under its cloud name. */
    fun isCloudDownloadable(tipsData: TipsInfo): Boolean =
        tipsData.mCloudDownload && !tipsData.mTipsCloudName.isNullOrEmpty()
}
