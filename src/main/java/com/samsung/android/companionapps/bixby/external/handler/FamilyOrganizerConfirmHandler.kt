/*
 * Opens the family organizer confirmation screen for the node that sent a data item or message.
 * Both entry points ignore the path and payload and pass Config.WM_CLIENT_ID, so the shared client
 * id alone decides whether navigation happens. When that id is null or empty, the request is only
 * logged.
 */
package com.samsung.android.companionapps.bixby.external.handler

import android.content.Context
import com.google.android.gms.wearable.DataMap
import com.samsung.android.companionapps.bixby.ext.navigateTo
import com.samsung.android.companionapps.bixby.ui.navigation.BixbyNavigation
import com.samsung.android.companionapps.bixby.util.BLog
import com.samsung.android.plugin.sharedlib.samsungaccount.Config
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FamilyOrganizerConfirmHandler(private val context: Context) :
    DataLayerHandler {

    private fun launchFamilyOrganizerConfirm(nodeId: String, clientId: String?) {
        BLog.d(
            TAG,
            "launchFamilyOrganizerConfirm $clientId"
        )
        // A null or empty client id stops here, before any navigation.
        if (clientId.isNullOrEmpty()) {
            BLog.e(TAG, "Invalid clientId has been received")
            return
        }

        context.navigateTo(
            BixbyNavigation.FamilyOrganizerConfirm(nodeId, clientId),
            "",
        )
    }

    override fun handleDataItem(
        nodeId: String,
        path: String,
        dataMap: DataMap,
        scope: CoroutineScope,
    ) {
        // Runs synchronously on the caller's thread.
        launchFamilyOrganizerConfirm(nodeId, Config.WM_CLIENT_ID)
    }

    override fun handleMessage(
        nodeId: String,
        path: String,
        json: String,
        scope: CoroutineScope,
    ) {
        // Unlike handleDataItem, navigation runs inside a coroutine launched in the caller's
        // scope.
        scope.launch {
            launchFamilyOrganizerConfirm(nodeId, Config.WM_CLIENT_ID)
        }
    }

    companion object {
        private const val TAG = "FamilyOrganizerConfirmHandlerHandler"
    }
}
