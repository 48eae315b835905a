/*
 * Walks the user through two SS setup steps and reports one Boolean through onResult: first the SS
 * agreement, then turning off SS battery optimization. Both ActivityResultLaunchers are registered
 * as soon as the object is built. Their results go through SetupResultCallback. The companion
 * handlers then decide whether to go on to the battery popup or finish. Each step first checks
 * CompanionServiceClient state and skips its screen when the condition already holds.
 */
package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.ssutils

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import com.samsung.android.waterplugin.CompanionServiceClient

class SSSetupProcess (
    private val activityResultRegistry: ActivityResultRegistry?,
    private val context: Context,
    private val onResult: (Boolean) -> Unit
) {
    private val TAG = " [BackupRestore] [SSSetupProcess]"
    /**
     * Both launchers are registered during construction, so the registry must be usable when the
     * object is created. A null registry leaves both launchers null.
     */
    private val ssAgreementLauncher = registerForSSAgreementActivityResult()
    private val ssBatteryOptimizationLauncher = registerForSecurityApkResultForSsBatteryOptimization()

    private fun openSSAgreementScreen() {
        Log.i(TAG, "openSSAgreementScreen")
        try {
            val intent = CompanionServiceClient.getInstance().getIntentToOpenSsAgreementActivity()
            // A null launcher opens nothing and leaves onResult uncalled; a null intent or a thrown
            // exception reports false.
            if (intent != null) {
                ssAgreementLauncher?.launch(intent)
            } else {
                onResult.invoke(false)
            }
        } catch (e: Exception) {
            Log.w(TAG, "openSSAgreementScreen - " + e.message, e)
            onResult.invoke(false)
        }
    }

    private fun showPopupToStopSSBatteryOptimization() {
        Log.i(TAG, "showPopupToStopSSBatteryOptimization")
        // Only the launch sits inside the try here. An exception while fetching the intent reaches
        // the caller instead of reporting false.
        val intent = CompanionServiceClient.getInstance().popupIntentToStopSsBatteryOptimization
        if (intent != null) {
            try {
                // A null launcher skips the popup without calling onResult.
                ssBatteryOptimizationLauncher?.launch(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.w(TAG, "showPopupToStopSSBatteryOptimization - Exception: " + e.message, e)
                onResult.invoke(false)
            }
        } else {
            onResult.invoke(false)
        }
    }

    companion object {
        /**
         * Goes on to the battery popup only when the agreement screen returned RESULT_OK and SS is
         * still in deep sleep mode. Any other outcome ends the flow with false, including
         * RESULT_OK while SS is not in deep sleep.
         */
        @JvmStatic
        fun handleSSAgreementResult(sss: SSSetupProcess, result: ActivityResult) {
            val resultCode = result.resultCode
            if (resultCode == RESULT_OK && CompanionServiceClient.getInstance().isSmartSwitchInDeepSleepMode) {
                sss.showPopupToStopSSBatteryOptimization()
            } else {
                sss.onResult.invoke(false)
            }
        }

        /**
         * Succeeds only when the popup returned RESULT_OK and the client then reports SS as
         * ignoring battery optimization. For example, RESULT_OK while optimization is still on
         * yields false.
         */
        @JvmStatic
        fun handleBatteryOptimizationResult(sss: SSSetupProcess, result: ActivityResult) {
            val resultCode = result.resultCode
            if (resultCode == RESULT_OK && CompanionServiceClient.getInstance().isSsIgnoringBatteryOptimization) {
                sss.onResult.invoke(true)
            } else {
                sss.onResult.invoke(false)
            }
        }
    }

    /**
     * Entry point for the agreement step. If backup is already allowed, it reports true at once
     * and no screen is opened.
     */
    fun onStartSSAgreementCheck() {
        Log.i(TAG, "onStartSSAgreementCheck")
        if (CompanionServiceClient.getInstance().isSsBackupAllowed) {
            onResult.invoke(true)
        } else {
            openSSAgreementScreen()
        }
    }

    /**
     * Entry point for the battery step alone. It reports true without any screen when optimization
     * is already ignored.
     */
    fun onStartToStopBatterOptimization() {
        Log.i(TAG, "onStartToStopBatterOptimization")
        if (CompanionServiceClient.getInstance().isSsIgnoringBatteryOptimization) {
            onResult.invoke(true)
        } else {
            showPopupToStopSSBatteryOptimization()
        }
    }

    // Each launcher needs its own key, otherwise the later registration replaces the earlier callback
    private fun registerForSSAgreementActivityResult() : ActivityResultLauncher<Intent>? {
        // Each result builds a new SetupResultCallback, tagged 0 here and 1 for the battery
        // launcher below.
        return activityResultRegistry?.register("ssAgreementKey", ActivityResultContracts.StartActivityForResult()) { SetupResultCallback(this, 0).onActivityResult(it) }
    }

    private fun registerForSecurityApkResultForSsBatteryOptimization(): ActivityResultLauncher<Intent>? {
        return activityResultRegistry?.register("ssBatteryOptimizationKey", ActivityResultContracts.StartActivityForResult()) { SetupResultCallback(this, 1).onActivityResult(it) }
    }
}
