/*
 * Watches for the com.sec.android.easyMover package being added, replaced or removed, and then
 * lets SSBNRCompanionUtils.handleBNRNotification choose the backup/restore notification path. A
 * single receiver instance is kept in a field, so the register and unregister methods work on the
 * same object. Registration must happen before unregistering has any effect. Both methods reach
 * the system through HMApplication.getAppContext() and do nothing when it returns null.
 */
package com.samsung.android.companionservice.backuprestore.ssbackup

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.util.Log

import com.samsung.android.companionservice.HMApplication

class SSBNRAppInstallOrUninstallListener {

    private val TAG = " [BackupRestore] [SSBNRAppInstallOrUninstallListener][SSBNRWORK]"

    /**
     * The filter built below already limits delivery to that one package. The contains checks in
     * each branch are therefore a second guard on dataString, which has the form "package:"
     * followed by the package name.
     */
    private val mPackageInstallOrUpdateBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Log.i(TAG, "mPackageInstallOrUpdateBroadcastReceiver onReceive() is called.")

            val data = intent.dataString
            Log.i(TAG, "Intent data: ${data ?: "Null"}")

            // ACTION_PACKAGE_CHANGED is registered in the filter but has no branch here. It falls
            // through to else, which only logs.
            when (intent.action) {
                Intent.ACTION_PACKAGE_ADDED -> {
                    Log.i(TAG, "Package has been added")
                    if(data != null && data.contains("com.sec.android.easyMover")){
                        SSBNRCompanionUtils.handleBNRNotification()
                    }
                }
                Intent.ACTION_PACKAGE_REPLACED -> {
                    Log.i(TAG, "Package has been replaced")
                    if(data != null && data.contains("com.sec.android.easyMover")){
                        SSBNRCompanionUtils.handleBNRNotification()
                    }
                }
                Intent.ACTION_PACKAGE_REMOVED -> {
                    Log.i(TAG, "Package has been removed.")
                    if(data != null && data.contains("com.sec.android.easyMover")){
                        SSBNRCompanionUtils.handleBNRNotification()
                    }
                }
                else -> {
                    Log.i(TAG, "Package has been changed.")
                }
            }
        }
    }

    fun registerPackageInstallOrUpdateBroadcastReceiver() {
        Log.i(TAG, "registerPackageInstallOrUpdateBroadcastReceiver is called.")

        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED)
        intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED)
        intentFilter.addAction(Intent.ACTION_PACKAGE_CHANGED)
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED)
        intentFilter.addDataScheme("package")
        // Pattern type 0 is PatternMatcher.PATTERN_LITERAL, so the scheme-specific part must equal
        // the package name exactly. A prefix or partial match is not enough.
        intentFilter.addDataSchemeSpecificPart("com.sec.android.easyMover", 0)

        HMApplication.getAppContext()?.let { mContext ->
            Log.i(TAG, "mContext is not null.")
            // From API 33 the overload that takes an export flag is used. Older releases use the
            // two-argument call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mContext.registerReceiver(mPackageInstallOrUpdateBroadcastReceiver, intentFilter, Context.RECEIVER_EXPORTED)
            } else {
                mContext.registerReceiver(mPackageInstallOrUpdateBroadcastReceiver, intentFilter)
            }
        }
    }

    fun unregisterPackageInstallOrUpdateBroadcastReceiver() {
        Log.i(TAG, "unregisterPackageInstallOrUpdateBroadcastReceiver() is called.")
        HMApplication.getAppContext()?.let {
            // unregisterReceiver throws IllegalArgumentException when this receiver is not
            // registered, for example when unregister is called twice or before register. The
            // stack trace is printed and the method returns normally.
            try {
                it.unregisterReceiver(mPackageInstallOrUpdateBroadcastReceiver)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }
    }
}
