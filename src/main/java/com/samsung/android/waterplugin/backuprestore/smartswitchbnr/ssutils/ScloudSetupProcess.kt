/*
 * Asks the companion service to open the store so the user can update SCloud, then waits for the
 * system broadcast that the package was replaced. The receiver is registered before the store
 * call. It is removed either by the receiver itself on a match or by onStartScloudUpdate when the
 * store cannot be reached.
 */
package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.ssutils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.RemoteException
import android.util.Log
import com.samsung.android.companionservice.backuprestore.ssbackup.ssutils.SCloudBNRInfo
import com.samsung.android.waterplugin.CompanionServiceClient

/**
 * Reports true after the SCloud package is replaced, or false if the store cannot be opened.
 */
class ScloudSetupProcess (
    private val context: Context,
    private val onResult: (Boolean) -> Unit
) {
    private val TAG = " [BackupRestore] [ScloudSetupProcess]"

    private val sCloudUpdateBroadcastReceiver : BroadcastReceiver = object :
        BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action
            Log.i(TAG, "sCloudUpdateBroadcastReceiver: onReceive $action")
            // Other actions are ignored and the receiver stays registered.
            if (Intent.ACTION_PACKAGE_REPLACED == action) {
                val packageName = intent?.getDataString()
                // This is a substring test on the intent's data string, which for package
                // broadcasts is a package: URI. Replacements of other packages are ignored and the
                // receiver stays registered.
                if (packageName?.contains("com.samsung.android.scloud") == true) {
                    Log.i(TAG, "SCloud ACTION_PACKAGE_REPLACED")
                    onResult.invoke(true)
                    // Unregisters through the context handed to onReceive, so later replacements
                    // are no longer delivered here.
                    unregisterSCloudUpdateBroadcastReceiver(context)
                }
            }
        }
    }

    private fun unregisterSCloudUpdateBroadcastReceiver(context: Context?) {
        Log.i(TAG, "unregisterSCloudUpdateBroadcastReceiver")
        // With a null context, nothing is unregistered.
        context?.let {
            SCloudBNRInfo().unregisterPackageReplacedCallback(context, sCloudUpdateBroadcastReceiver)
        }
    }

    fun onStartScloudUpdate() {
        Log.i(TAG, "onStartScloudUpdate")
        // Registered before the store opens so that a fast update is not missed. If the store call
        // fails, the receiver is unregistered and false is reported.
        SCloudBNRInfo().registerPackageReplacedCallback(context, sCloudUpdateBroadcastReceiver)
        try {
            val service = CompanionServiceClient.getInstance().companionService
            if (service == null) {
                unregisterSCloudUpdateBroadcastReceiver(context)
                onResult.invoke(false)
                return
            }
            service.openStoreToUpdateSCloud()
        } catch (e: RemoteException) {
            e.printStackTrace()
            unregisterSCloudUpdateBroadcastReceiver(context)
            onResult.invoke(false)
        }
    }
}
