/*
 * Connects a backup/restore screen to the companion service and to system broadcasts, and passes
 * every event it receives on to one BNROperationListener. Two broadcast receivers (connection
 * state and watch sign-in status) and one AIDL listener stub (account age) each forward what they
 * get to that listener. The listener is lateinit, so setBNROperationListener must run before any
 * receiver is registered or the stub is handed to the service. Otherwise the first delivered event
 * throws UninitializedPropertyAccessException. Each receiver has a register and unregister pair
 * taking a Context, and most other methods are thin pass-throughs to CompanionServiceClient,
 * HostManagerUtils and the shared utility classes.
 */
package com.samsung.android.waterplugin.backuprestore.viewmodel

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.RemoteException
import android.text.TextUtils
import androidx.lifecycle.ViewModel
import com.samsung.android.companionservice.aidl.backuprestore.AccountAndBackupListener
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus
import com.samsung.android.companionservice.aidl.connection.ConnectionType
import com.samsung.android.plugin.sharedlib.consant.Constant
import com.samsung.android.companionservice.log.Log
import com.samsung.android.plugin.sharedlib.utils.GoogleRequirementUtils
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.backuprestore.bnrlistener.BNROperationListener
import com.samsung.android.waterplugin.connection.WatchConnectionManager
import com.samsung.android.waterplugin.utils.HostManagerUtils
import com.samsung.android.waterplugin.utils.UIUtils

class BackupRestoreMainViewModel : ViewModel() {
    private val TAG = " [BackupRestore] [BackupRestoreMainViewModel]"
    /**
     * Shared by both receivers and the AIDL stub; it is read only when an event arrives, so it
     * must be set before any registration.
     */
    private lateinit var bnrOperationListener: BNROperationListener

    /**
     * Forwards only when the msgId extra matches, so broadcasts on the same action with another
     * msgId are logged and dropped.
     */
    private val watchSASyncCompletionReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Log.i(TAG, "broadcast received for watchSASyncCompletionReceiver")

            val msgId = intent.getStringExtra("msgId")
            // The extra defaults to false when absent, so a matching msgId with no status extra
            // reports sign-in as not completed.
            val isWatchSASignInCompleted = intent.getBooleanExtra("watch_sa_sign_in_status", false)
            // The match ignores case, so "WATCH_SA_SIGN_IN_STATUS" also forwards the status.
            if (msgId != null && msgId.equals("watch_sa_sign_in_status", ignoreCase = true)) {
                bnrOperationListener.onReceivedWatchSASignInCompletedResponse(isWatchSASignInCompleted)
            }
            Log.i(TAG, "msgId => ${msgId ?: "Null"}")
            Log.i(TAG, "isWatchSASignInCompleted = $isWatchSASignInCompleted")
        }
    }

    /**
     * Only the connection-state action is handled; the when has no else branch, so any other
     * action is ignored silently.
     */
    private val mConnectionStateChangedReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED" -> {
                    val connectionStatus = intent.getParcelableExtra<ConnectionStatus>("connection_status")
                    // A broadcast without a connection_status parcel forwards nothing, so the
                    // listener keeps whatever connection state it last saw.
                    connectionStatus?.let {
                        Log.i(TAG, "connectionType = ${connectionStatus.connectionType}")
                        // Both flags come from the same connectionType, so at most one is true:
                        // BLUETOOTH gives (true, false), CLOUD gives (false, true), and any other
                        // type gives (false, false).
                        val isBTConnected = isBTConnected(connectionStatus)
                        val isRemoteConnected = isRemoteConnected(connectionStatus)
                        bnrOperationListener.onReceivedConnectionResponse(
                            isBTConnected,
                            isRemoteConnected
                        )
                    }
                }
            }
        }
    }

    /**
     * Reads the type carried in the given status object, not the current live connection.
     */
    fun isBTConnected(connStatus: ConnectionStatus): Boolean {
        Log.i(TAG, "isBTConnected.")
        return connStatus.connectionType == ConnectionType.BLUETOOTH

    }

    fun isRemoteConnected(connStatus: ConnectionStatus): Boolean {
        return connStatus.connectionType == ConnectionType.CLOUD
    }

    /**
     * Unlike the overload above, this reads the shared WatchConnectionManager.connectionType
     * rather than a broadcast payload, so it reflects whatever that object last stored.
     */
    fun isRemoteConnected(): Boolean {
        return WatchConnectionManager.connectionType == ConnectionType.CLOUD
    }

    fun isBTConnected(context: Context): Boolean {
        return HostManagerUtils.isBTConnected(context)
    }

    fun HMLogging(tag: String, msg: String) {
        CompanionServiceClient.getInstance().logToHostManager(tag, msg)
    }

    fun getPluginNodeId(): String? {
        return CompanionServiceClient.getInstance().pluginNodeId2
    }

    fun isChinaPhoneByGoogleLogic(context: Context): Boolean {
        return GoogleRequirementUtils.isChinaPhoneByGoogleLogic(context)
    }

    fun isDeviceSamsung(): Boolean {
        return SharedCommonUtils.isSamsungDevice()
    }

    fun isEmptyString(str: String): Boolean {
        return TextUtils.isEmpty(str)
    }

    /**
     * Both kids-mode methods make the same client call for the given device id; the one below also
     * compares the result with true.
     */
    fun isEnabledKidsMode(curDeviceId: String): Boolean {
        return CompanionServiceClient.instance.isSetupWizardKidsMode(curDeviceId)
    }

    fun isSetupWizardKidsMode(curDeviceId: String): Boolean {
        return CompanionServiceClient.getInstance().isSetupWizardKidsMode(curDeviceId) == true
    }

    /**
     * The permission argument means only senders holding it can deliver to this receiver. From API
     * 33 the flag overload is used, and RECEIVER_EXPORTED lets broadcasts from other apps reach
     * it.
     */
    fun registerConnectionStateChangedReceiver(context: Context) {
        Log.i(TAG, "registerConnectionStateChangedReceiver() is called.")
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(
                mConnectionStateChangedReceiver, intentFilter,
                "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER",
                null, Context.RECEIVER_EXPORTED
            )
        } else {
            context.registerReceiver(
                mConnectionStateChangedReceiver, intentFilter,
                "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER",
                null
            )
        }
    }

    /**
     * Unlike the connection receiver, registration failures here are caught as
     * IllegalArgumentException and only printed, so the caller is not told that registration
     * failed.
     */
    fun registerWatchSASyncCompletionReceiver(context: Context) {
        Log.i(TAG, "registerWatchSASyncCompletionReceiver")
        val intentFilter = IntentFilter()
        intentFilter.addAction(Constant.ACTION_SYSTEM_SCLOUD_BACKUP_THROUGH_GEAR)
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(
                    watchSASyncCompletionReceiver,
                    intentFilter,
                    "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER",
                    null,
                    Context.RECEIVER_EXPORTED
                )
            } else {
                context.registerReceiver(
                    watchSASyncCompletionReceiver,
                    intentFilter,
                    "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER",
                    null
                )
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    /**
     * Does nothing when the service is not bound (null), and a RemoteException is only printed, so
     * the listener may stay registered on the remote side.
     */
    fun resetAccountAndBackupListener() {
        val companionService = CompanionServiceClient.getInstance().companionService
        companionService?.let {
            try {
                companionService.resetAccountAndBackupListener()
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Receives the Samsung account age status from the companion service.
     */
    private val accountAndBackupListener: AccountAndBackupListener = object : AccountAndBackupListener.Stub() {
        // Incoming calls from the companion service's process run on a binder thread, so
        // bnrOperationListener receives this off the main thread.
        override fun saUserAgeStatus(isUserUnder14: Boolean) {
            Log.i(TAG, "saUserAgeStatus() <> isUserUnder14: $isUserUnder14")
            bnrOperationListener.saUserAgeStatus(isUserUnder14)
        }
    }

    /**
     * Hands the stub to the service so age-status callbacks can reach bnrOperationListener. If the
     * service is not yet bound the call is skipped silently and no callbacks arrive.
     */
    fun setAccountAndBackupListener() {
        val companionServiceClient = CompanionServiceClient.getInstance()
        android.util.Log.i(CompanionServiceClient.TAG, "setAccountAndBackupListener is called.")
        val companionService = companionServiceClient.companionService
        companionService?.let {
            try {
                it.setAccountAndBackupListener(accountAndBackupListener)
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Must be called before any register or set method above, since every callback dereferences
     * this field.
     */
    fun setBNROperationListener(bnrOperationListener: BNROperationListener) {
        this.bnrOperationListener = bnrOperationListener
    }

    /**
     * A null service skips the call, and a RemoteException is only logged, so callers cannot tell
     * whether the node id was set.
     */
    fun setPluginNodeId() {
        val companionService = CompanionServiceClient.getInstance().companionService
        companionService?.let {
            try {
                it.setPluginNodeId()
            } catch (e: RemoteException) {
                android.util.Log.i(CompanionServiceClient.TAG, "setPluginNodeId(): Error : " + e.message)
                android.util.Log.i(CompanionServiceClient.TAG, "setPluginNodeId(): stackTrace : $e")
            }
        }
    }

    fun unregisterCloudUpdateListener() {
        CompanionServiceClient.getInstance().unregisterCloudUpdateListener()
    }

    /**
     * Catches any Exception, so calling this twice, or without a prior register, only prints a
     * stack trace.
     */
    fun unregisterConnectionStateChangedReceiver(context: Context) {
        Log.i(TAG, "unregisterConnectionStateChangedReceiver() is called.")
        try {
            context.unregisterReceiver(mConnectionStateChangedReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only IllegalArgumentException is caught, which is what unregistering a receiver that is not
     * registered throws.
     */
    fun unregisterWatchSASyncCompletionReceiver(context: Context) {
        Log.i(TAG, "unregisterWatchSASyncCompletionReceiver() is called.")
        try {
            context.unregisterReceiver(watchSASyncCompletionReceiver)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }
}
