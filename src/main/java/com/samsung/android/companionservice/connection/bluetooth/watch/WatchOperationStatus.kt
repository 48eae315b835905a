/*
 * Holds two mutable per-watch request flags, both false initially, kept in WatchData's operation
 * map.
 */
package com.samsung.android.companionservice.connection.bluetooth.watch

class WatchOperationStatus {
    var isRequestUUID = false
    var isRequestedManualConnected = false
}
