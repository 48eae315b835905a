/*
 * Sends a plugin removal request for the named package when WFManagerUtil reports it installed;
 * otherwise it only logs.
 */
package com.samsung.android.waterplugin.watchface.watchfacemanager.usecase

import android.content.Context
import com.samsung.android.companionservice.service.settings.util.TUhmPluginRemoveRequest
import com.samsung.android.companionservice.watchface.watchfacemanager.WFManagerUtil
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object RemoveWatchFaceManagerUseCase {
    private const val TAG = "RemoveWatchFaceManagerUseCase"

    fun removeIfExist(context: Context) {
        if (WFManagerUtil.isInstalled(context)) {
            // GlobalScope ties the request to no lifecycle, so it outlives the caller, and
            // Main.immediate runs the block at once when the caller is already on the main thread.
            GlobalScope.launch(Dispatchers.Main.immediate) {
                // runCatching sends any exception from building or sending the request to the
                // failure log instead of crashing the coroutine.
                runCatching {
                    TUhmPluginRemoveRequest(
                        context,
                        "com.samsung.wearable.watchfaceplugin"
                    ).send()
                }.onFailure { e ->
                    WFLog.e(TAG, "removeIfExist() : Exception : $e")
                }.onSuccess { res ->
                    LogUtils.watchfaceDebugBool("removeIfExist() : ", TAG, res)
                }
            }
        } else {
            WFLog.d(TAG, "removeIfExist() : none")
        }
    }
}
