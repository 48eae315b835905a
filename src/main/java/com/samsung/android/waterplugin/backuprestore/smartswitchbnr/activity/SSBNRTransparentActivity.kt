/*
 * Activity with no layout that turns an "action" string extra into one of three screens: the SS
 * backup agreement page, a popup to stop SS battery optimization, or the all-files-access settings
 * page for the cloud package. The agreement and battery screens are started for a result, and this
 * activity finishes in onActivityResult, starting initSsbNrWork when the outcome allows. The
 * settings page is started in a new task and the activity finishes at once. CompanionServiceClient
 * supplies the intents and state for each branch.
 */
package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import com.samsung.android.waterplugin.CompanionServiceClient

class SSBNRTransparentActivity : AppCompatActivity() {

    private val TAG = " [BackupRestore] [SSBNRTransparentActivity]"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only the three exact action strings below start a screen; any other value starts
        // nothing.
        if (intent.hasExtra("action")) {
            val actionType = intent.getStringExtra("action")
            Log.i(TAG, "onCreate - action: ${actionType ?: "Null"}")
            actionType?.run {
                when (actionType) {
                    "com.samsung.android.ssbnr.ACTION_OPEN_SS_BNR_PERMISSION_PAGE" -> {
                        openSSAgreementScreen()
                    }

                    "com.samsung.android.ssbnr.ACTION_OPEN_STOP_SS_BATTERY_OPTIMIZATION_POPUP" -> {
                        showPopupToStopSSBatteryOptimization()
                    }

                    "com.samsung.android.ssbnr.ACTION_OPEN_SCLOUD_PERMISSION_PAGE" -> {
                        openScloudPermissionScreen()
                    }
                }
            }

        }

    }

    /**
     * Started as a new task and not for a result, so no result reaches onActivityResult; this
     * activity finishes at once. Failures are only logged.
     */
    fun openScloudPermissionScreen() {
        Log.i(TAG, "openScloudPermissionScreen")

        try {
            val intent = Intent(
                "android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION",
                Uri.parse("package:com.samsung.android.scloud")
            )
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        } catch (e: Exception) {
            Log.e(TAG, "openScloudPermissionScreen Exception $e")
            e.printStackTrace()
        }
        finish()
    }

    private fun openSSAgreementScreen() {
        Log.i(TAG, "openSSAgreementScreen")

        val serviceClient = CompanionServiceClient.instance
        if (serviceClient.isSmartSwitchAppInstalledOnPhone) {
            try {
                serviceClient.connectedWatchNode
                serviceClient.watchInitialModelName

                val intent = serviceClient.intentToOpenSsAgreementActivity
                intent?.let {
                    // The result returns to onActivityResult under request code 10004.
                    startActivityForResult(intent, 10004)
                }
            } catch (e: Exception) {
                Log.e(TAG, "openSSAgreementScreen - " + e.message)
            }
        } else {
            Log.i(TAG, "SS App not installed to phone.")
        }
    }

    private fun showPopupToStopSSBatteryOptimization() {
        Log.i(TAG, "showPopupToStopSSBatteryOptimization")
        val serviceClient = CompanionServiceClient.instance

        serviceClient.popupIntentToStopSsBatteryOptimization?.let {
            try {
                // Request code 10005 sends the popup's result to the battery-optimization branch
                // of onActivityResult.
                startActivityForResult(it, 10005)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "showPopupToStopSSBatteryOptimization - Exception: " + e.message)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.i(TAG, "onActivityResult requestCode = $requestCode <> resultCode = $resultCode")
        // For 10004, only RESULT_OK starts initSsbNrWork; in either case the activity finishes.
        if (requestCode == 10004) {
            Log.i(TAG, "REQUEST_CODE_SMART_SWITCH_PERMISSION")
            if (resultCode == Activity.RESULT_OK) {
                CompanionServiceClient.instance.initSsbNrWork()
            }
            finish()
        } else if (requestCode == 10005) {
            // No matter the user clicks yes or no, we should check it again.
            val serviceClient = CompanionServiceClient.instance
            // The result code is ignored here. Only if SS now ignores battery optimization is deep
            // sleep mode refreshed and initSsbNrWork started, and a RemoteException from the
            // refresh is printed without stopping initSsbNrWork.
            if (serviceClient.isSsIgnoringBatteryOptimization) {
                try {
                    serviceClient.companionService?.updateSmartSwitchDeepSleepMode()
                } catch (e: RemoteException) {
                    e.printStackTrace()
                }

                serviceClient.initSsbNrWork()
            }

            finish()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        Log.i(TAG, "onBackPressed")
        finish()
    }
}
