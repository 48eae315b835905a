/*
 * Coordinates the SOS service's event sources around one shared SOSService. It constructs a
 * handler or observer for each source and exposes four API handlers as public fields. It turns
 * each incoming event into a freshly built command that is executed at once. handleCustomInit
 * attaches the linker and message-receiver hooks, the broadcast receiver, the setup wizard handler
 * and the observers, then starts migration. handleCustomDestroy detaches the same set.
 */
package com.samsung.android.companionservice.sos.managers

import android.content.Context
import android.content.IntentFilter
import android.os.Build

import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.companionservice.linker.SOSCompanionLinker
import com.samsung.android.companionservice.linker.SetupWizardCompanionLinker
import com.samsung.android.companionservice.oobe.SetupWizardEventHandler
import com.samsung.android.companionservice.sos.handlerandobserver.SOSCallBackApiHandler
import com.samsung.android.companionservice.sos.handlerandobserver.SOSCompanionLinkerHandler
import com.samsung.android.companionservice.sos.handlerandobserver.SOSCountryChangeObserver
import com.samsung.android.companionservice.sos.handlerandobserver.SOSDirectChangeApiHandler
import com.samsung.android.companionservice.sos.handlerandobserver.SOSDirectGetApiHandler
import com.samsung.android.companionservice.sos.handlerandobserver.SOSSetupWizardEventListener
import com.samsung.android.companionservice.sos.handlerandobserver.SOSSmartSwitchApiHandler
import com.samsung.android.companionservice.sos.helpers.contactlist.SOSContactListObserver
import com.samsung.android.companionservice.sos.helpers.showonlockscreen.SOSShowOnLockScreenObserver
import com.samsung.android.companionservice.sos.inputs.SOSBroadcastReceiver
import com.samsung.android.companionservice.sos.managercommand.SOSConnectionStateChangedCommand
import com.samsung.android.companionservice.sos.managercommand.SOSServiceInitCommand
import com.samsung.android.companionservice.sos.managercommand.SOSSmsStatusReceivedCommand
import com.samsung.android.companionservice.sos.service.SOSService
import com.samsung.android.companionservice.sos.service.entity.SosSmsObject
import com.samsung.android.companionservice.sos.sosmessagereceiver.SOSMessageReceiveHandlerCommand
import com.samsung.android.companionservice.sos.sosmessagereceiver.SOSMessageReceiver

/**
 * Implements the message-receiver callback, so this instance is what handleCustomInit registers
 * and handleCustomDestroy clears.
 */
class SOSManager(private val sosService: SOSService) : SOSMessageReceiver.Callback {

    /**
     * Public handlers are built once with the manager, each wrapping the same SOSService; destroy
     * leaves them in place.
     */
    val getApi = SOSDirectGetApiHandler(sosService)
    val changeApi = SOSDirectChangeApiHandler(sosService)
    val callBackApi = SOSCallBackApiHandler(sosService)
    val smartSwitchApi = SOSSmartSwitchApiHandler(sosService)

    /**
     * Kept as fields because unregistering and stopping must act on the very instances that
     * handleCustomInit registered and started.
     */
    private val companionLinkerHandler = SOSCompanionLinkerHandler(sosService)
    private val broadcastReceiver = SOSBroadcastReceiver(sosService)
    /**
     * This handler object is what both register and unregister receive; the listener is given only
     * at registration.
     */
    private val setupWizardEventHandler = SetupWizardEventHandler()
    private val setupWizardEventListener = SOSSetupWizardEventListener(sosService)
    private val contactListChangeObserver = SOSContactListObserver(sosService)
    private val countryChangeObserver = SOSCountryChangeObserver(sosService)
    private val sosShowOnLockScreenObserver = SOSShowOnLockScreenObserver(sosService)

    /**
     * The command returns immediately and does its work on the service's IO coroutine.
     */
    fun handleConnectionStateChanged(watch: Watch?, status: ConnectionState) {
        SOSConnectionStateChangedCommand(sosService, watch, status).execute()
    }

    /**
     * Undoes handleCustomInit step by step, clearing the static hooks with null first.
     * unregisterReceiver throws IllegalArgumentException when broadcastReceiver is not registered,
     * so this must follow a handleCustomInit call and must not run twice.
     */
    fun handleCustomDestroy() {
        // companionLinker
        SOSCompanionLinker.setListener(null)
        // messageReceiver
        SOSMessageReceiver.setMessageReceiverCallBacks(null)
        // broadcast receiver
        sosService.context.unregisterReceiver(broadcastReceiver)
        // unregister setup wizard listener
        SetupWizardCompanionLinker.unregisterSetupWizardEventHandler(setupWizardEventHandler)
        // contact observer
        contactListChangeObserver.stopListening()
        // showOnLockScreen observer
        sosShowOnLockScreenObserver.stopObservingShowOnLockScreen()
        // country observer
        countryChangeObserver.stopListening()
    }

    /**
     * Steps run in order and end with SOSServiceInitCommand, so migration starts only after every
     * hook, receiver and observer is attached.
     */
    fun handleCustomInit() {
        // companionLink listener register
        SOSCompanionLinker.setListener(companionLinkerHandler)
        // messageReceiver
        SOSMessageReceiver.setMessageReceiverCallBacks(this)

        // broadcast receiver for device selection, locale, SIM state, migration notification & waterplugin
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Context.RECEIVER_EXPORTED exists only from Android 13 (TIRAMISU), hence the version
            // check; the flag states whether other apps may send to this receiver.
            sosService.context.registerReceiver(broadcastReceiver, IntentFilter().apply {
                addAction("com.samsung.android.wearable.ACTION_DEVICE_SELECTED")
                addAction("android.intent.action.LOCALE_CHANGED")
                addAction("android.intent.action.SIM_STATE_CHANGED")
                addAction("android.intent.action.CLICK_NOTI_SOS_MIGRATION")
                addAction("com.samsung.android.waterplugin.FD_ALERT_INTENT_KEY_ACTIVITY_DESTROYED")
                addAction("com.samsung.android.waterplugin.FD_NOTIFICATION_ALERT_INTENT_KEY")
            }, Context.RECEIVER_EXPORTED)
        } else {
            // Older platforms take no export flag; this action list must stay identical to the one
            // above.
            sosService.context.registerReceiver(broadcastReceiver, IntentFilter().apply {
                addAction("com.samsung.android.wearable.ACTION_DEVICE_SELECTED")
                addAction("android.intent.action.LOCALE_CHANGED")
                addAction("android.intent.action.SIM_STATE_CHANGED")
                addAction("android.intent.action.CLICK_NOTI_SOS_MIGRATION")
                addAction("com.samsung.android.waterplugin.FD_ALERT_INTENT_KEY_ACTIVITY_DESTROYED")
                addAction("com.samsung.android.waterplugin.FD_NOTIFICATION_ALERT_INTENT_KEY")
            })
        }
        // register setup wizard listener
        SetupWizardCompanionLinker.registerSetupWizardEventHandler(setupWizardEventHandler, setupWizardEventListener)

        // contact observer
        contactListChangeObserver.startListening()
        // showOnLockScreen observer
        sosShowOnLockScreenObserver.startObservingShowOnLockScreen()
        // The country observer is triggered through onCountryChange rather than a start call,
        // while destroy stops it with stopListening.
        countryChangeObserver.onCountryChange()
        // call start migration service function in.
        SOSServiceInitCommand(sosService).execute()
    }

    /**
     * Returns at once; the status is reported from the service's IO coroutine.
     */
    fun handleSmsStatusReceived(sms: SosSmsObject, isSent: Boolean) {
        SOSSmsStatusReceivedCommand(
            sosService,
            sms,
            isSent
        ).execute()
    }

    /**
     * Reached through the registration in handleCustomInit; the source node id and raw string go
     * to the handler command unchanged.
     */
    override fun onMessageReceived(sourceNodeId: String, receivedString: String) {
        SOSMessageReceiveHandlerCommand(
            sosService, sourceNodeId, receivedString
        ).execute()
    }

    /**
     * Only repeats startListening; the manager keeps no state about whether this is needed, so any
     * such check belongs to the observer.
     */
    fun reInitContactListChangeObserverIfNeeded() {
        contactListChangeObserver.startListening()
    }
}
