package com.samsung.android.companionapps.musictransfer.transfer.util

import android.content.Context
import android.os.PowerManager

object DeviceUtils {
    /**
     * Determines whether power saving mode is activated on the device
     * @param context - The context to check the power service against
     */
    fun checkPowerSaving(context: Context): Boolean {
        // The cast assumes POWER_SERVICE always resolves to a PowerManager; the state is read
        // fresh on every call.
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        return powerManager.isPowerSaveMode
    }
}
