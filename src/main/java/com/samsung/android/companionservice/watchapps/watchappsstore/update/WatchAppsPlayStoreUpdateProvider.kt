/*
 * Relays an update check for all items: WatchAppsUpdateProvider runs it through
 * WatchAppsGalaxyStoreUpdateCheck and calls back onFinishUpdateCheck. That method passes the list
 * and error flag unchanged to the listener saved by checkUpdateForAllItems. Unlike the Galaxy
 * Store provider, it forwards the items without checking their version strings.
 */
package com.samsung.android.companionservice.watchapps.watchappsstore.update

import android.content.Context

import com.samsung.android.companionservice.aidl.watchapps.WatchAppUpdateCheckableInterface
import com.samsung.android.companionservice.aidl.watchapps.WatchAppUpdateStatusModel
import com.samsung.android.companionservice.watchapps.watchappsstore.common.interfaces.WatchAppsStoreUpdateCheckListener
import com.samsung.android.companionservice.watchapps.watchappsstore.common.interfaces.WatchAppsStoreUpdateCheckProviderInterface
import com.samsung.android.companionservice.watchapps.watchappsstore.common.interfaces.WatchAppsUpdateProviderListener

class WatchAppsPlayStoreUpdateProvider(private val context: Context, private val deviceId: String) :
    WatchAppsStoreUpdateCheckProviderInterface, WatchAppsUpdateProviderListener {
    private var updateCheckListener: WatchAppsStoreUpdateCheckListener? = null
    private val updateChecker = WatchAppsGalaxyStoreUpdateCheck(context, deviceId)
    private var updateProvider = WatchAppsUpdateProvider(context, deviceId, updateChecker)

    override fun checkUpdateForAllItems(
        itemList: List<WatchAppUpdateCheckableInterface>,
        listener: WatchAppsStoreUpdateCheckListener
    ) {
        // Replaced on every call; the answer goes to whichever listener was set last.
        updateCheckListener = listener
        // Items with invalid version codes reach the checker too, since no filtering happens here.
        updateProvider.checkUpdateForAllItem(itemList, this)
    }

    override fun onFinishUpdateCheck(itemList: MutableList<WatchAppUpdateStatusModel>?, isErrorOccurred: Boolean) {
        // Dropped when no listener has been set.
        updateCheckListener?.onFinishUpdateCheck(itemList, isErrorOccurred)
    }
}
