/*
 * Receives a broadcast of any action, logs the action, and runs the emergency contact migration
 * with isAppUpgraded set to false.
 */
package com.samsung.android.companionservice.sos.tosmigration

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.samsung.android.companionservice.sos.logutil.sosI

class SOSRebootListener : BroadcastReceiver() {

    private val tag = "SOSRebootListener"

    private fun onPhoneRestarted(context: Context) {
        val migrator = SOSEmergencyMigrator(context)
        // With false, the notification shows only when the sharing migration status is 0; the
        // returned code is only logged.
        val migrationStatus = migrator.startMigration(false)

        sosI(tag + " emergency migration status = $migrationStatus")
    }

    override fun onReceive(context: Context, intent: Intent) {
        sosI(tag + " onBroadcastReceived: action = " + intent.action)

        onPhoneRestarted(context)
    }
}
