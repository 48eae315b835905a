// Stand-in for the wear companion SDK (com.google.android.libraries.wear.companion, not served by
// any registry). One report of the watch's battery: level in percent, times in milliseconds.
package com.google.android.libraries.wear.companion.battery

data class BatteryStatistics(
    val batteryLevel: Int,
    val timeRemainingMillis: Long,
    val timeSinceLastChargedMillis: Long,
    val lowBatteryLevel: Int,
    val criticalBatteryLevel: Int,
    val batteryStatus: BatteryStatus,
    val batterySaverMode: BatterySaverMode,
)
