package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.ssutils

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import com.samsung.android.waterplugin.backuprestore.smartswitchbnr.SmartSwitchRequestProcessor

/**
 * A backup of the watch that the user starts: Smart Switch's backup screen opens for the watch and
 * its result (SetupResultCallback 2) reports whether the backup was made. Without a registry no
 * launcher exists and the backup reports false.
 */
class ManualBackupHandler(
    activityResultRegistry: ActivityResultRegistry?,
    private val deviceId: String,
    private val onResult: (Boolean) -> Unit
) {
    private val TAG = " [BackupRestore] [ManualBackupHandler]"

    private val backupLauncher: ActivityResultLauncher<Intent>? =
        activityResultRegistry?.register("ssManualBackupKey", ActivityResultContracts.StartActivityForResult()) { SetupResultCallback(this, 2).onActivityResult(it) }

    fun startManualBackup() {
        Log.i(TAG, "startManualBackup")
        val launcher = backupLauncher
        if (launcher == null) {
            onResult.invoke(false)
            return
        }
        try {
            launcher.launch(SmartSwitchRequestProcessor().getBackupRequestIntent(deviceId))
        } catch (e: Exception) {
            Log.w(TAG, "startManualBackup - " + e.message, e)
            onResult.invoke(false)
        }
    }

    companion object {
        @JvmStatic
        fun handleActivityResult(handler: ManualBackupHandler, result: ActivityResult) {
            Log.i(handler.TAG, "handleActivityResult - resultCode: ${result.resultCode}")
            handler.onResult.invoke(result.resultCode == RESULT_OK)
        }
    }
}
