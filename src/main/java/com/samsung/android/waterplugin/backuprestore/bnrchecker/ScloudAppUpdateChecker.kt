/*
 * Checks whether the cloud app needs an update and reports the outcome through onResult.
 * checkScloudUpdate registers a binder listener with CompanionServiceClient. When the service
 * delivers an intent, handleUIAfterCheckingCloudUpdate, running on the main thread, either reports
 * true at once for a null intent or opens the update screen through the activity-result launcher.
 * If that screen returns RESULT_OK, a package-replaced receiver is registered, and true is
 * reported only once the cloud package has actually been replaced; the receiver then unregisters
 * itself. Any other result code reports false.
 */
package com.samsung.android.waterplugin.backuprestore.bnrchecker

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.PatternMatcher
import android.util.Log

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts

import com.samsung.android.companionservice.aidl.backuprestore.ISamsungCloudUpdateListener
import com.samsung.android.waterplugin.CompanionServiceClient

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ScloudAppUpdateChecker(
    private val activityResultRegistry: ActivityResultRegistry?,
    private val context: Context,
    private val onResult: (Boolean) -> Unit
) {
    private val TAG = " [BackupRestore] [ScloudAppUpdateChecker]"

    /**
     * The launcher exists only when a registry is passed in, and it is registered under the fixed
     * key "key". With a null registry, launching an update intent does nothing.
     */
    private val resultLauncherScloudAppUpdate = activityResultRegistry?.register(
        "key", ActivityResultContracts.StartActivityForResult()) { result: ActivityResult -> onAppUpdateResult(this, result) }

    private val sCloudUpdateBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action
            Log.i(TAG, "onReceive $action")
            if (Intent.ACTION_PACKAGE_REPLACED == action) {
                val dataString = intent?.dataString
                // The intent filter already narrows events to this package, so this substring
                // match on the data string (of the form "package:<name>") acts as a second guard.
                if (dataString != null && dataString.contains("com.samsung.android.scloud")) {
                    Log.i(TAG, "SCloud app update completed")
                    onResult(true)
                    // Unregistering right after reporting means a single package replacement
                    // produces a single result.
                    unregisterPackageReplacedCallback()
                }
            }
        }
    }

    private fun registerPackageReplacedCallback(
        context: Context?,
        broadcastReceiver: BroadcastReceiver?
    ) {
        val packageFilter = IntentFilter().apply {
            // Specify the filter to get PACKAGE_REPLACED event
            addAction(Intent.ACTION_PACKAGE_REPLACED)
            addDataScheme("package")
            // PATTERN_LITERAL requires the scheme-specific part to equal the package name exactly,
            // not match it as a prefix or glob.
            addDataSchemeSpecificPart("com.samsung.android.scloud", PatternMatcher.PATTERN_LITERAL)
            // set high priority to get this intent first
            priority = 999
        }

        // With a null context nothing is registered, so no update-completed result can ever
        // arrive.
        context?.let {
            Log.i(TAG, "registerPackageReplacedCallback")
            it.registerReceiver(broadcastReceiver, packageFilter)
        }
    }

    private fun unregisterPackageReplacedCallback() {
        // The receiver calls this overload so it can unregister itself using the checker's own
        // context.
        unregisterPackageReplacedCallback(context, sCloudUpdateBroadcastReceiver)
    }

    private fun unregisterPackageReplacedCallback(context: Context?, broadcastReceiver: BroadcastReceiver) {
        context?.let {
            try {
                Log.i(TAG, "unregisterPackageReplacedCallback")
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered; catching it lets a repeated or early unregister pass without
                // crashing.
                it.unregisterReceiver(broadcastReceiver)
            } catch (e: java.lang.IllegalArgumentException) {
                e.printStackTrace()
            }
        }
    }

    private val sCloudUpdateListener = object : ISamsungCloudUpdateListener.Stub() {
        // if targetIntent is null, it means update isn't necessary, if not, it means update is required.
        override fun onReceiveCloudUpdateIntent(targetIntent: Intent?) {
            Log.i(TAG, "onReceiveCloudUpdateIntent")
            handleUIAfterCheckingCloudUpdate(targetIntent)
        }
    }

    fun checkScloudUpdate() {
        Log.i(TAG, "checkScloudUpdate")
        CompanionServiceClient.instance.registerCloudUpdateListener(sCloudUpdateListener)
    }

    fun handleUIAfterCheckingCloudUpdate(targetIntent: Intent?) {
        Log.i(TAG, "handleUIAfterCheckingCloudUpdate - targetIntent = $targetIntent")
        // Binder callbacks arrive on a binder thread, so the work is moved to Main, where onResult
        // and the activity launcher can safely touch UI.
        GlobalScope.launch(Dispatchers.Main) {
            if (targetIntent == null) {
                onResult(true)
            } else {
                try {
                    Log.i(TAG, "startActivityForResult $targetIntent")
                    CoroutineScope(Dispatchers.Main).launch {
                        resultLauncherScloudAppUpdate?.launch(targetIntent)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e(TAG, "checkSCloudUpdateStatus exception ${e.message}")
                }
            }
        }
    }

    companion object {
        /** The cloud app's update screen returned (the update launcher's result). */
        @JvmStatic
        fun onAppUpdateResult(checker: ScloudAppUpdateChecker, result: ActivityResult) {
            with(checker) {
                Log.i(TAG, "resultLauncherScloudAppUpdate: received resultCode = ${result.resultCode}")
                // RESULT_OK does not report success yet; it only starts waiting for the
                // package-replaced broadcast, which delivers the true result later.
                if (result.resultCode == Activity.RESULT_OK) {
                    registerPackageReplacedCallback(context, sCloudUpdateBroadcastReceiver)
                } else {
                    onResult(false)
                }
            }
        }
    }
}
