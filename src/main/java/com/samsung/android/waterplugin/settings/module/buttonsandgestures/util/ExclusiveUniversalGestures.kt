package com.samsung.android.waterplugin.settings.module.buttonsandgestures.util

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.samsung.android.companionservice.settings.dataitem.Accessibility
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.settings.manager.SettingsDataManager

/**
 * A gesture can't be on together with the watch's universal gestures. Turning the gesture off, or
 * on while universal gestures are off, goes ahead (onYes). Turning it on while they are on asks
 * first: yes turns universal gestures off and goes ahead, no (or closing the dialog) calls onNo.
 */
fun Activity.tryWithExclusiveUniversalGesturesDialog(
    deviceId: String?,
    gesture: String?,
    isEnabled: Boolean,
    onYes: () -> Unit,
    onNo: () -> Unit,
) {
    val universalGesturesOn = isEnabled &&
        CompanionServiceClient.getAccessibility2(deviceId.orEmpty())?.isUniversalGestures == true
    if (!universalGesturesOn) {
        onYes()
        return
    }
    var answered = false
    AlertDialog.Builder(this)
        .setMessage(getString(R.string.universal_gestures_turn_off_to_use, gesture.orEmpty()))
        .setPositiveButton(android.R.string.ok) { _, _ ->
            answered = true
            SettingsDataManager.putDataItem(deviceId, Accessibility.UNIVERSAL_GESTURES, false)
            onYes()
        }
        .setNegativeButton(android.R.string.cancel) { _, _ ->
            answered = true
            onNo()
        }
        .setOnDismissListener { if (!answered) onNo() }
        .show()
}
