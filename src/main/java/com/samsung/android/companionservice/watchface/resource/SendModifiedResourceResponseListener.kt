/*
 * Once a modified-resource response is confirmed sent, updates the backup config stored under key.
 * A type of "done" clears it to null, and any other type stores the given config. Nothing changes
 * when the send fails.
 */
package com.samsung.android.companionservice.watchface.resource

import com.google.android.gms.wearable.DataMap as u
import com.samsung.android.companionservice.watchface.manager.WatchFaceDataMap
import com.samsung.android.companionservice.watchface.transaction.WatchFaceMessageSender
import com.samsung.android.companionservice.watchface.util.TAG
import com.samsung.android.companionservice.watchface.util.WFLog

class SendModifiedResourceResponseListener(
    private val key: String,
    private val type: String,
    private val config: u
) : WatchFaceMessageSender.OnSentListener {

    override fun onResult(result: Boolean) {
        if (result) {
            WatchFaceDataMap.setBackupDataConfig(key, if ("done" == type) null else config)
            // The log reads the value back from the data map, so it shows what is now stored under
            // key.
            WFLog.d(
                TAG,
                "sendModifiedResourceResponse(): : get Data  ${WatchFaceDataMap.getBackupDataConfig(key)}"
            )
        }
    }
}
