package com.samsung.android.companionservice.service

import kotlinx.coroutines.delay

// Waits 15 seconds, then reports the data items of the device as initialized.
internal suspend fun onStartDataSyncTimeout(businessLogic: SettingsCompanion, deviceAddress: String) {
    LOG.i("onStartDataSync() : start onFinishDataItemInitializedTimeoutJob timer")
    // Cancelling the coroutine during this delay skips the report entirely.
    delay(15000L)
    businessLogic.onFinishDataItemInitialized(businessLogic.toNodeId(deviceAddress).orEmpty())
}
