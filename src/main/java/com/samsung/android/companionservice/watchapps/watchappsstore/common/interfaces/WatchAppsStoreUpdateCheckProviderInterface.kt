/*
 * Contract for a provider that checks the given items for updates and reports back through the
 * supplied listener.
 */
package com.samsung.android.companionservice.watchapps.watchappsstore.common.interfaces

import com.samsung.android.companionservice.aidl.watchapps.WatchAppUpdateCheckableInterface

interface WatchAppsStoreUpdateCheckProviderInterface {

    fun checkUpdateForAllItems(itemList: List<WatchAppUpdateCheckableInterface>, listener: WatchAppsStoreUpdateCheckListener)
}
