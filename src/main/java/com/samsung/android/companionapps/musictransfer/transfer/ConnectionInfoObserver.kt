/*
 * Passes every emitted connection type to handleConnectionType until cancelled.
 */
package com.samsung.android.companionapps.musictransfer.transfer

internal suspend fun TransferManager.observeConnectionInfo() {
    connectionInfo.type()
        .collect { connectionType ->
            handleConnectionType(connectionType)
        }
}
