/*
 * Connects the quick panel feature to the companion's lifecycle, the setup wizard and watch status
 * broadcasts, and passes most work to a QuickPanelManager. The setup-wizard listener is registered
 * at construction, setContext creates the manager and registers the OOBE-finished receiver, init
 * registers the watch-status receiver, and destroy removes all three registrations. The
 * setup-wizard callbacks share a stored device address: step callbacks set it, and data sync and
 * the final-step report use it. The public methods for backup, restore, item updates and callbacks
 * forward straight to the manager.
 */
package com.samsung.android.companionservice.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

import androidx.lifecycle.LifecycleOwner

import com.google.android.libraries.wear.companion.setup.SetupStep
import com.google.android.libraries.wear.companion.setup.TermsOfServiceSetupStep
import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.companionservice.aidl.quickpanel.QuickPanelCallBack
import com.samsung.android.companionservice.aidl.quickpanel.QuickPanelGlobalItem
import com.samsung.android.companionservice.linker.SetupWizardCompanionLinker
import com.samsung.android.companionservice.oobe.SetupWizardEventHandler
import com.samsung.android.companionservice.quickpanel.OobeFinishReceiver
import com.samsung.android.companionservice.quickpanel.managers.QuickPanelManager
import com.samsung.android.companionservice.quickpanel.utils.QPLog
import com.samsung.android.companionservice.watchstatus.messenger.WatchStatusManager

class QuickPanelCompanion : BaseCompanion() {
    companion object {
        private const val TAG = "QuickPanelCompanion"
    }

    /**
     * Stays null until setContext runs, and every use goes through a safe call, so anything that
     * arrives before then is silently dropped.
     */
    private var quickPanelManager: QuickPanelManager? = null
    /**
     * Keeps the registered instance so that unregisterReceiver gets the same object; it is null
     * whenever no receiver is registered.
     */
    private var oobeFinishReceiver: OobeFinishReceiver? = null
    /**
     * Created once with this object, so destroy unregisters the same handler that the init block
     * registered.
     */
    private val setupWizardEventHandler = SetupWizardEventHandler()

    /**
     * Runs during construction, before setContext, so setup-wizard events that arrive that early
     * find quickPanelManager null and have no effect.
     */
    init {
        registerSetupWizardCompanionLinker()
    }

    private fun registerOobeReceiver() {
        QPLog.LI(TAG, "registerOobeReceiver()", "")
        oobeFinishReceiver = OobeFinishReceiver()
        // Context.RECEIVER_EXPORTED exists only from API 33 (TIRAMISU), so older versions use the
        // overload without flags; both branches listen only for the OOBE-finished action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(
                oobeFinishReceiver,
                IntentFilter().apply {
                    addAction("com.samsung.android.wearable.action.ACTION_OOBE_FINISHED")
                },
                Context.RECEIVER_EXPORTED
            )
        } else {
            context.registerReceiver(
                oobeFinishReceiver,
                IntentFilter().apply {
                    addAction("com.samsung.android.wearable.action.ACTION_OOBE_FINISHED")
                }
            )
        }
    }

    private fun registerSetupWizardCompanionLinker() {
        val setupWizardEventHandlerListener =
            object : SetupWizardEventHandler.SetupWizardEventHandlerListener {
                // Holds the address from the latest step callback, and onStartDataSync syncs this
                // stored value rather than its own argument, so which watch gets synced depends on
                // the step callbacks that came before it.
                private var deviceId = ""

                override fun onRequestReservationNeedToSyncForFinalStep() {
                    QPLog.LI(
                        TAG,
                        "onRequestReservationNeedToSyncForFinalStep()",
                        "start..."
                    )
                    // Names this companion to the linker by its class, the same key that
                    // finishSyncForFinalStep passes once the sync ends.
                    SetupWizardCompanionLinker.reservationNeedToSyncForFinalStep(QuickPanelCompanion::class.java)
                }

                override fun onSetupStepChanged(
                    setupStep: SetupStep?,
                    btAddress: String
                ) {
                    QPLog.LI(
                        TAG,
                        "onSetupStepChanged()",
                        "step: [$setupStep] - deviceId: $btAddress"
                    )
                    this.deviceId = btAddress
                }

                override fun onStartDataSync(btAddress: String) {
                    QPLog.LI(TAG, "onStartDataSync()", "deviceId: $btAddress")
                    quickPanelManager?.syncQuickPanel(
                        this.deviceId,
                        true,
                        object : QuickPanelManager.QuickPanelSyncEventListener {
                            override fun onFinishQuickPanelSync(result: Boolean) {
                                QPLog.LI(
                                    TAG,
                                    "onFinishQuickPanelSync()",
                                    "deviceId: $btAddress - result: [$result]"
                                )
                                // This is a one-shot listener, so it is dropped as soon as a
                                // result arrives; the linker is then told the final step is
                                // finished for the stored address, whether the result was true or
                                // false.
                                quickPanelManager?.unregisterQuickPanelSyncEventListener()
                                SetupWizardCompanionLinker.finishSyncForFinalStep(deviceId, QuickPanelCompanion::class.java)
                            }
                        }
                    )
                }

                override fun onSetupStepFinished(
                    setupStep: SetupStep?,
                    btAddress: String
                ) {
                    QPLog.LI(
                        TAG,
                        "onSetupStepFinished()",
                        "step: [$setupStep] - deviceId: $btAddress"
                    )
                    this.deviceId = btAddress
                    // Only the terms-of-service step clears the device's stored quick panel data;
                    // any other finished step just updates the stored address.
                    if (setupStep is TermsOfServiceSetupStep) {
                        QPLog.LI(TAG, "onSetupStepFinished()", "Reset old settings")
                        quickPanelManager?.resetAllData(this.deviceId)
                    }
                }
            }

        SetupWizardCompanionLinker.registerSetupWizardEventHandler(
            setupWizardEventHandler,
            setupWizardEventHandlerListener
        )
    }

    private fun unRegisterOobeReceiver() {
        QPLog.LI(TAG, "unRegisterOobeReceiver()", "")
        oobeFinishReceiver?.let { context.unregisterReceiver(it) }
        oobeFinishReceiver = null
    }

    /**
     * One instance is kept for the object's whole life, so registerReceiver and unregisterReceiver
     * refer to the same receiver; it hands every broadcast to watchStatusChanged.
     */
    val watchStatusExchangeReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context?,
                intent: Intent?
            ) {
                watchStatusChanged(context, intent)
            }
        }

    private fun unregisterStatusExchangeListener() {
        mContext?.unregisterReceiver(watchStatusExchangeReceiver)
        QPLog.LI(TAG, "unregisterStatusExchangeListener()", "done")
    }

    private fun registerStatusExchangeListener() {
        // Any exception during registration is logged and swallowed, so init carries on without
        // the receiver.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mContext?.registerReceiver(
                    watchStatusExchangeReceiver,
                    IntentFilter(WatchStatusManager.ACTION_WEARABLE_STATUS_EXCHANGED),
                    Context.RECEIVER_EXPORTED
                )
            } else {
                mContext?.registerReceiver(
                    watchStatusExchangeReceiver,
                    IntentFilter(WatchStatusManager.ACTION_WEARABLE_STATUS_EXCHANGED)
                )
            }
            QPLog.LI(TAG, "registerStatusExchangeListener()", "done")
        } catch (e: Exception) {
            QPLog.LI(TAG, "registerStatusExchangeListener()", e.localizedMessage)
            e.printStackTrace()
        }
    }

    fun watchStatusChanged(
        context: Context?,
        intent: Intent?
    ) {
        if (context != null && intent != null) {
            val action = intent.action
            if (action == WatchStatusManager.ACTION_WEARABLE_STATUS_EXCHANGED) {
                val deviceId = intent.getStringExtra("device_address")
                // The default of 2 means a missing extra reads as false: for example, no
                // "key_fota_done" gives 2 == 1, which is false, and only an extra of exactly 1
                // gives true.
                val isFotaDone =
                    intent.getIntExtra(
                        "key_fota_done",
                        2
                    ) == 1
                QPLog.LI(
                    TAG,
                    "watchStatusChanged()",
                    "deviceId: $deviceId, isFotaDone : $isFotaDone"
                )
                // Icons are resynced only when the update flag is set and the intent carries a
                // non-empty device address.
                if (isFotaDone && !deviceId.isNullOrEmpty()) {
                    quickPanelManager?.syncQuickPanelIcons(deviceId)
                }
            }
        }
    }

    override fun setContext(context: Context) {
        super.setContext(context)
        QPLog.LI(
            TAG,
            "setContext()",
            "Called [manager = OK]"
        )
        // Every manager-backed method depends on this line, so setContext must come before any of
        // them can take effect.
        quickPanelManager = QuickPanelManager(context)
        registerOobeReceiver()
    }

    override fun init(lifeCycle: LifecycleOwner) {
        super.init(lifeCycle)
        // This registration is paired with unregisterStatusExchangeListener in destroy.
        registerStatusExchangeListener()
    }

    override fun destroy() {
        QPLog.LI(TAG, "destroy()", "unregister SetupWizardEventHandler")
        unregisterStatusExchangeListener()
        unRegisterOobeReceiver()
        // The manager itself is kept; only the three registrations are undone.
        SetupWizardCompanionLinker.unregisterSetupWizardEventHandler(setupWizardEventHandler)
    }

    override fun onConnectionStateChanged(
        watch: Watch?,
        status: ConnectionState
    ) {
        QPLog.D(TAG, "onConnectionStateChanged()", "Updated status: $status")
        quickPanelManager?.updateWatchStatus(watch, status)
    }

    override fun onTrimMemory(level: Int) {
        QPLog.I(TAG, "onTrimMemory", "level:$level")
    }

    fun backup(
        savePath: String?,
        source: String?,
        sessionKey: String?,
        securityLevel: Int,
        exportSessionTime: String?,
        deviceID: String?,
        intent: Intent
    ) {
        // The manager call takes intent ahead of deviceID, which differs from this method's own
        // parameter order.
        quickPanelManager?.backup(
            savePath,
            source,
            sessionKey,
            securityLevel,
            exportSessionTime,
            intent,
            deviceID
        )
    }

    fun restore(
        savePath: String?,
        source: String?,
        sessionKey: String?,
        securityLevel: Int,
        exportSessionTime: String?,
        deviceID: String?,
        intent: Intent
    ) {
        quickPanelManager?.restore(
            savePath,
            source,
            sessionKey,
            securityLevel,
            exportSessionTime,
            intent,
            deviceID
        )
    }

    fun cancelBackup(deviceId: String?) {
        quickPanelManager?.backupCancel(deviceId)
    }

    fun requestQuickPanelData() {
        quickPanelManager?.requestQuickPanelData()
    }

    fun sendQuickPanelItemUpdates(
        deviceId: String,
        items: List<QuickPanelGlobalItem>
    ) {
        quickPanelManager?.sendQuickPanelItemUpdate(deviceId, items)
    }

    fun syncQuickPanelOnPhoneSwitch(deviceId: String) {
        quickPanelManager?.syncQuickPanelOnPhoneSwitch(deviceId)
    }

    fun setQuickPanelCompanionCallBack(
        deviceId: String,
        callback: QuickPanelCallBack
    ) {
        quickPanelManager?.setQuickPanelManagerCallBack(deviceId, callback)
    }
}
