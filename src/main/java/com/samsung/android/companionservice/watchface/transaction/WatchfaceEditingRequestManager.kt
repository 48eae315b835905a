/*
 * Forwards watch face editing requests to a callback interface. On construction, the manager hands
 * a lambda to g on the given watchFaceEditRequest. Each WatchFaceEditingRequest that lambda
 * receives goes through handleEditRequest together with this instance. Requests to open the editor
 * or the photo picker are logged and passed to onWatchFaceEditRequestReceived, while UNKNOWN ones
 * are dropped.
 */
package com.samsung.android.companionservice.watchface.transaction

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.google.android.libraries.wear.common.stream.c
import com.google.android.libraries.wear.companion.watchfaces.TransferAction
import com.google.android.libraries.wear.companion.watchfaces.WatchFaceEditingRequest
import com.samsung.android.companionservice.watchface.util.WFLog

internal class WatchfaceEditingRequestManager(private val lifeCycle: LifecycleOwner,
                                              private val deviceId: String, private val context : Context,
                                              private val watchFaceEditRequest: c<WatchFaceEditingRequest>,
                                              private val watchfaceEditingRequestManagerInterface
                                                      : IWatchfaceEditingRequestManagerInterface) {
    private val TAG = "WatchfaceEditingRequestManager"

    init {
        // This runs in init, so the lambda is handed to g before any other code can use the
        // manager.
        watchFaceEditRequest.g { request: WatchFaceEditingRequest -> handleEditRequest(this, request) }
    }

    companion object {
        /** A request from the watch to edit one of its faces on the phone. */
        @JvmStatic
        fun handleEditRequest(manager: WatchfaceEditingRequestManager, request: WatchFaceEditingRequest): Any {
            when (request.sessionTransferAction) {
                TransferAction.ACTION_OPEN_EDITOR, TransferAction.ACTION_OPEN_PHOTO_PICKER -> {
                    val tag = "WatchFaceEditingRequest: ${request.sessionTransferAction.name}, " +
                            "${request.sessionTransferAction.value}, " +
                            "${request.favoriteId}, " +
                            "${request.sessionToken}"

                    // The logged text includes favoriteId and sessionToken alongside the action's
                    // name and value.
                    WFLog.d(manager.TAG, tag)
                    manager.watchfaceEditingRequestManagerInterface
                        .onWatchFaceEditRequestReceived(request)
                }
                TransferAction.UNKNOWN -> Unit
            }
            // The function always returns Unit, and that Unit is the result of the lambda in init.
            return Unit
        }
    }
}
