package com.samsung.android.companionapps.musictransfer.transfer

import android.content.Context
import com.samsung.android.companionapps.musictransfer.device.DeviceConnectionManager

internal suspend inline fun sendAutoEnabledInternal(context: Context, enabled: Boolean) {
    val nodeId =
        DeviceConnectionManager.get(context).getNodeId() ?: return
    // Returns when no node id is available; nothing is sent.
    MessageManager.sendAutoEnabledSettingMessage(context, nodeId, enabled)
}
