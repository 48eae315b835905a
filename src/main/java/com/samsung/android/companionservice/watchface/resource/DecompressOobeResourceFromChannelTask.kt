/*
 * Unpacks a resource archive that arrived over a channel during setup, using a snapshot of the
 * cached resource versions. It then closes the channel and reports the result to the setup
 * resource listener with the transport label "bt". The channel is closed before the listener is
 * told, and the listener call is skipped when no listener is set.
 */
package com.samsung.android.companionservice.watchface.resource

import com.google.android.gms.wearable.ChannelClient
import com.samsung.android.companionservice.watchface.resource.data.WatchFaceTransportingCache
import com.samsung.android.companionservice.watchface.util.TAG
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.WatchFaceCompressUtil
import kotlinx.coroutines.CoroutineScope

class DecompressOobeResourceFromChannelTask(
    private val fileName: String,
    private val messenger: WatchFaceResourceMessenger,
    private val channel: ChannelClient.Channel,
    private val deviceId: String
) {

    fun run(scope: CoroutineScope) {
        // toMap() passes a snapshot, so later changes to the cached version list do not affect
        // this run.
        val result = WatchFaceCompressUtil.decompressResourceZipWithVersions(
            fileName, messenger.context, WatchFaceTransportingCache.resourceVersionList.toMap()
        )
        WFLog.w(scope.TAG, "BT decompressOOBEResourceFromChannel : $result")
        // The channel is closed whatever the decompression result, so a failed unpack still
        // releases it.
        messenger.closeChannelClient(channel)
        messenger.oobeResourceListener?.onReceiveAllResources(deviceId, "bt", result)

    }
}
