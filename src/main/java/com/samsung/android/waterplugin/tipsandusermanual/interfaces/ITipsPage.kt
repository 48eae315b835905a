/*
 * A tips page receives TipsInfo and handles video load, unload, play, pause and download-complete
 * calls, each keyed by page id.
 */
package com.samsung.android.waterplugin.tipsandusermanual.interfaces

import com.samsung.android.waterplugin.tipsandusermanual.model.TipsInfo

interface ITipsPage {
    fun setTipsInfo(tipsInfo: TipsInfo)

    fun onLoadVideo(tipsPageId: Int)

    fun onUnloadVideo(tipsPageId: Int)

    fun onPlayVideo(tipsPageId: Int)

    fun onPauseVideo(tipsPageId: Int)

    fun onDownloadCompleted(tipsPageId: Int)
}
