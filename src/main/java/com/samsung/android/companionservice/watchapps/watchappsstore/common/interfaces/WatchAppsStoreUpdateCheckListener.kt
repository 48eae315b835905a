/*
 * Callback that receives the update status list, which may be null, and whether an error occurred
 * once checking ends.
 */
package com.samsung.android.companionservice.watchapps.watchappsstore.common.interfaces

import com.samsung.android.companionservice.aidl.watchapps.WatchAppUpdateStatusModel

interface WatchAppsStoreUpdateCheckListener {

    fun onFinishUpdateCheck(itemList: MutableList<WatchAppUpdateStatusModel>?, isErrorOccurred: Boolean)

}
