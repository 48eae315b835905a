/*
 * Exposes one watch setting of one device as RemoteData by supplying a DataItemAdapter that reads,
 * writes and observes it.
 */
package com.samsung.android.waterplugin.settings.remotedataitem

import com.samsung.android.companionservice.settings.dataitem.data.DataItemInfo
import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.remotedata.RemoteData
import kotlinx.coroutines.CoroutineScope

class RemoteDataItem<T>(scope: CoroutineScope, deviceId: String, dataItem: DataItemInfo) : RemoteData<T>(
    adapter = DataItemAdapter(scope, deviceId, dataItem))
