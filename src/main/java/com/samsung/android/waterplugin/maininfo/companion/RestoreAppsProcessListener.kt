/*
 * Receives restore progress callbacks on behalf of MainInfoBnR. For Apps and Widgets it maps each
 * reported status to a dim flag and a customization category, then applies them to the
 * customization view. When the restore finishes it unregisters itself under its hash-code key,
 * which is the key MainInfoBnR registered.
 */
package com.samsung.android.waterplugin.maininfo.companion

import android.os.RemoteException
import com.samsung.android.companionservice.aidl.backuprestore.IRestoreProcessListener
import com.samsung.android.companionservice.aidl.backuprestore.RestoreItem
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.maininfo.HomeViewFactory
import com.samsung.android.waterplugin.maininfo.MainInfoInterface
import com.samsung.android.waterplugin.maininfo.data.model.CustomizationItemInfo
import com.samsung.android.waterplugin.maininfo.util.HomeLog
import com.samsung.android.waterplugin.maininfo.views.MainCustomizationView

class RestoreAppsProcessListener(owner: MainInfoBnR) : IRestoreProcessListener.Stub() {
    private val owner = owner

    override fun onStartRestore() {
        HomeLog.i(owner.TAG, "onStartRestore() is called.")
    }

    override fun onProgressRestore(restoreItemList: MutableList<RestoreItem>?) {

        // A null list is ignored.
        restoreItemList?.let { items ->
            for (item in items) {
                HomeLog.i(owner.TAG, "onProgressRestore() >> item: ${item.item} status: ${item.status}")
                // Reads the CUSTOMIZATION view made by HomeViewFactory.onCreate, so that method
                // must already have run.
                val view = HomeViewFactory.getView(MainInfoInterface.HomeScreenId.CUSTOMIZATION) as MainCustomizationView
                // only apps and widgets have a dim status
                if (item.item != "Apps" && item.item != "Widgets") continue
                // Finished states (success or failed) give true, in-progress states give false and
                // anything else gives null. For example, Widgets with "progressing" becomes
                // changedItemDimStatus(TILES, false).
                val status = when (item.status) {
                    "success" -> { true }
                    "failed" -> { true }
                    "preparing" -> { false }
                    "progressing" -> { false }
                    else -> null
                }

                val menuName = when (item.item) {
                    "Apps" -> { CustomizationItemInfo.CustomItemCategory.APPS_SCREEN }
                    "Widgets" -> { CustomizationItemInfo.CustomItemCategory.TILES }
                    else -> null
                }

                HomeLog.i(owner.TAG, "onProgressRestore() >> dimStatus: ${status} menuName: ${menuName}")
                // Skips an item with an unknown status; the remaining items are still updated,
                // e.g. [Apps "unknown", Widgets "success"] still updates TILES.
                if (status == null || menuName == null) continue
                // change item dim status
                owner.mActivity.runOnUiThread {
                    // Binder callbacks arrive off the main thread, so the view change is posted to
                    // the UI thread.
                    view.changedItemDimStatus(menuName, status)
                }
            }
        }
    }

    override fun onFinishRestore() {
        val client = CompanionServiceClient.instance
        val service = client.companionService
        // The ongoing-restore query only feeds the log line; unregistering happens whatever it
        // returns.
        val isRestoring = if (service != null) {
            try {
                service.isRestoreOngoing()
            } catch (e: RemoteException) {
                e.printStackTrace()
                false
            }
        } else {
            false
        }
        HomeLog.i(owner.TAG, "onFinishRestore() is called " + " + status = " + isRestoring)
        // hashCode() here belongs to this listener, the same object MainInfoBnR used to build its
        // registration key.
        client.unregisterRestoreProcessListener2(hashCode().toString())
    }
}
