/*
 * Callbacks that report a tips page's initialization and request its download, by page id.
 */
package com.samsung.android.waterplugin.tipsandusermanual.interfaces

interface ITipsPageEventListener {
    fun onTipsPageInitialized(tipsPageId: Int)

    fun requestToDownload(tipsPageId: Int)
}
