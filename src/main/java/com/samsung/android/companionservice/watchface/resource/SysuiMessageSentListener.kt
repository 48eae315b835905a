/*
 * Logs whether the favorite file response message was sent. The result changes no state.
 */
package com.samsung.android.companionservice.watchface.resource

import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.watchface.transaction.WatchFaceMessageSender
import com.samsung.android.companionservice.watchface.util.TAG

class SysuiMessageSentListener : WatchFaceMessageSender.OnSentListener {

    override fun onResult(result: Boolean) {
        LogHelper.logBoolean("sendSYSUIMessage : WF_FAVORITE_FILE_RESPONSE / ", TAG, result)
    }
}
