/*
 * Connects a paired watch's backup and restore features to the phone side by feeding Wear
 * companion callbacks (connection changes, setup wizard steps, capability exchange,
 * selected-device and watch account-sync broadcasts) into wearable messaging helpers, plugin
 * settings objects and the SS backup manager. init builds those helpers from the context and
 * registers receivers and linkers, and destroy tears them down again. Most public methods delegate
 * to a helper and return a fallback such as false, 0 or null when that helper is absent. Watch
 * identity (peer node id, BT address, display name) is captured in onConnectionStateChanged and
 * copied into static utility objects that the other helpers read. Restore progress arrives through
 * a receiver registered on demand that fans out to listeners held in a concurrent map. A
 * one-minute main-thread timer started in init either reschedules auto backup or switches it off,
 * depending on whether any setup step was reported in the meantime.
 */
package com.samsung.android.companionservice.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.Wearable
import com.google.android.libraries.wear.companion.setup.SetupStep
import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.google.android.libraries.wear.companion.watch.Watch
import com.google.gson.Gson
import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.aidl.backuprestore.AccountAndBackupListener
import com.samsung.android.companionservice.aidl.backuprestore.AutoBackupSwitchChangeListener
import com.samsung.android.companionservice.aidl.backuprestore.BnRConstants
import com.samsung.android.companionservice.aidl.backuprestore.CallRejectMessageListener
import com.samsung.android.companionservice.aidl.backuprestore.FamilyWatchNotificationType
import com.samsung.android.companionservice.aidl.backuprestore.FamilyWatchResetListener
import com.samsung.android.companionservice.aidl.backuprestore.GoogleAccountListener
import com.samsung.android.companionservice.aidl.backuprestore.IGDPRErrorStatusListener
import com.samsung.android.companionservice.aidl.backuprestore.IRestoreProcessListener
import com.samsung.android.companionservice.aidl.backuprestore.ISamsungCloudUpdateListener
import com.samsung.android.companionservice.aidl.backuprestore.ManualBackupCompleteListener
import com.samsung.android.companionservice.aidl.backuprestore.RestoreItem
import com.samsung.android.companionservice.aidl.backuprestore.SSBackupDeleteResponseListener
import com.samsung.android.companionservice.aidl.backuprestore.SSBackupItem
import com.samsung.android.companionservice.aidl.backuprestore.SSBackupItemFilteringListener
import com.samsung.android.companionservice.aidl.backuprestore.SSBackupItemListener
import com.samsung.android.companionservice.aidl.backuprestore.SSCloudStateListener
import com.samsung.android.companionservice.aidl.backuprestore.SSWearInfoListener
import com.samsung.android.companionservice.backuprestore.AutoBackupCloudGDPRErrorCheck
import com.samsung.android.companionservice.backuprestore.BackupPluginSettings
import com.samsung.android.companionservice.backuprestore.GoogleAccountManager
import com.samsung.android.companionservice.backuprestore.RestorePluginSettings
import com.samsung.android.companionservice.backuprestore.messagecommunication.autobackup.AutoBackupTimer
import com.samsung.android.companionservice.backuprestore.messagecommunication.autobackup.AutoBackupWearable
import com.samsung.android.companionservice.backuprestore.messagecommunication.backup.BackupWearable
import com.samsung.android.companionservice.backuprestore.messagecommunication.bnrdataitem.BNRDataItemProcessor
import com.samsung.android.companionservice.backuprestore.messagecommunication.delete.BackupDeleteWearable
import com.samsung.android.companionservice.backuprestore.messagecommunication.restore.RestoreWearable
import com.samsung.android.companionservice.backuprestore.restapiservice.RestApiService
import com.samsung.android.companionservice.backuprestore.ssbackup.SSBNRAppInstallOrUninstallListener
import com.samsung.android.companionservice.backuprestore.ssbackup.SSBNRCompanionUtils
import com.samsung.android.companionservice.backuprestore.ssbackup.SSBNRManager
import com.samsung.android.companionservice.backuprestore.ssbackup.backup.SSBackupPluginData
import com.samsung.android.companionservice.backuprestore.ssbackup.messageCommunication.FamilyWatchAutoBackupMessageSender
import com.samsung.android.companionservice.backuprestore.ssbackup.notification.FamilyWatchNotificationHandler
import com.samsung.android.companionservice.backuprestore.ssbackup.notification.SSBnRNotification
import com.samsung.android.companionservice.backuprestore.ssbackup.restore.SSRestorePluginData
import com.samsung.android.companionservice.backuprestore.ssbackup.ssutils.FamilyWatchResetHandler
import com.samsung.android.companionservice.backuprestore.ssbackup.ssutils.ManualBackupManager
import com.samsung.android.companionservice.backuprestore.ssbackup.ssutils.SCloudBNRInfo
import com.samsung.android.companionservice.backuprestore.ssbackup.ssutils.SmartSwitchBNRInfo
import com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.SSBNRWorkController
import com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.validator.SaveBackupToCloudTurnOnValidator
import com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.validator.interfaces.IValidatorResponseListener
import com.samsung.android.companionservice.backuprestore.utils.AutoBackupUtils
import com.samsung.android.companionservice.backuprestore.utils.BNRFilePathUtils
import com.samsung.android.companionservice.backuprestore.utils.BNRLogHelper
import com.samsung.android.companionservice.backuprestore.utils.BNRPreferenceDataRepository
import com.samsung.android.companionservice.backuprestore.utils.BnRCommonUtils
import com.samsung.android.companionservice.backuprestore.utils.BnRDeviceInfoUtils
import com.samsung.android.companionservice.backuprestore.utils.BnRMessageUtils
import com.samsung.android.companionservice.capability.CapabilityEventHandler
import com.samsung.android.companionservice.linker.BNRCompanionLinker
import com.samsung.android.companionservice.linker.CapabilityCompanionLinker
import com.samsung.android.companionservice.linker.RejectMsgCompanionLinker
import com.samsung.android.companionservice.linker.SetupWizardCompanionLinker
import com.samsung.android.companionservice.oobe.SetupWizardEventHandler
import com.samsung.android.companionservice.oobe.steps.secure.UsingWatchSecurelySetupStep
import com.samsung.android.companionservice.service.samsungaccount.SamsungAccountTokenHelper
import com.samsung.android.companionservice.settings.ShowOnPhoneHelper
import com.samsung.android.companionservice.utils.DeviceCommonUtils
import com.samsung.android.plugin.sharedlib.consant.Constant
import com.samsung.android.plugin.sharedlib.samsungaccount.SamsungAccountUtils
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Date
import java.util.concurrent.ConcurrentHashMap

class BnRCompanion() : BaseCompanion() {
    private val TAG = " [BackupRestore] [BnRCompanion]"
    private val REJECT_MESSAGE_TAG = "RejectMessageTag$TAG"

    /**
     * The four wearable helpers are created in init and are null before that, so every call routed
     * through them with ?. before init does nothing.
     */
    private var autoBackupWearable: AutoBackupWearable? = null
    private var backupWearable: BackupWearable? = null
    private var backupDeleteWearable: BackupDeleteWearable? = null
    private var restoreWearable: RestoreWearable? = null

    /**
     * Created in init and used for the non-OOBE auto backup status message and for the auto backup
     * switch listener; both calls do nothing while it is null.
     */
    private var dataItemProcessor: BNRDataItemProcessor? = null

    /**
     * 60 * 1000 = 60000 ms, so runnableToGetWatchResetState runs one minute after
     * startTimerToGetWatchResetState posts it.
     */
    private var TIME_DELAY_FOR_AUTO_BACKUP_SERVICE_CHECK = 60 * 1000L

    /**
     * Written as 0 (idle, complete or disconnected), 1 (progress message received) and 7
     * (sendJSONDataFromAppWithId with actionMsgId 7). isRestoreOngoing counts any non-zero value
     * as a running restore, so 1 and 7 both mean ongoing.
     */
    private var restoreState = 0

    /**
     * Overwritten on every onConnectionStateChanged: a null watch gives "bluetooth", an empty node
     * id and a null BT address. Before the first callback they hold "", "" and "".
     */
    private var currentWatchModelName: String = ""
    private var curretWatchBTAddress: String? = ""
    /**
     * requestedForWatchSaSyncing reads this value and copies it into BnRCommonUtils, so it must
     * already be set by a connection callback when a setup step arrives.
     */
    private var currentWatchNodeId: String = ""

    /**
     * Exists only while the reset-state timer is pending; startTimerToGetWatchResetState creates
     * it and stopTimerToGetWatchResetState clears it to null.
     */
    private var stateHandler: Handler? = null
    /**
     * Only set here and in onSetupStepChanged, which sets it to true. Once any setup step has been
     * seen it stays true for the life of this instance, and it decides the runnable's branch.
     */
    private var isWatchInResetState: Boolean = false

    /**
     * Receives saUserAgeStatus after a successful token fetch. setAccountAndBackupListener sets it
     * and resetAccountAndBackupListener clears it.
     */
    private var accountAndBackupListener: AccountAndBackupListener? = null
    private var googleAccountListener: GoogleAccountListener? = null

    /**
     * Keyed by the caller's hash string, so registering the same key again replaces the earlier
     * listener. A ConcurrentHashMap lets registration from other threads overlap the receiver's
     * iteration without ConcurrentModificationException.
     */
    private val restoreProcessListenerMap: ConcurrentHashMap<String, IRestoreProcessListener> = ConcurrentHashMap()
    /**
     * Assigned only in setContext. Any method that reads it before setContext throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentContext: Context

    private val mCapabilityEventHandler: CapabilityEventHandler = CapabilityEventHandler()
    /**
     * Built in init and set to null in destroy. Outside that window every delegate falls back:
     * boolean queries give false, the day counts give 0 and the protocol version gives 1.
     */
    private var ssbnrManager: SSBNRManager? = null

    /**
     * Both settings objects are also published to BnRCommonUtils statics in init, so other code
     * can reach the same instances.
     */
    private var backupPluginSettings: BackupPluginSettings? = null
    private var restorePluginSettings: RestorePluginSettings? = null

    private var sCloudBNRInfo: SCloudBNRInfo? = null

    /**
     * Created as the last step of init and set to null in destroy. Reset queries return false and
     * reset commands do nothing outside that window.
     */
    private var familyWatchResetHandler: FamilyWatchResetHandler? = null
    private var ssRestorePluginData: SSRestorePluginData? = null
    private var ssBackupPluginData: SSBackupPluginData? = null

    /**
     * Keeps the manual backup device list and the fail-notification flag for as long as this
     * object exists; they are never persisted here.
     */
    private val manualBackupManager: ManualBackupManager = ManualBackupManager()

    /**
     * Registered by registerRestoreProcessBroadcastReceiver. It unregisters itself when a
     * completion message arrives, so each restore round needs a fresh registration.
     */
    private var responseMsgBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Log.i(TAG, "restoreProcessListenerMap size = ${restoreProcessListenerMap.size}")
            // Intents without a "what" extra read as -1 and are ignored, as are messages of any
            // other type.
            if (intent.getIntExtra("what", -1) == BnRConstants.JSON_MESSAGE_RESPONSE_RESTORE_ITEMS_FROM_GEAR) {
                Log.i(TAG, "JSON_MESSAGE_RESPONSE_RESTORE_ITEMS_FROM_GEAR")
                when (intent.getStringExtra("msgId")) {
                    "bnr_restore_progress" -> { // Restore progress
                        Log.i(TAG, "RestoreProcessBroadcastReceiver state progress")
                        // A progress message moves the state to 1, which isRestoreOngoing reports
                        // as ongoing.
                        restoreState = 1
                        val responseData = getRestoreItemList(intent)
                        // Each listener sits in its own try block, so one listener throwing does
                        // not stop the rest from getting the update.
                        for (itr in restoreProcessListenerMap.entries) {
                            try {
                                itr.value.onProgressRestore(responseData)
                            } catch (e: Exception) {
                                Log.e(TAG, "notifyCallback", e)
                                e.printStackTrace()
                            }
                        }
                    }
                    "bnr_restore_complete" -> { // Restore Download, Complete
                        Log.i(TAG, "RestoreProcessBroadcastReceiver Complete state")
                        val responseData = getRestoreItemList(intent)
                        // On completion every listener first receives the final item list and then
                        // onFinishRestore, in that order per listener.
                        for (itr in restoreProcessListenerMap.entries) {
                            try {
                                itr.value.onProgressRestore(responseData)
                                itr.value.onFinishRestore()
                            } catch (e: Exception) {
                                Log.e(TAG, "notifyCallback", e)
                                e.printStackTrace()
                            }
                        }
                        // After the state is reset the receiver is removed and the map is emptied.
                        // Callers must register listeners again for a later restore.
                        restoreState = 0
                        unregisterRestoreProcessBroadcastReceiver()
                        restoreProcessListenerMap.clear()
                    }
                    else -> { // RestoreState.RESTORE_IDLE
                        // Any other msgId drops the state to idle without notifying the listeners.
                        Log.i(TAG, "RestoreProcessBroadcastReceiver state idle")
                        restoreState = 0
                    }
                }
            }
        }
    }

    /**
     * Holds information for Paired watch
     */
    private var selectedWatchInfo: Watch? = null

    /**
     * Stores Peer Id of the watch
     */
    private var selectedWatchNode: String? = null

    /**
     * Stores Connection state for the selected watch
     */
    private var selectedWatchConnectionState: ConnectionState? = null

    //broadcast receiver to receive selected watch changing information while choosing the different paired watch device.
    private val selectedWatchInfoReceiver = object : BroadcastReceiver() {
        // The "device_id" extra is looked up among the paired watches. A missing or unknown id
        // yields a null watch, which gives DISCONNECTED and a null node.
        override fun onReceive(context: Context?, intent: Intent?) {
            Log.d(TAG, "broadcast received for selected device changed")
            selectedWatchInfo = getPairedWatch()[intent?.getStringExtra("device_id")]
            val connectionState: ConnectionState = selectedWatchInfo?.isConnected()?.a() ?: ConnectionState.DISCONNECTED
            Log.d(TAG, "selected watch = ${selectedWatchInfo?.getDisplayName()}<<>>${selectedWatchInfo?.getPeerId()}")
            Log.d(TAG, "connectionState = $connectionState")

            selectedWatchNode = selectedWatchInfo?.getPeerId()
            selectedWatchConnectionState = connectionState

            // The selection is pushed into static utility objects so that message and device
            // helpers use the chosen watch without holding a reference to this class.
            BnRDeviceInfoUtils.selectedWatchInfo = selectedWatchInfo
            BnRMessageUtils.selectedWatchNode = selectedWatchNode
            BnRMessageUtils.selectedWatchConnectionState = connectionState
        }
    }

    /**
     * BroadcastReceiver to get watch SA sync completion message.
     */
    private val watchSASyncCompletionReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Runs when the watch reports account sign-in completion through LocalBroadcastManager.
        override fun onReceive(context: Context?, intent: Intent?) {
            Log.i(TAG, "<===broadcast received for watchSASyncCompletionReceiver===>")

            // The sign-in broadcast goes out before the kids-mode check, so it is sent for every
            // watch.
            watchSASignInStatusBroadcast(true)
            // Uses the BT address from the last connection callback. For watches not in kids mode
            // it refreshes the token and, when needed, asks the watch for its list of backup
            // devices.
            if (!BnRCommonUtils.isSetupWizardKidsMode(curretWatchBTAddress)) {
                fetchAccessToken()
                if (BnRCommonUtils.isRequiredPreFetchRestoreItems()) {
                    restoreWearable?.sendRequestGetDevicesListInfo()
                }
            }
        }
    }

    /**
     * Posted once on the main looper. It either restores the auto backup schedule or forces the
     * switch off, then cancels itself.
     */
    private val runnableToGetWatchResetState: Runnable = Runnable {
        Log.i(TAG, "isWatchInResetState = $isWatchInResetState")
        // No setup step during the delay: the saved auto backup schedule is restored. At least one
        // step seen: the switch is set to false.
        if (isWatchInResetState.not()) {
            startServiceIfAutoBackupIsON()
        } else {
            AutoBackupUtils.setAutoBackupSwitchValue(false)
        }
        stopTimerToGetWatchResetState()
    }

    private val mSetupWizardHandler: SetupWizardEventHandler = SetupWizardEventHandler()

    /**
     * Clears the replace-backup flag for the connected node. When there is no context or no node
     * id, nothing is written.
     */
    private fun setReplaceBackup() {
        Log.i(TAG, "setReplaceBackup() is called.")
        getMContext()?.let { context ->
            val connectedWatchNodeId = getConnectedWatchNode()
            Log.i(TAG, "setReplaceBackup:: connectedWatchNodeId = $connectedWatchNodeId, set allow_backup is false.")
            connectedWatchNodeId?.let { ssbnrManager?.setReplaceBackup(context, it, false) }
        }
    }

    /**
     * Writes the given status for BnRCommonUtils.currentWatchNodeId and mirrors it into the SS
     * backup allowed preference, so both stores agree.
     */
    fun setReplaceBackup(status: Boolean) {
        Log.i(TAG, "setReplaceBackup")
        ssbnrManager?.setReplaceBackup(currentContext, BnRCommonUtils.currentWatchNodeId, status)
        setSSBackupAllowed(status)
    }

    /**
     * Returns this phone's own Wearable node id (localNode, not a peer). Tasks.await blocks until
     * the task completes. A missing app context or any exception gives null.
     */
    private fun getPluginNode(): String? {
        var node: Any? = null
        try {
            val context = HMApplication.getAppContext()
            node = context?.let { com.google.android.gms.tasks.Tasks.await(Wearable.getNodeClient(it).localNode) }
            Log.i(TAG, "getPluginNodes nodes $node")
        } catch (e: Exception) {
            Log.e(TAG, "problem occurs ${e.message}")
        }
        if (node == null) {
            return null
        }
        return (node as Node).id
    }

    /**
     * The "data" extra is read as a JSON array of RestoreItem. A missing or empty string returns
     * an empty list, so listeners still get a callback with no items.
     */
    private fun getRestoreItemList(intent: Intent): List<RestoreItem> {
        Log.i(TAG, "getRestoreItemList() is called.")
        var restoreItemList: List<RestoreItem> = emptyList()
        val data: String? = intent.getStringExtra("data")
        if (data.isNullOrEmpty().not()) {
            val gson = Gson()
            restoreItemList = gson.fromJson(data, Array<RestoreItem>::class.java).toList()
        }
        Log.i(TAG, "restoreItemList size: ${restoreItemList.size}")
        restoreItemList.forEach {
            Log.i(TAG, "item:  ${it.item} status: ${it.status}")
        }
        return restoreItemList
    }

    /**
     * Kids-mode watches go to the family notification path. All others get every scheduled SS work
     * cancelled and rebuilt, with 0 passed as the second argument.
     */
    private fun handleBNRNotification() {
        Log.i(TAG, "handleBNRNotification")
        val bnrAddress = BnRDeviceInfoUtils.getCurrentWatchBTAddress()
        if (BnRCommonUtils.isSetupWizardKidsMode(bnrAddress)) {
            handleFamilyWatchBNRNotification()
        } else {
            val ssbnrWorkController = SSBNRWorkController()
            ssbnrWorkController.cancelAllWorks(currentContext)
            ssbnrWorkController.initAllWorks(currentContext, 0)
        }
    }

    /**
     * Each completed capability exchange stores the BT address as both device id and connected
     * address. The package install listener is registered only when the new SS BnR is supported.
     */
    private fun initCapabilityEventHandler() {
        Log.i(TAG, "initCapabilityEventHandler")
        CapabilityCompanionLinker.registCapabilityEventHandler(mCapabilityEventHandler, object : CapabilityEventHandler.CapabilityEventHandlerListener {
            override fun onCapabilityExchangeDone(btAddress: String) {
                Log.i(TAG, "onCapabilityExchangeDone")
                BnRDeviceInfoUtils.setDeviceId(btAddress)
                BnRDeviceInfoUtils.setConnectedWatchBTAddress(btAddress)
                if (isNewSSBnRSupported()) {
                    val packageInstallOrUpdateListener = SSBNRAppInstallOrUninstallListener()
                    packageInstallOrUpdateListener.registerPackageInstallOrUpdateBroadcastReceiver()
                }
            }
        })
    }

    /**
     * Clears prefetch state for a new setup run: not on the BNR step, no pending device list
     * request, and the background response set to "" with -1.
     */
    private fun initPreFetchingRestoreItems() {
        Log.i(TAG, "initPreFetchingRestoreItems() is called.")
        BnRCommonUtils.setCurrentSetupStepAsBnRSetupStep(false)
        BnRCommonUtils.setPendingRestoreDeviceInfoListRequestStatus(false)
        BnRCommonUtils.setBackgroundRestoreDataResponse("", -1)
    }

    /**
     * Called from init only after a package replacement. It rebuilds notification work only when
     * setup finished for the current watch, read from "setupwizard_complete_" followed by the
     * address, which defaults to false.
     */
    private fun initSSBNRWorkAfterPluginUpdate() {
        getMContext()?.let {
            Log.i(TAG, "initSSBNRWorkAfterPluginUpdate")
            if (isNewSSBnRSupported()) {
                // A null current address leaves the whole method through the elvis return, so
                // nothing is scheduled.
                val isOOBECompleted = BnRDeviceInfoUtils.getCurrentWatchBTAddress()?.let { deviceAddress ->
                    it.getSharedPreferences("setupwizard_pref_name", Context.MODE_PRIVATE)
                        .getBoolean("setupwizard_complete_$deviceAddress", false)
                } ?: return
                Log.i(TAG, "isOOBECompleted: $isOOBECompleted")
                if (isOOBECompleted) {
                    handleBNRNotification()
                }
            }
        }
    }

    private fun registerSetupWizardCompanionLinker() {
        SetupWizardCompanionLinker.registerSetupWizardEventHandler(
            mSetupWizardHandler,
            object : SetupWizardEventHandler.SetupWizardEventHandlerListener {
                // The branches below are separate ifs that compare the text of
                // currentSetupStep.toString(), ignoring case. A null step becomes "null", matches
                // none of the named steps and ends up in the final else.
                override fun onSetupStepChanged(currentSetupStep: SetupStep?, pairedWatchAddress: String) {
                    Log.d(TAG, "onSetupStepChanged is called")
                    val currentStep = currentSetupStep.toString()
                    Log.i(TAG, "currentSetupStep = $currentStep")
                    // Any reported step marks the watch as being set up, which makes the pending
                    // reset-state runnable turn auto backup off instead of rescheduling it.
                    isWatchInResetState = true

                    requestedForWatchSaSyncing()

                    // On exit, a restore paused during OOBE is resumed on the watch.
                    if (currentStep.equals("ExitSetupStep", ignoreCase = true)) {
                        Log.i(TAG, "EXIT_SETUP_STEP BLOCK :: isOOBERestorePaused = ${BnRCommonUtils.isOOBERestorePaused}")
                        if (BnRCommonUtils.isOOBERestorePaused) {
                            restoreWearable?.sendRestoreResumeMessageToWatch()
                        }
                    }
                    // The token is fetched only when an account is signed in and the watch is not
                    // in kids mode. The prefetch state is reset on this step either way.
                    if (currentStep.equals("TermsOfServiceSetupStep", ignoreCase = true)) {
                        Log.i(TAG, "TERMS_OF_SERVICE_SETUP_STEP BLOCK")

                        if (SamsungAccountUtils.isSignedIn(currentContext)) {
                            if (!BnRCommonUtils.isSetupWizardKidsMode(curretWatchBTAddress)) {
                                fetchAccessToken()
                            }
                        }
                        initPreFetchingRestoreItems()
                    }
                    if (currentStep.equals("WatchConnectionSetupStep", ignoreCase = true)) {
                        SSBNRCompanionUtils.saveCloudUpdateAvailability()
                    }
                    // Both steps reset the replace-backup flag, clear the per-device preferences,
                    // remove the SS notification and recompute backup availability, in that order.
                    if (currentStep.equals("GoogleAccountsSetupStep", ignoreCase = true) ||
                        currentStep.equals("PhoneSwitchingSetupStep", ignoreCase = true)
                    ) {
                        setReplaceBackup()
                        updateSharedPrefData()
                        removeSSBNRNotification()
                        ssbnrManager?.setSmartSwitchBackupAvailability()
                    }
                    // Matched by type rather than by text, so this branch can run alongside a text
                    // match.
                    if (currentSetupStep is UsingWatchSecurelySetupStep) {
                        Log.i(TAG, "Entered -> UsingWatchSecurelyCustomSetupStep")
                        startFetchingSSBackupListInBackground()
                    }
                    // Only the BNR custom step raises the BNR-step flag. Every other step,
                    // including null, takes the else branch.
                    if (currentStep.equals("com.samsung.android.companionservice.oobe.steps.bnr.BNRCustomSetupStep", ignoreCase = true)) {
                        Log.i(TAG, "BNR_SETUP_STEP BLOCK")
                        BnRCommonUtils.setCurrentSetupStepAsBnRSetupStep(true)
                    } else {
                        // The plugin node id is looked up asynchronously, and only while it is
                        // still empty.
                        if (TextUtils.isEmpty(BnRCommonUtils.pluginNodeId)) {
                            setPluginNodeId()
                        }
                        if (BnRCommonUtils.isRequiredPreFetchRestoreItems()) {
                            //send a request to the watch to get the list of the previous backup lists.
                            restoreWearable?.sendRequestGetDevicesListInfo()
                        }
                    }
                }

                // The remaining callbacks only log.
                override fun onStartDataSync(btAddress: String) {
                    Log.d(TAG, "onStartDataSync is called")
                }

                override fun onSetupStepFinished(setupStepFinished: SetupStep?, pairedWatchAddress: String) {
                    Log.d(TAG, "onSetupStepFinished is called")
                }

                override fun onRequestReservationNeedToSyncForFinalStep() {
                    Log.d(TAG, "onRequestReservationNeedToSyncForFinalStep is called")
                }

                // Skips the request when no connection callback has supplied a node id. Otherwise
                // it publishes the id and asks for a watch account sync only if the phone account
                // is signed in.
                private fun requestedForWatchSaSyncing() {
                    Log.d(TAG, "requestedForWatchSaSyncing is called!!")
                    val context = HMApplication.getAppContext()
                    if (currentWatchNodeId.isEmpty()) {
                        Log.i(TAG, "currentWatchNodeId is empty!!")
                    } else {
                        BnRCommonUtils.currentWatchNodeId = currentWatchNodeId
                        Log.i(TAG, "currentWatchNodeId = $currentWatchNodeId")
                        val isSamsungAccountSigned = SamsungAccountUtils.isSignedIn(context)
                        Log.i(TAG, "BnRCompanion >> isSamsungAccountSigned = $isSamsungAccountSigned")
                        if (isSamsungAccountSigned) {
                            BnRCommonUtils.requestedForWatchSaSync()
                        }
                    }
                }

            }
        )
    }

    /**
     * The validator answers through a callback. Only a true result shows the notification and
     * records save_backup_to_cloud_turn_on_noti_show for the current watch, a flag that
     * updateSharedPrefData later resets to false.
     */
    private fun showTurnOnNotificationForSaveBackupToCloud() {
        Log.i(TAG, "showTurnOnNotificationForSaveBackupToCloud")
        SaveBackupToCloudTurnOnValidator().isValid(object: IValidatorResponseListener{
            override fun onResponse(result: Boolean) {
                Log.i(TAG, "Validation result: $result")
                if (result) {
                    SSBnRNotification.getInstance().showTurnOnNotificationForSaveBackupToCloud()
                    BNRPreferenceDataRepository().setBnRPrefBooleanValueWithFilename(
                        BnRDeviceInfoUtils.getCurrentWatchBTAddress(),
                        "bnr_common_shared_preference",
                        "save_backup_to_cloud_turn_on_noti_show",
                        true
                    )
                }
            }
        })
    }

    /**
     * Runs when the secure-usage setup step is entered. It does nothing while ssbnrManager is
     * null.
     */
    private fun startFetchingSSBackupListInBackground() {
        Log.i(TAG, "startFetchingSSBackupListInBackground.")
        ssbnrManager?.getSSBackupList(object : SSBackupItemListener.Stub() {
            override fun onFinishedFetchingSSBackupList(ssBackupListResponse: MutableList<SSBackupItem>) {
                Log.i(TAG, "ssBackupListResponse ${ssBackupListResponse.size}")
                // A non-empty response marks that an SS backup exists; an empty one stores false.
                setSSBackupStatus(ssBackupListResponse.isNotEmpty())

                //Save the ss backup list for future usage
                val arraySSBackupItemList = ArrayList<SSBackupItem>()
                ssBackupListResponse.forEach { arraySSBackupItemList.add(it) }
                BnRCommonUtils.setSSBackupItemList(arraySSBackupItemList)
            }
        })
    }

    /**
     * Restores the timer for a schedule that was already saved; it never creates a new schedule.
     * Example: with the switch on and a saved time of now + 3600000 ms, the timer is set to fire
     * in 3600000 ms.
     */
    private fun startServiceIfAutoBackupIsON() {
        val isAutoBackupSwitchON = AutoBackupUtils.getAutoBackupSwitchValue()
        if (isAutoBackupSwitchON) {
            val sharedPreferences = _COROUTINE.a_2.r(currentContext)
                ?.getSharedPreferences("auto_backup_settings", Context.MODE_PRIVATE)
            // The preference key is the watch address followed by the schedule suffix. A null
            // address is rendered as the text "null" by the string template.
            val autoBackupScheduleKey =
                "${BnRDeviceInfoUtils.getCurrentWatchBTAddress()}${AutoBackupUtils.getAUTO_BACKUP_SCHEDULE()}"
            // -1 means no schedule was saved. If the preferences object itself is null the value
            // is null and nothing happens.
            val nextAutoBackupTime = sharedPreferences?.getLong(autoBackupScheduleKey, -1L)
            val currentTime = System.currentTimeMillis()
            if (nextAutoBackupTime != null) {
                val mDate = Date(nextAutoBackupTime)
                if (nextAutoBackupTime == -1L) {
                    Log.i(TAG, "Auto backup is not set")
                }
                Log.i(TAG, "$autoBackupScheduleKey - $mDate")
                // A time in the past or -1 schedules nothing, so a missed backup is not triggered
                // from here.
                if (nextAutoBackupTime != -1L && currentTime < nextAutoBackupTime) {
                    Log.i(TAG, "AUTO BACKUP is already scheduled")
                    val timeUntilExecution = nextAutoBackupTime - currentTime
                    BnRDeviceInfoUtils.getCurrentWatchBTAddress()?.let { AutoBackupTimer.scheduleNextBackup(it, timeUntilExecution) }
                }
            }
        }
    }

    /**
     * A new main-looper Handler posts the runnable once after
     * TIME_DELAY_FOR_AUTO_BACKUP_SERVICE_CHECK.
     */
    private fun startTimerToGetWatchResetState() {
        Log.i(TAG, "startTimerToGetWatchResetState")
        stateHandler = Handler(Looper.getMainLooper())
        stateHandler?.postDelayed(runnableToGetWatchResetState, TIME_DELAY_FOR_AUTO_BACKUP_SERVICE_CHECK)
    }

    /**
     * When no timer is pending the handler is already null and the call only logs.
     */
    private fun stopTimerToGetWatchResetState() {
        Log.i(TAG, "stopTimerToGetWatchResetState")
        stateHandler?.removeCallbacks(runnableToGetWatchResetState)
        stateHandler = null
    }

    /**
     * Returns every per-device SS backup and restore flag to its starting value for the current
     * watch. It runs when a new setup path begins on the Google accounts or phone switching step.
     */
    private fun updateSharedPrefData() {
        val deviceID = BnRDeviceInfoUtils.getCurrentWatchBTAddress()
        Log.i(TAG, "updateSharedPrefData:: deviceID = $deviceID")
        with(BNRPreferenceDataRepository()) {
            setSkipOrNotCompleteSSRestore(false)
            setSettingsRestoreSuccessStatus(false)
            setSSRestoreSuccessInOOBE(false)
            setBnRPrefBooleanValueWithFilename(
                deviceID,
                "bnr_common_shared_preference",
                "ss_download_or_update_card_show", false
            )
            setBnRPrefBooleanValueWithFilename(
                deviceID,
                "bnr_common_shared_preference",
                "ss_restore_card_show", false
            )
            setBnRPrefBooleanValueWithFilename(
                deviceID,
                "bnr_common_shared_preference",
                "ss_set_up_card_show", false
            )
            setBnRPrefBooleanValueWithFilename(
                deviceID,
                "bnr_common_shared_preference",
                "phone_switching", false
            )
            setBnRPrefBooleanValueWithFilename(
                deviceID,
                "bnr_common_shared_preference",
                "ss_backup_status", false
            )
            setBnRPrefBooleanValueWithFilename(
                deviceID,
                "bnr_common_shared_preference",
                "ss_backup_allow_status", false
            )
            setSameModelBackupStatus(false)
            setBnRPrefBooleanValueWithFilename(
                deviceID,
                "bnr_common_shared_preference",
                "ss_bnr_work_init_status", false
            )
            setSSRestoreNotificationShowed(false)
            BNRPreferenceDataRepository().setDataAccessAgreementStatusForChinaModel(false)
            setLastBackupCheckingTime(0)
            setLastCloudBackupTime(0)
            setLastCloudBackupCheckingTime(0)
            // The agreement reset needs a non-null address, so it is skipped when no watch address
            // is known.
            deviceID?.let { BnRCommonUtils.setUserAgreementStatusForChinaModel(false, it) }
            setBnRPrefBooleanValueWithFilename(
                deviceID,
                "bnr_common_shared_preference",
                "save_backup_to_cloud_turn_on_noti_show", false
            )
            setRestoredDeviceDisplayName("")
            setSetupAsNewWatch(false)
        }
    }

    /**
     * Sent with Context.sendBroadcast to the whole system, not through LocalBroadcastManager. The
     * status is carried both in the extra and in a msgId of the same name.
     */
    private fun watchSASignInStatusBroadcast(isWatchSASignInCompleted: Boolean) {
        val context: Context = HMApplication.getAppContext()
        val intent = Intent()
        intent.action = Constant.ACTION_SYSTEM_SCLOUD_BACKUP_THROUGH_GEAR
        intent.putExtra("watch_sa_sign_in_status", isWatchSASignInCompleted)
        intent.putExtra("msgId", "watch_sa_sign_in_status")
        context.sendBroadcast(intent)
    }

    /**
     * Starts an SS backup through ssBackupPluginData. Without a context or any watch id it returns
     * without starting anything.
     */
    fun backup(
        filePath: String?, source: String?, sessionKey: String?, securityLevel: Int,
        exportSessionTime: String?, watchID: String?, intent: Intent, type: BnRConstants.SSBNRType
    ) {
        // The context in this line is the inherited property, because the local context is
        // declared only after it. A null or empty watchID falls back to the node that
        // BnRDeviceInfoUtils reports.
        val watchId = if (watchID.isNullOrEmpty()) BnRDeviceInfoUtils.getNode(context) else watchID
        Log.i(TAG, "watchID = $watchID, watchId = $watchId")
        val context: Context? = getMContext()
        if (context != null) {
            if (watchId == null) return

            ssBackupPluginData?.startBackUp(
                context, watchId, source, sessionKey, securityLevel, exportSessionTime, intent,
                type
            )
        }
    }

    /**
     * Runs the GDPR schedule check with no listener attached. getGDPRErrorStatus is the variant
     * that reports back.
     */
    fun checkSclodGDPRError() {
        val autoBackupCloudGDPRErrorCheck = AutoBackupCloudGDPRErrorCheck()
        autoBackupCloudGDPRErrorCheck.init(RestApiService(), HMApplication.getAppContext())
        autoBackupCloudGDPRErrorCheck.getAutoBackupSchedule()
    }

    /**
     * Creating BnRLinker
     */
    fun createBnRCompanionLinker() {
        Log.d(TAG, "createBnRCompanionLinker() call")
        // Hands a new BnRCompanionLinkerListener to the linker. init calls this after all helpers
        // exist.
        BNRCompanionLinker.create(BnRCompanionLinkerListener())
    }

    /**
     * Undoes the registrations made in init and the reject-message linker. After it runs, calls
     * that need ssbnrManager or familyWatchResetHandler fall back to their defaults.
     */
    override fun destroy() {
        Log.i(TAG, "destroy() is called.")
        RejectMsgCompanionLinker.destroy()
        val packageInstallOrUpdateListener = SSBNRAppInstallOrUninstallListener()
        packageInstallOrUpdateListener.unregisterPackageInstallOrUpdateBroadcastReceiver()
        CapabilityCompanionLinker.unregistCapabilityEventHandler(mCapabilityEventHandler)
        stopTimerToGetWatchResetState()
        getMContext()?.let {
            try {
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered. The exception is caught so teardown goes on.
                it.unregisterReceiver(selectedWatchInfoReceiver)
            } catch (exception: IllegalArgumentException) {
                exception.printStackTrace()
            }
            LocalBroadcastManager.getInstance(it).unregisterReceiver(watchSASyncCompletionReceiver)
        }

        // The manager gets its own teardown call before the reference is dropped.
        ssbnrManager?.onDestroy()
        ssbnrManager = null
        familyWatchResetHandler = null
    }

    fun doCloudBackup() {
        backupPluginSettings?.doCloudBackup()
    }

    /**
     * Uses the settings instance created in init, so it does nothing before init.
     */
    fun doCloudRestore(backupId: String?, restoreAfterReset: Boolean, osTypeTizen: Boolean, itemCount: Int) {
        Log.i(TAG, "<--BnRCpmpanion doCloudRestore method is called -->")
        restorePluginSettings?.doCloudRestore(backupId, restoreAfterReset, osTypeTizen, itemCount)
    }

    /**
     * Builds a new RestorePluginSettings from the app context instead of using the field, so it
     * works even when init has not run.
     */
    fun doOOBECloudRestore(backupId: String?, restoreAfterReset: Boolean, osTypeTizen: Boolean, itemCount: Int) {
        Log.i(TAG, "<--BnRCpmpanion doOOBECloudRestore method is called -->")
        val context: Context? = HMApplication.getAppContext()
        if (context != null) {
            RestorePluginSettings(context).doCloudRestore(backupId, restoreAfterReset, osTypeTizen, itemCount)
        }
    }

    fun downloadSmartSwitchThroughSSA(modeType: String?) {
        Log.d(TAG, "downloadSmartSwitchThroughSSA: modeType - $modeType")
        // A null modeType skips the call.
        modeType?.let { ssbnrManager?.downloadSmartSwitchThroughSSA(it) }
    }

    /**
     * Asks asynchronously for a token and user info. A failed result leaves the stored token, user
     * id and birth date as they were.
     */
    fun fetchAccessToken() {
        Log.d(TAG, "Requested for new Token")
        val context: Context? = HMApplication.getAppContext()
        if (context != null) {
            SamsungAccountTokenHelper.requestTokenAndUserInfo(context, false,
                object : SamsungAccountTokenHelper.ISamsungAccountTokenCallback {
                    override fun onReceiveTokenResult(isSuccess: Boolean, data: Bundle?) {
                        Log.d(TAG, "isSuccess : $isSuccess")
                        if (isSuccess) {
                            val accessToken = data?.getString("access_token")
                            val userId = data?.getString("user_id")
                            // The birth date comes from the "birthday" key and is stored as given.
                            val timeStamp = data?.getString("birthday")
                            Log.d(TAG, "timeStamp of dob - $timeStamp")

                            BnRCommonUtils.setBnRsaAccessToken(accessToken)
                            BnRCommonUtils.setBnRsaUserId(userId)
                            BnRCommonUtils.setBnRsaUserBirthDate(timeStamp)

                            // BnRCommonUtils.isUserUnderFourtheen takes no arguments, so the new
                            // birth date must be stored before the age status is sent.
                            if (accountAndBackupListener != null) {
                                Log.i(TAG, "BnRCommonUtils.accountAndBackupListener is not null.")
                                accountAndBackupListener?.saUserAgeStatus(isUserUnderFourtheen())
                            }
                            Log.i(TAG, "BnRCommonUtils.accountAndBackupListener is okay.")
                        }
                    }
                })
        }
    }

    fun getAutoBackupSwitchValue(): Boolean {
        return AutoBackupUtils.getAutoBackupSwitchValue()
    }

    fun getBackupDeviceList(): List<SSBackupItem?> {
        // Returns whatever setBackupDeviceList stored last.
        return manualBackupManager.backupDeviceList
    }

    fun getBnRPrefBooleanValueWithFilename(deviceID: String?, prefFileName: String?, key: String?): Boolean {
        return BNRPreferenceDataRepository().getBnRPrefBooleanValueWithFilename(deviceID, prefFileName, key)
    }

    fun getBnRsaAccessToken(): String? {
        return BnRCommonUtils.getBnRsaAccessToken()
    }

    fun getBnrCallRejectMessagePreferenceFileLocation(): String? {
        Log.i(REJECT_MESSAGE_TAG, "getBnrCallRejectMessagePreferenceFileLocation() is called.")
        // Returns the internal path used for preference sources, which call reject message backup
        // needs.
        val bnrFilePath = BNRFilePathUtils.getInternalPathForPrefSrc(currentContext)
        Log.i(REJECT_MESSAGE_TAG, "bnrFilePath = $bnrFilePath")
        return bnrFilePath
    }

    fun getConnectedWatchNode(): String? {
        Log.i(TAG, " BnRCommonUtils.currentWatchNode ${BnRCommonUtils.currentWatchNodeId}")
        // Reads the shared static node id that onConnectionStateChanged and
        // requestedForWatchSaSyncing write.
        return BnRCommonUtils.currentWatchNodeId
    }

    fun getCopyToSamsungCloudSwitchStatus(): Boolean {
        return BNRPreferenceDataRepository().getCopyToSamsungCloudSwitchStatus()
    }

    fun getCurrenDeviceDisplayName(): String {
        // Gives "bluetooth" when the last connection callback had no watch, and "" before any
        // callback.
        return currentWatchModelName
    }

    fun getCurrentBackupState(): Int {
        return BnRCommonUtils.currentBackupState
    }

    fun getCurrentRequestID(): String? {
        return BnRCommonUtils.getCurrentRequestID()
    }

    fun getCurrentRestoreState(): Int {
        return BnRCommonUtils.currentRestoreState
    }

    fun getDataAccessAgreementStatusForChinaModel(): Boolean {
        return BNRPreferenceDataRepository().getDataAccessAgreementStatusForChinaModel()
    }

    fun getFamilyWatchAutoBackupSwitchStatus(): Boolean {
        return BNRPreferenceDataRepository().getFamilyWatchAutoBackupStatus()
    }

    fun getFilteredBackupItems(ssBackupItemsFilteringListener: SSBackupItemFilteringListener?, ssBackupItemList: List<SSBackupItem>?) {
        Log.i(TAG, "getFilteredBackupItems")
        // A null item list does nothing. The listener is passed on even when it is null.
        ssBackupItemList?.let {
            ssbnrManager?.getFilteredBackupItems(
                ssBackupItemsFilteringListener,
                it,
                BnRDeviceInfoUtils.getWatchInitialModelName(),
                BnRDeviceInfoUtils.getCurrentWatchBTAddress()
            )
        }
    }

    fun getGDPRErrorStatus(gdprErrorStatusListener: IGDPRErrorStatusListener) {
        Log.i(TAG, "getGDPRErrorStatus")
        // Same schedule check as checkSclodGDPRError, but the result goes to the given listener.
        val autoBackupCloudGDPRErrorCheck = AutoBackupCloudGDPRErrorCheck()
        autoBackupCloudGDPRErrorCheck.init(RestApiService(), HMApplication.getAppContext())
        autoBackupCloudGDPRErrorCheck.setGDPRErrorStatusListener(gdprErrorStatusListener)
        autoBackupCloudGDPRErrorCheck.getAutoBackupSchedule()
    }

    fun getIntentToOpenSSAgreementActivity(): Intent? {
        Log.i(TAG, "getIntentToOpenSSAgreementActivity")
        return ssbnrManager?.getIntentToOpenSSAgreementActivity(
            BnRCommonUtils.currentWatchNodeId,
            BnRDeviceInfoUtils.getWatchInitialModelName()
        )
    }

    fun getPluginNodeId(): String? {
        return BnRCommonUtils.pluginNodeId
    }

    fun getPopupIntentToStopSSBatteryOptimization(): Intent? {
        Log.i(TAG, "getPopupIntentToStopSSBatteryOptimization")
        return ssbnrManager?.getPopupIntentToStopSSBatteryOptimization()
    }

    fun getProtocolVersion(): Int {
        // Falls back to protocol version 1 when there is no manager.
        val protocolVersion: Int = ssbnrManager?.getProtocolVersion() ?: 1
        Log.i(TAG, "Protocol version: $protocolVersion")
        return protocolVersion
    }

    /**
     * Besides returning the flag, it writes it into the SS backup allowed preference. With no
     * manager both are false.
     */
    fun getReplaceBackup(): Boolean {
        Log.i(TAG, "getReplaceBackup")
        val replaceBackup =
            ssbnrManager?.getReplaceBackup(currentContext, BnRCommonUtils.currentWatchNodeId) ?: false
        setSSBackupAllowed(replaceBackup)
        return replaceBackup
    }

    fun getReplaceBackupStatus(): Boolean {
        Log.i(TAG, "getReplaceBackupStatus")
        val replaceBackup =
            getMContext()?.let { ctx -> getConnectedWatchNode()?.let { ssbnrManager?.getReplaceBackup(ctx, it) } } ?: false
        setSSBackupAllowed(replaceBackup)
        return replaceBackup
    }

    fun getRequiredBackupFailNotification(): Boolean {
        return manualBackupManager.requiredBackupFailNotification
    }

    fun getRestoredDeviceDisplayName(): String? {
        return BNRPreferenceDataRepository().getRestoredDeviceDisplayName()
    }

    fun getSSBackupItemList(): ArrayList<SSBackupItem> {
        return BnRCommonUtils.getSSBackupItemList()
    }

    fun getSSBackupList(ssBackupItemListener: SSBackupItemListener?) {
        Log.i(TAG, "getSSBackupList")
        // A null listener skips the request.
        ssBackupItemListener?.let { ssbnrManager?.getSSBackupList(it) }
    }

    fun getSSBackupListWithFiltered(ssBackupItemsFilteringListener: SSBackupItemFilteringListener?) {
        Log.i(TAG, "getSSBackupListWithFiltered")
        ssBackupItemsFilteringListener?.let {
            ssbnrManager?.getSSBackupListWithFiltered(
                it,
                BnRDeviceInfoUtils.getWatchInitialModelName(),
                BnRDeviceInfoUtils.getCurrentWatchBTAddress()
            )
        }
    }

    fun getSSBackupStatus(): Boolean {
        return BNRPreferenceDataRepository().getSSBackupStatus()
    }

    fun getSSPhoneBackupList(ssBackupItemListener: SSBackupItemListener?) {
        Log.i(TAG, "getSSPhoneBackupList")
        ssBackupItemListener?.let { ssbnrManager?.getSSPhoneBackupList(it) }
    }

    fun getSelectedWatchDisplayName(): String? {
        // Returns "" when no watch has been selected; otherwise the selected watch's display name.
        val watch = selectedWatchInfo ?: return ""
        return watch.getDisplayName()
    }

    fun getSkipOrNotCompleteSSRestore(): Boolean {
        return BNRPreferenceDataRepository().getSkipOrNotCompleteSSRestore()
    }

    fun getSmartSwitchCloudState(ssCloudStateListener: SSCloudStateListener?) {
        Log.i(TAG, "getSmartSwitchCloudState")
        ssCloudStateListener?.let { ssbnrManager?.getSmartSwitchCloudState(it, currentContext) }
    }

    fun getTotalDaysAfterLastCloudBackup(): Int {
        // Both day counts fall back to 0 without a manager.
        return ssbnrManager?.getTotalDaysAfterLastCloudBackup() ?: 0
    }

    fun getTotalDaysAfterLastPhoneBackup(): Int {
        return ssbnrManager?.getTotalDaysAfterLastPhoneBackup() ?: 0
    }

    fun goToMarketSmartSwitch() {
        Log.i(TAG, "goToMarketSmartSwitch")
        ssbnrManager?.goToMarketSmartSwitch()
    }

    fun handleFamilyWatchBNRNotification() {
        val isOOBEFinished = BNRPreferenceDataRepository().isOOBEFinished()
        val isKidsMode = BnRCommonUtils.isSetupWizardKidsMode(BnRDeviceInfoUtils.getCurrentWatchBTAddress())
        Log.i(TAG, "handleFamilyWatchBNRNotification: isOOBEFinished - $isOOBEFinished, isKidsMode - $isKidsMode")
        // Acts only for a kids-mode watch whose OOBE has finished. The old notification is removed
        // before a new one is built.
        if (isOOBEFinished && isKidsMode) {
            FamilyWatchNotificationHandler(currentContext).apply {
                removeNotification()
                handleFamilyWatchBNRNotification()
            }
        }
    }

    /**
     * The base class init runs first. The helpers below are then built from the inherited context,
     * and the order matters: ssbnrManager must exist before initSSBNRWorkAfterPluginUpdate checks
     * isNewSSBnRSupported.
     */
    override fun init(lifeCycle: LifecycleOwner) {
        super.init(lifeCycle)
        Log.d(TAG, "init with life cycle")
        backupWearable = BackupWearable(context)
        restoreWearable = RestoreWearable(context)

        autoBackupWearable = AutoBackupWearable(context)
        backupDeleteWearable = BackupDeleteWearable(context)
        backupPluginSettings = BackupPluginSettings(context)
        // The static copies let other components reach the same settings objects.
        BnRCommonUtils.backupPluginSettingsInstance = backupPluginSettings
        restorePluginSettings = RestorePluginSettings(context)
        BnRCommonUtils.restorePluginSettingInstance = restorePluginSettings
        ssRestorePluginData = SSRestorePluginData(context)
        ssBackupPluginData = SSBackupPluginData(context)
        ssbnrManager = SSBNRManager(context)
        sCloudBNRInfo = SCloudBNRInfo()
        dataItemProcessor = BNRDataItemProcessor(context)
        createBnRCompanionLinker()
        // From API 33 on, registerReceiver takes an explicit export flag. Older releases use the
        // two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getMContext()?.registerReceiver(
                selectedWatchInfoReceiver,
                IntentFilter("com.samsung.android.wearable.ACTION_DEVICE_SELECTED"),
                Context.RECEIVER_EXPORTED
            )
        } else {
            getMContext()?.registerReceiver(
                selectedWatchInfoReceiver,
                IntentFilter("com.samsung.android.wearable.ACTION_DEVICE_SELECTED")
            )
        }

        // Watch sign-in completion is delivered only through the in-process LocalBroadcastManager.
        getMContext()?.let {
            Log.i(TAG, "Context is not null")
            LocalBroadcastManager.getInstance(it).registerReceiver(
                watchSASyncCompletionReceiver,
                IntentFilter("com.samsung.android.wearable.samsungaccount.action.WATCH_SIGNIN_COMPLETED")
            )
        }
        initCapabilityEventHandler()
        registerSetupWizardCompanionLinker()

        // Starts the one-minute check that reschedules or disables auto backup.
        startTimerToGetWatchResetState()

        setPluginNodeId()
        BnRCommonUtils.isBNRCustomSetupStepRequired = true
        // The replaced-package flag is cleared after handling, so the work rebuild runs once per
        // package replacement.
        if (BNRPreferenceDataRepository().isMyPackageReplaced()) {
            initSSBNRWorkAfterPluginUpdate()
            BNRPreferenceDataRepository().setMyPackageReplaced(false)
        }
        // Created last, so reset calls made during init still see null.
        familyWatchResetHandler = FamilyWatchResetHandler()
    }

    fun initSSBNRWork() {
        // Cancels and rebuilds all SS work only when the new SS BnR is supported and a context is
        // present.
        if (isNewSSBnRSupported()) {
            Log.i(TAG, "initSSBNRWork() is called.")
            getMContext()?.let {
                val ssbnrWorkController = SSBNRWorkController()
                ssbnrWorkController.cancelAllWorks(it)
                ssbnrWorkController.initAllWorks(it, 0)
            }
        }
    }

    fun isAllowedSCManageStoragePermission(): Boolean {
        return BnRCommonUtils.isAllowedManageStoragePermission()
    }

    fun isAvailableSmartSwitchBackup(): Boolean? {
        return ssbnrManager?.isAvailableSmartSwitchBackup()
    }

    fun isBNRTestModeEnable(): Boolean {
        Log.i(TAG, "isBNRTestModeEnable")
        // The == true comparison turns a missing manager into false, as in the similar queries
        // below.
        return ssbnrManager?.isBNRTestModeEnable() == true
    }

    fun isBackupOutdated(): Boolean {
        return BnRCommonUtils.isBackupOutdated()
    }

    fun isCapableCloudBackup(): Boolean {
        return SmartSwitchBNRInfo(currentContext).isCapableCloudBackup()
    }

    fun isChinaModel(): Boolean {
        return DeviceCommonUtils.isChinaModel()
    }

    fun isJapaneseModel(): Boolean {
        return DeviceCommonUtils.isJapaneseModel(context)
    }

    fun isNeededToDisplayRestoreRecommendationDialog(): Boolean? {
        return BnRCommonUtils.isNeededToDisplayRestoreRecommendationDialog()
    }

    fun isNewSSBnRSupported(): Boolean {
        return ssbnrManager?.isNewSSBnRSupported() == true
    }

    fun isPhoneSupportSSA(): Boolean {
        Log.i(TAG, "isPhoneSupportSSA")
        return ssbnrManager?.isPhoneSupportSSA() == true
    }

    fun isResetInProgress(): Boolean {
        Log.i(TAG, "isResetInProgress")
        return familyWatchResetHandler?.isResetInProgress() == true
    }

    fun isRestoreOngoing(): Boolean {
        Log.i(TAG, "isRestoreOngoing(), restoreState = $restoreState")
        // Any non-zero state, whether 1 from progress or 7 from a restore request, counts as
        // ongoing.
        val isOngoingRestoreProcess: Boolean = restoreState != 0
        Log.i(TAG, "isOngoingRestoreProcess = $isOngoingRestoreProcess")
        return isOngoingRestoreProcess
    }

    fun isSSBackupAllowed(): Boolean {
        return BNRPreferenceDataRepository().isSSBackupAllowed()
    }

    fun isSSBnRSupportManualBackup(): Boolean {
        return ssbnrManager?.isSSBnRSupportManualBackup() == true
    }

    fun isSSIgnoringBatteryOptimization(): Boolean {
        Log.i(TAG, "isSSIgnoringBatteryOptimization")
        return ssbnrManager?.isSSIgnoringBatteryOptimization() == true
    }

    fun isSSRestoreSuccessInOOBE(): Boolean {
        return BNRPreferenceDataRepository().getSSRestoreSuccessStatusInOOBE()
    }

    fun isSameModelBackupExists(): Boolean {
        return BNRPreferenceDataRepository().isSameModelBackupExists()
    }

    fun isSetupAsNewWatch(): Boolean {
        return BNRPreferenceDataRepository().isSetupAsNewWatch()
    }

    fun isShowedRestoreNotification(): Boolean {
        Log.i(TAG, "isShowedRestoreNotification")
        return BNRPreferenceDataRepository().isShowedRestoreNotification()
    }

    fun isSmartSwitchAppInstalledOnPhone(): Boolean {
        Log.i(TAG, "isSmartSwitchAppInstalledOnPhone")
        return ssbnrManager?.isSmartSwitchAppInstalledOnPhone(currentContext) == true
    }

    fun isSmartSwitchAppUpdated(): Boolean {
        return SmartSwitchBNRInfo(context).isSmartSwitchAppUpdated()
    }

    fun isSmartSwitchInDeepSleepMode(): Boolean {
        Log.i(TAG, "isSmartSwitchInDeepSleepMode")
        return ssbnrManager?.isSmartSwitchInDeepSleepMode() == true
    }

    fun isSmartSwitchSupportedOnPhone(): Boolean {
        return ssbnrManager?.isSmartSwitchSupportedOnPhone() == true
    }

    fun isUSModel(): Boolean {
        return DeviceCommonUtils.isUSModel()
    }

    fun isUserConfirmationAgreedForChinaModel(): Boolean {
        Log.i(TAG, "isUserConfirmationAgreedForChinaModel is called.")
        // Returns false when no watch BT address is known.
        curretWatchBTAddress?.let { return BnRCommonUtils.isUserConfirmationAgreedForChinaModel(it) }
        return false
    }

    fun isUserUnderFourtheen(): Boolean {
        val userUnderFourtheen = BnRCommonUtils.isUserUnderFourtheen()
        // The result is logged through the sensitive-log helper, not through Log.i.
        BnRCommonUtils.printSensitiveLog(
            TAG, "isUserUnderFourtheen",
            "isUserUnderFourtheen", userUnderFourtheen.toString()
        )
        return userUnderFourtheen
    }

    fun isWatchSmartSwitchUpdateNeed(): Boolean {
        Log.i(TAG, "isWatchSmartSwitchUpdateNeed")
        return ssbnrManager?.isWatchSmartSwitchUpdateNeed() == true
    }

    /**
     * Records the watch identity, cleans up on disconnect or refreshes the replace-backup flag on
     * any other state, then publishes the address and node id.
     */
    override fun onConnectionStateChanged(watch: Watch?, status: ConnectionState) {
        currentWatchModelName = watch?.getDisplayName() ?: "bluetooth"
        currentWatchNodeId = watch?.getPeerId() ?: ""
        curretWatchBTAddress = watch?.getMacAddress()?.orNull()
        // Only a masked form of the address reaches the log.
        val curretWatchMacAddress: String? =
            curretWatchBTAddress?.let { BNRLogHelper().getMaskedBTAddress(it) }

        Log.i(TAG, "status = $status")
        Log.i(TAG, "curretWatchMacAddress = $curretWatchMacAddress")
        Log.i(TAG, "currentWatchNodeId = ${watch?.getPeerId()}")
        Log.i(TAG, "currentWatchModelName = ${watch?.getDisplayName()}")

        when (status) {
            // Disconnection removes the notifications, drops the reject-message linker, forgets
            // every restore listener and returns the restore state to idle.
            ConnectionState.DISCONNECTED -> {
                backupWearable?.removeBackupNotification()
                restoreWearable?.removeRestoreNotification()
                removeSSBNRNotification()
                RejectMsgCompanionLinker.destroy()
                restoreProcessListenerMap.clear()
                restoreState = 0
                //Unregister listener when device disconnection
                unregisterRestoreProcessBroadcastReceiver()
            }
            else -> {
                // Dispatchers.Main runs the launched block later, not inline, so getReplaceBackup
                // sees the node id written at the end of this method.
                CoroutineScope(Dispatchers.Main).launch {
                    getReplaceBackup()
                }
            }
        }
        // Device id and connected address change only when the watch has an address; a null
        // address keeps the previous values.
        curretWatchBTAddress?.let {
            BnRDeviceInfoUtils.setDeviceId(it)
            BnRDeviceInfoUtils.setConnectedWatchBTAddress(curretWatchBTAddress)
        }
        // Always written, so a null watch stores "".
        BnRCommonUtils.currentWatchNodeId = currentWatchNodeId
    }

    /**
     * Ignores memory-pressure callbacks; nothing is released here.
     */
    override fun onTrimMemory(level: Int) {
    }

    fun oobesetWatchSettingItemRestoreStatus(status: Int) {
        Log.i(TAG, "oobesetWatchSettingItemRestoreStatus is called")
        // Uses the instance published in init when there is one; otherwise it builds a fresh one
        // from the app context.
        if (BnRCommonUtils.restorePluginSettingInstance != null) {
            Log.i(TAG, "restorePluginSettingInstance is not null")
            BnRCommonUtils.restorePluginSettingInstance?.setWatchSettingItemRestoreStatus(status)
        } else {
            Log.i(TAG, "restorePluginSettingInstance is null")
            val context: Context? = HMApplication.getAppContext()
            if (context != null) {
                RestorePluginSettings(context).setWatchSettingItemRestoreStatus(status)
            }
        }
    }

    fun openStoreToUpdateSCloud() {
        Log.i(TAG, "openStoreToUpdateSCloud")
        ssbnrManager?.openStoreToUpdateSCloud()
    }

    fun receivedSSBackupCompleteEvent(intent: Intent) {
        // A missing extra counts as failure.
        val isBackupSucceed = intent.getBooleanExtra("wearable_backup_success", false)
        Log.d(TAG, "isBackupSucceed = $isBackupSucceed")

        if (isBackupSucceed) {
            // Only a successful backup updates the last backup checking time.
            BNRPreferenceDataRepository().setLastBackupCheckingTime(System.currentTimeMillis())
        }

        // We will support only for samsung mobile
        if (isBackupSucceed && SharedCommonUtils.isSamsungDevice()) {
            // The validator and notification run in a main-thread coroutine.
            CoroutineScope(Dispatchers.Main).launch {
                showTurnOnNotificationForSaveBackupToCloud()
            }
        }
    }

    fun receivedSSNewBNREvent(intent: Intent) {
        val isCloudAppUpdateRequired = intent.getBooleanExtra("samsung_cloud_does_not_support_new_bnr", false)
        Log.d(TAG, "isCloudAppUpdateRequired = $isCloudAppUpdateRequired")
        // Both a required cloud app update and new SS BnR support are needed. All work is then
        // cancelled and only the SCLOUD_UPDATE work is scheduled.
        if (isCloudAppUpdateRequired && isNewSSBnRSupported()) {
            getMContext()?.let {
                SSBNRWorkController().apply {
                    cancelAllWorks(it)
                    initWorkByType(it, 0, BnRConstants.SSBNRWorkType.SCLOUD_UPDATE)
                }
            }
        }
    }

    fun registerCloudUpdateListener(isOOBE: Boolean, listener: ISamsungCloudUpdateListener) {
        sCloudBNRInfo?.registerCloudUpdateListener(isOOBE, listener)
    }

    /**
     * Starts listening for restore responses. sendJSONDataFromAppWithId calls it for actionMsgId
     * 7, and the receiver removes itself on completion.
     */
    fun registerRestoreProcessBroadcastReceiver() {
        Log.i(TAG, "registerRestoreProcessBroadcastReceiver() is called.")
        val filter = IntentFilter()
        filter.addAction(Constant.ACTION_SYSTEM_SCLOUD_RESTORE_THROUGH_GEAR)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getMContext()?.registerReceiver(
                responseMsgBroadcastReceiver,
                filter,
                Context.RECEIVER_EXPORTED
            )
        } else {
            getMContext()?.registerReceiver(responseMsgBroadcastReceiver, filter)
        }
    }

    fun registerRestoreProcessListener(restoreProcessListenerHash: String, restoreProcessListener: IRestoreProcessListener) {
        Log.d(TAG, "restoreProcessListenerHash = $restoreProcessListenerHash, restoreProcessListener = $restoreProcessListener")
        // An existing entry under the same hash is replaced.
        restoreProcessListenerMap[restoreProcessListenerHash] = restoreProcessListener
    }

    fun registerWatchResetListener(listener: FamilyWatchResetListener?) {
        Log.i(TAG, "registerWatchResetListener")
        familyWatchResetHandler?.registerWatchResetListener(listener)
    }

    fun removeSSBNRNotification() {
        // Removes the notification held by the shared SS notification instance.
        SSBnRNotification.getInstance().removeNotification()
    }

    @Throws(RemoteException::class)
    fun requestForSmartSwitchState(ssWearInfoCallBack: SSWearInfoListener?) {
        Log.i(TAG, "requestForSmartSwitchState")
        // A null callback skips the request.
        ssWearInfoCallBack?.let { ssbnrManager?.requestForSmartSwitchState(currentContext, BnRCommonUtils.currentWatchNodeId, it) }
    }

    fun requestGoogleAccount(deviceId: String) {
        Log.d(TAG, "requestGoogleAccount()")
        // Uses the BT address from the last connection callback and does nothing when it is null.
        curretWatchBTAddress?.let { GoogleAccountManager.requestGoogleAccount(it) }
    }

    @Throws(RemoteException::class)
    fun requestRemoveGoogleAccount(email: String) {
        Log.d(TAG, "requestRemoveGoogleAccount() - email : $email")
        GoogleAccountManager.requestRemoveGoogleAccount(email)
    }

    fun requestToOpenSSRestoreScreen() {
        Log.i(TAG, "requestToOpenSSRestoreScreen")
        val deviceId = BnRDeviceInfoUtils.getCurrentWatchBTAddress()
        // Opens the restore page only for a kids-mode watch with a known address and new SS BnR
        // support.
        if (deviceId != null && BnRCommonUtils.isSetupWizardKidsMode(deviceId)) {
            if (isNewSSBnRSupported()) {
                Log.i(TAG, "requestToOpenSSRestoreScreen - launchPluginPage through ShowOnPhoneHelper")
                ShowOnPhoneHelper.launchPluginPage(currentContext, deviceId, "ss_restore_fragment")
            }
        }
    }

    fun resetAccountAndBackupListener() {
        Log.i(TAG, "resetAccountAndBackupListener.")
        accountAndBackupListener = null
    }

    /**
     * Mirrors backup: it starts an SS restore through ssRestorePluginData with the same watch id
     * fallback, context check and early return.
     */
    fun restore(
        savePath: String?,
        source: String?,
        sessionKey: String?,
        securityLevel: Int,
        exportSessionTime: String?,
        watchID: String?,
        intent: Intent,
        type: BnRConstants.SSBNRType
    ) {
        // As in backup, the context in this line is the inherited property, because the local one
        // is declared on the next line.
        val watchId = if (watchID.isNullOrEmpty()) BnRDeviceInfoUtils.getNode(context) else watchID
        Log.i(TAG, "watchID = $watchID, watchId = $watchId")
        val context: Context? = getMContext()
        if (context != null) {
            if (watchId == null) return
            ssRestorePluginData?.startRestore(
                context,
                watchId,
                source,
                sessionKey,
                securityLevel,
                exportSessionTime,
                intent,
                type
            )
        }
    }

    /**
     * During OOBE the status goes out as the text "true" or "false" through the family watch
     * sender. Otherwise the data item processor sends it, which does nothing before init.
     */
    fun sendAutoBackupStatusToFamilyWatch(status: Boolean, isOOBE: Boolean = false) {
        if (isOOBE) {
            FamilyWatchAutoBackupMessageSender(currentContext).autoBackupMessageSendRequest(status.toString())
        } else {
            dataItemProcessor?.sendAutoBackupStatusOnWatch(status)
        }
    }

    fun sendBackupDeleteRequest(
        ssBackupDeleteResponseListener: SSBackupDeleteResponseListener?,
        selectedBackupItems: List<String>?
    ) {
        Log.i(TAG, "sendBackupDeleteRequest")
        // Both the listener and the item list must be non-null. The list is copied into an
        // ArrayList and sent with the kids-mode flag of the current watch.
        if (ssBackupDeleteResponseListener != null && selectedBackupItems != null) {
            ssbnrManager?.sendBackupDeleteRequest(
                ssBackupDeleteResponseListener,
                ArrayList<String>(selectedBackupItems),
                BnRCommonUtils.isSetupWizardKidsMode(
                    BnRDeviceInfoUtils.getCurrentWatchBTAddress()
                )
            )
        }
    }

    fun sendJSONDataFromAppWithId(actionMsgId: Int, deviceID: String?, messageID: Int, data: String?) {
        Log.i(TAG, ": BnRCompanion is called")
        // actionMsgId 7 marks a restore as ongoing and starts the response receiver before the
        // message is sent, so early replies are not missed.
        if (actionMsgId == 7) {
            restoreState = 7
            registerRestoreProcessBroadcastReceiver()
        }
        when (actionMsgId) {
            // Ids are routed by fixed sets: backup, delete, restore and auto backup. Any other id
            // is dropped without a message.
            1, 2, 3, 13, 14, 27 -> backupWearable?.sendJSONDataFromAppWithId(actionMsgId, deviceID, messageID, data)
            9, 26 -> backupDeleteWearable?.sendJSONDataFromAppWithId(actionMsgId, data)
            6, 7, 8, 15, 16 -> {
                Log.i(TAG, "BnrCompanion->Restore")
                val context: Context? = HMApplication.getAppContext()
                if (context != null) {
                    // Restore messages use a new RestoreWearable from the app context, not the
                    // field created in init.
                    RestoreWearable(context).sendJSONDataFromAppWithId(actionMsgId, deviceID, messageID, data)
                }
            }
            11, 12 -> autoBackupWearable?.sendJSONDataFromAppWithId(actionMsgId, deviceID, messageID, data)
            else -> {
            }
        }
    }

    fun setAccountAndBackupListener(accountAndBackupListener: AccountAndBackupListener?) {
        Log.i(TAG, "setAccountAndBackupListener() is called.")
        this.accountAndBackupListener = accountAndBackupListener
        val isSamsungAccountSigned = SamsungAccountUtils.isSignedIn(currentContext)
        val isNetworkAvailable = SharedCommonUtils.isDataNetworkAvailable(currentContext)
        Log.i(TAG, "BnRCompanion: isSamsungAccountSigned = $isSamsungAccountSigned, isNetWorkAvailable = $isNetworkAvailable")
        // Only a signed-in account with a data network triggers a token fetch, which later reports
        // the age status to this listener. Otherwise the stored birth date is cleared to "".
        if (isSamsungAccountSigned && SharedCommonUtils.isDataNetworkAvailable(currentContext)) {
            fetchAccessToken()
        } else {
            BnRCommonUtils.setBnRsaUserBirthDate("")
        }
    }

    fun setAutoBackupCompletionFailStatus(autoBackupCompletionStatus: Boolean) {
        AutoBackupUtils.setAutoBackupCompletionFailStatus(autoBackupCompletionStatus)
    }

    fun setAutoBackupFailCount(autoBackupFailCount: Int) {
        AutoBackupUtils.setAutoBackupFailCount(autoBackupFailCount)
    }

    fun setAutoBackupSwitchChangeListener(autoBackupSwitchChangeListener: AutoBackupSwitchChangeListener?) {
        dataItemProcessor?.setAutoBackupSwitchChangeListener(autoBackupSwitchChangeListener)
    }

    fun setAutoBackupSwitchValue(isOn: Boolean) {
        // Stores the switch value and also tells the auto backup helper, which does nothing before
        // init.
        AutoBackupUtils.setAutoBackupSwitchValue(isOn)
        autoBackupWearable?.setAutoBackupServiceON(isOn)
    }

    fun setBackupDeviceList(ssBackupItemList: List<SSBackupItem>) {
        manualBackupManager.backupDeviceList = ssBackupItemList
    }

    fun setBackupState(backupState: Boolean) {
        BNRPreferenceDataRepository().setBackupState(backupState)
    }

    fun setBnRPrefBooleanValueWithFilename(
        deviceID: String?,
        prefFileName: String?,
        key: String?,
        value: Boolean
    ) {
        BNRPreferenceDataRepository().setBnRPrefBooleanValueWithFilename(deviceID, prefFileName, key, value)
    }

    fun setBnRsaAccessToken(accessToken: String?) {
        BnRCommonUtils.setBnRsaAccessToken(accessToken)
    }

    fun setBnRsaUserId(userId: String?) {
        BnRCommonUtils.setBnRsaUserId(userId)
    }

    fun setCallRejectMessageListener(callRejectMessageListener: CallRejectMessageListener?) {
        Log.i(REJECT_MESSAGE_TAG, "setCallRejectMessageListener() is called.")
        when (callRejectMessageListener) {
            null -> Log.i(REJECT_MESSAGE_TAG, "callRejectMessageListener is null.")
            else -> Log.i(REJECT_MESSAGE_TAG, "callRejectMessageListener is not null.")
        }
        // A null listener is only logged, and the linker keeps whatever listener it held.
        callRejectMessageListener?.let { RejectMsgCompanionLinker.setListener(it) }
    }

    fun setConfigOOBEFinish() {
        val connectedWatchNodeId = getConnectedWatchNode()
        Log.i(TAG, "setConfigOOBEFinish: connectedWatchNodeId - $connectedWatchNodeId")
        val kidsMode = BnRCommonUtils.isSetupWizardKidsMode(BnRDeviceInfoUtils.getCurrentWatchBTAddress())
        // Sends "family" for kids mode and "normal" otherwise. Without a connected node id nothing
        // is sent.
        connectedWatchNodeId?.let { ssbnrManager?.setConfigOOBEFinish(currentContext, it, if (kidsMode) "family" else "normal") }
    }

    override fun setContext(context: Context) {
        // currentContext is assigned before the base class call, so it is already set for anything
        // that runs inside super.setContext.
        currentContext = context
        super.setContext(context)
        Log.d(TAG, "set context called")
    }

    fun setCopyToSamsungCloudSwitchStatus(isOn: Boolean) {
        BNRPreferenceDataRepository().setCopyToSamsungCloudSwitchStatus(isOn)
    }

    fun setCurrentRequestID(id: String) {
        BnRCommonUtils.setCurrentRequestID(id)
    }

    fun setDataAccessAgreementStatusForChinaModel(dataTransferAgreementStatus: Boolean) {
        BNRPreferenceDataRepository().setDataAccessAgreementStatusForChinaModel(
            dataTransferAgreementStatus
        )
    }

    fun setFamilyWatchBackupAvailability() {
        // Acts only for a kids-mode watch that supports the new SS BnR.
        if (BnRCommonUtils.isSetupWizardKidsMode(BnRDeviceInfoUtils.getCurrentWatchBTAddress()) && isNewSSBnRSupported()) {
            ssbnrManager?.setFamilyWatchBackupAvailability()
        }
    }

    fun setGoogleAccountListener(accountListener: GoogleAccountListener?) {
        Log.i(TAG, "setGoogleAccountListener() is called.")
        googleAccountListener = accountListener
        // The listener is kept locally and also handed to GoogleAccountManager.
        GoogleAccountManager.setGoogleAccountListener(accountListener)
    }

    fun setIsRestoreRecommendationDialogDismissButtonPressed(dismissButtonPressed: Boolean) {
        BNRPreferenceDataRepository().setIsRestoreRecommendationDialogDismissButtonPressed(
            dismissButtonPressed
        )
    }

    fun setPluginNodeId() {
        Log.i(TAG, "setPluginNodeId() is called.")
        // Runs getPluginNode in a main-dispatcher coroutine. A null result leaves the previous id
        // in BnRCommonUtils unchanged.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val pluginNodeId = getPluginNode()
                Log.i(TAG, "pluginNodeId = $pluginNodeId")
                pluginNodeId?.let { BnRCommonUtils.pluginNodeId = it }
            } catch (e: Exception) {
                Log.e(TAG, "problem occurs while getting plugin node")
            }
        }
    }

    fun setRequiredBackupFailNotification(status: Boolean) {
        manualBackupManager.requiredBackupFailNotification = status
    }

    fun setResetProgressState(resetState: Int) {
        Log.i(TAG, "setResetProgressState: resetState - $resetState")
        familyWatchResetHandler?.setResetProgressState(resetState)
    }

    fun setRestoredDeviceDisplayName(restoreDevice: String) {
        BNRPreferenceDataRepository().setRestoredDeviceDisplayName(restoreDevice)
    }

    fun setSSBackupAllowed(allow: Boolean) {
        BNRPreferenceDataRepository().setSSBackupAllowed(allow)
    }

    fun setSSBackupStatus(status: Boolean) {
        BNRPreferenceDataRepository().setSSBackupStatus(status)
    }

    fun setSSRestoreNotificationShowed(status: Boolean) {
        Log.i(TAG, "setSSRestoreNotificationShowed")
        BNRPreferenceDataRepository().setSSRestoreNotificationShowed(status)
    }

    fun setSameModelBackupStatus(status: Boolean) {
        BNRPreferenceDataRepository().setSameModelBackupStatus(status)
    }

    fun setSelectedDeviceInformation(selcectedDeviceId: String, selectedDeviceModelNumber: String, timeStamp: String, deviceOSType: String) {
        // Passes the chosen backup source to the restore settings; nothing happens before init.
        restorePluginSettings?.setSelectedDeviceInformation(
            selcectedDeviceId,
            selectedDeviceModelNumber,
            timeStamp,
            deviceOSType
        )
    }

    fun setSetupAsNewWatch(status: Boolean) {
        BNRPreferenceDataRepository().setSetupAsNewWatch(status)
    }

    fun setSkipOrNotCompleteSSRestore(status: Boolean) {
        BNRPreferenceDataRepository().setSkipOrNotCompleteSSRestore(status)
    }

    fun setUserAgreementStatusForChinaModel(isAgreed: Boolean) {
        Log.i(TAG, "setUserAgreementStatusForChinaModel is called.")
        // Does nothing when no watch BT address is known.
        curretWatchBTAddress?.let { BnRCommonUtils.setUserAgreementStatusForChinaModel(isAgreed, it) }
    }

    fun setWatchSettingItemRestoreStatus(status: Int) {
        Log.i(TAG, "setWatchSettimgItemRestoreStatus() <> status = $status")
        restorePluginSettings?.setWatchSettingItemRestoreStatus(status)
    }

    fun settingItemRestorationSuccessFromWatch() {
        Log.i(TAG, "settingItemRestorationSuccessFromWatch.")
        restorePluginSettings?.settingItemRestorationSuccessFromWatch()
    }

    fun showBackupFailNotification(backupType: Int) {
        manualBackupManager.showBackupFailNotification(backupType)
    }

    fun showFamilyWatchBNRNotification(type: FamilyWatchNotificationType) {
        Log.i(TAG, "showFamilyWatchBNRNotification: type - $type")
        // Any existing family notification is removed before the new type is shown.
        FamilyWatchNotificationHandler(currentContext).apply {
            removeNotification()
            createNotificationByType(type)
        }
    }

    fun showGeneralErrorNotification(errorCode: Int) {
        backupWearable?.showGeneralErrorNotification(errorCode)
    }

    fun showGeneralErrorNotificationForRestore(errorCode: Int) {
        restoreWearable?.showGeneralErrorNotification(errorCode)
    }

    fun showNotificationForDeleteBackup() {
        SSBnRNotification.getInstance().showDeleteBackupNotification()
    }

    fun showNotificationForSSRestore() {
        SSBnRNotification.getInstance().showNotificationForSSRestore()
        // Also records that the restore notification was shown; updateSharedPrefData resets this
        // flag.
        setSSRestoreNotificationShowed(true)
    }

    fun showPopupViewToInstallSSFromStore(modeType: String?) {
        Log.d(TAG, "showPopupViewToInstallSSFromStore: modeType - $modeType")
        modeType?.let { ssbnrManager?.showPopupViewToInstallSSFromStore(it) }
    }

    fun showSSSetupNotification() {
        // Cancels all SS work and schedules only the SS_SETUP work from the app context.
        SSBNRWorkController().apply {
            cancelAllWorks(HMApplication.getAppContext())
            initWorkByType(HMApplication.getAppContext(), 0, BnRConstants.SSBNRWorkType.SS_SETUP)
        }
    }

    @Throws(RemoteException::class)
    fun startBackupBeforeResetting() {
        Log.i(TAG, "startBackupBeforeResetting")
        // Does nothing when the reset handler has not been created or has been destroyed.
        familyWatchResetHandler?.startBackupBeforeResetting()
    }

    fun startManualBackup(
        backupType: Int,
        manualBackupCompleteListener: ManualBackupCompleteListener?
    ) {
        // The manual backup manager runs the backup and calls the listener when it completes.
        manualBackupManager.startManualBackup(backupType, manualBackupCompleteListener)
    }

    fun switchToUpdateOrInstallPage(modeType: String?) {
        Log.d(TAG, "switchToUpdateOrInstallPage: modeType - $modeType")
        modeType?.let { ssbnrManager?.switchToUpdateOrInstallPage(it) }
    }

    fun unregisterCloudUpdateListener() {
        sCloudBNRInfo?.unregisterCloudUpdateListener()
    }

    fun unregisterRestoreProcessBroadcastReceiver() {
        Log.i(TAG, "unregisterRestoreProcessBroadcastReceiver() is called.")
        // Catches the IllegalArgumentException that unregisterReceiver throws when the receiver is
        // not registered, for example after a completion message already removed it.
        getMContext()?.let {
            try {
                it.unregisterReceiver(responseMsgBroadcastReceiver)
            } catch (exception: IllegalArgumentException) {
                exception.printStackTrace()
            }
        }
    }

    fun unregisterRestoreProcessListener(restoreProcessListenerHash: String) {
        Log.d(TAG, "restoreProcessListenerHash = $restoreProcessListenerHash restoreProcessListenerMap size = ${restoreProcessListenerMap.size}")
        // An empty map skips the removal. Removing a hash that is not present does nothing.
        if (restoreProcessListenerMap.size > 0) {
            try {
                restoreProcessListenerMap.remove(restoreProcessListenerHash)
            } catch (e: Exception) {
                Log.e(TAG, "problem occurs ${e.message}")
            }
        }
    }

    fun unregisterWatchResetListener() {
        Log.i(TAG, "unregisterWatchResetListener")
        familyWatchResetHandler?.unregisterWatchResetListener()
    }

    fun updateSmartSwitchDeepSleepMode() {
        Log.i(TAG, "updateSmartSwitchDeepSleepMode")
        ssbnrManager?.updateSmartSwitchDeepSleepMode()
    }

    fun watchSASyncRequestFromPlugin() {
        Log.i(TAG, "BnRCompanion >> watchSASyncRequestFromPlugin")
        // Asks for a watch account sync directly, without the signed-in and node id checks that
        // setup steps apply.
        BnRCommonUtils.requestedForWatchSaSync()
    }
}
