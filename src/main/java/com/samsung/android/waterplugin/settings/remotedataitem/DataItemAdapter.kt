/*
 * Connects one watch setting, identified by device id and data item, to the shared remote-data
 * adapter interface through the companion service client. get() reads the value from the service
 * and set() writes it through SettingsDataManager. init() registers a content observer under this
 * instance's identity string, forwards changes while the caller's scope is active, and then
 * unregisters that same key.
 */
package com.samsung.android.waterplugin.settings.remotedataitem

import com.samsung.android.companionservice.aidl.settings.IWatchSettingsContentObserver
import com.samsung.android.companionservice.aidl.settings.RequestItem
import com.samsung.android.companionservice.aidl.settings.SettingsDataItem
import com.samsung.android.companionservice.settings.dataitem.data.DataItemInfo
import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.remotedata.RemoteDataAdapter
import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.toIdentityString
import com.samsung.android.plugin.sharedlib.settings.log.WSLog
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.settings.manager.SettingsDataManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.job
import kotlinx.coroutines.launch

class DataItemAdapter<T>(val scope: CoroutineScope, val deviceId: String, val dataItem: DataItemInfo): RemoteDataAdapter<T> {
    private val className = this.toIdentityString()
    /**
     * This runs during construction, so creating an adapter already reads the value once through
     * get().
     */
    override val initValue: T = get()

    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
        // When the service returns no item, the safe call gives null, and the unchecked cast
        // passes that null through as T.
        val value = CompanionServiceClient.instance.getWatchSettingValue(deviceId, RequestItem(dataItem))?.value
        return value as T
    }

    override fun init(onChanged: (T) -> Unit) {
        scope.launch {
            val observer = object : IWatchSettingsContentObserver.Stub() {
                @Suppress("UNCHECKED_CAST")
                override fun onChanged(newDataItem: SettingsDataItem) {
                    val newValue = newDataItem.value as T
                    WSLog.d("DataItemAdapter", "onChanged() : newValue = $newValue (${dataItem.uriPath})")
                    // Changes that arrive after the scope is cancelled are not delivered. The
                    // observer removes its own registration instead.
                    if (scope.isActive) {
                        onChanged.invoke(newValue)
                    } else {
                        CompanionServiceClient.instance.unregisterWatchSettingsContentObserver(className)
                    }
                }
            }
            // The observer stays registered while this coroutine waits on the scope's own job.
            // That job cannot complete while this child is running, so the wait ends only when the
            // scope is cancelled.
            CompanionServiceClient.instance.registerWatchSettingsContentObserver2(className, arrayListOf(dataItem.uriPath), observer)
            // Keep the observer registered until the scope's job completes
            scope.coroutineContext.job.join()
        }.invokeOnCompletion {
            // This runs on every completion, including cancellation or a failed registration, so
            // the observer key is released.
            CompanionServiceClient.instance.unregisterWatchSettingsContentObserver(className)
        }
    }

    override fun set(value: T) {
        // A null value returns early, so null is never written.
        SettingsDataManager.putDataItem(deviceId, dataItem, value ?: return)
    }
}
