/*
 * Filters out items whose version code is not a valid version string and hands the rest to
 * WatchAppsUpdateProvider, which runs the check through WatchAppsGalaxyStoreUpdateCheck. The
 * provider calls this object back through onFinishUpdateCheck. That method relays the result list
 * and error flag unchanged to the listener saved by checkUpdateForAllItems, which each new call
 * replaces.
 */
package com.samsung.android.companionservice.watchapps.watchappsstore.update

import android.content.Context

import com.samsung.android.companionservice.aidl.watchapps.WatchAppUpdateCheckableInterface
import com.samsung.android.companionservice.aidl.watchapps.WatchAppUpdateStatusModel
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.companionservice.watchapps.watchappsstore.common.WatchAppsStoreUtils
import com.samsung.android.companionservice.watchapps.watchappsstore.common.interfaces.WatchAppsStoreUpdateCheckListener
import com.samsung.android.companionservice.watchapps.watchappsstore.common.interfaces.WatchAppsStoreUpdateCheckProviderInterface
import com.samsung.android.companionservice.watchapps.watchappsstore.common.interfaces.WatchAppsUpdateProviderListener

class WatchAppsGalaxyStoreUpdateProvider(private val context: Context, private val deviceId: String) :
    WatchAppsStoreUpdateCheckProviderInterface, WatchAppsUpdateProviderListener {
    private val TAG = WatchAppsGalaxyStoreUpdateProvider::class.java.simpleName
    private var updateCheckListener: WatchAppsStoreUpdateCheckListener? = null
    private val updateChecker = WatchAppsGalaxyStoreUpdateCheck(context, deviceId)
    private var updateProvider = WatchAppsUpdateProvider(context, deviceId, updateChecker)
    private val watchAppsStoreUtils = WatchAppsStoreUtils()

    override fun checkUpdateForAllItems(
        itemList: List<WatchAppUpdateCheckableInterface>,
        listener: WatchAppsStoreUpdateCheckListener
    ) {
        // Saved before the check starts so the later onFinishUpdateCheck callback can reach it.
        updateCheckListener = listener
        // Even an empty filtered list is forwarded, so the caller still gets a completion callback
        // from the provider.
        updateProvider.checkUpdateForAllItem(getFilteredItemListWithValidVersionInfo(itemList), this)
    }

    /**
     *  Keeps only the items whose version code is a valid version string.
     */
    private fun getFilteredItemListWithValidVersionInfo(itemList: List<WatchAppUpdateCheckableInterface>)
        : List<WatchAppUpdateCheckableInterface> {
        val itemListFinal = mutableListOf<WatchAppUpdateCheckableInterface>()

        // Invalid items are logged with package and version, then skipped; valid ones keep their
        // input order.
        itemList.forEach {
            if (watchAppsStoreUtils.isValidVersionString(it.versionCode)) {
                itemListFinal.add(it)
            } else {
                WALog.i(TAG, "[getFilteredItemListWithValidVersionInfo] invalid [${it.getPackage()}]" +
                        " version: [${it.versionCode}]")
            }
        }
        WALog.i(TAG, "[getFilteredItemListWithValidVersionInfo] count before -> ${itemList.size}" +
                " after -> ${itemListFinal.size}")
        // Returns a read-only copy, so the caller cannot add to the working list.
        return itemListFinal.toList()
    }

    override fun onFinishUpdateCheck(itemList: MutableList<WatchAppUpdateStatusModel>?, isErrorOccurred: Boolean) {
        // If no checkUpdateForAllItems call has set a listener yet, the result is discarded.
        updateCheckListener?.onFinishUpdateCheck(itemList, isErrorOccurred)
    }
}
