/*
 * Data class that bundles the vibration manager and the music manager used for FD alerts, so the
 * two are passed around as one value.
 */
package com.samsung.android.companionservice.sos.service

import com.samsung.android.companionservice.sos.fdalert.FDAlertMusicManager
import com.samsung.android.companionservice.sos.fdalert.FDAlertVibrationManager

data class FDAlertManager(
    val vibrationManager: FDAlertVibrationManager,
    val musicManager: FDAlertMusicManager
)
