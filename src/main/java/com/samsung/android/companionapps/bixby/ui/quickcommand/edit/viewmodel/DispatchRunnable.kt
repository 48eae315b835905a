/*
 * Runs one of 29 fixed actions, chosen by an integer opcode and spread across many feature
 * modules, so a single Runnable class can be queued or posted for all of them. Each branch casts
 * the stored target and argument to the types that action needs and calls it. In most branches
 * target is the object that owns the call and argument is its single input. Some branches reverse
 * these roles or ignore target. All type checking happens only when run executes, not when the
 * runnable is built.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.edit.viewmodel

import android.content.Context
import android.content.Intent
import android.net.wifi.p2p.WifiP2pDeviceList
import android.net.wifi.p2p.WifiP2pInfo
import android.os.Bundle
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.sqlite.db.SimpleSQLiteQuery

import com.samsung.android.companionapps.bixby.ext.navigateTo
import com.samsung.android.companionapps.bixby.ui.navigation.BixbyNavigation
import com.samsung.android.companionapps.bixby.ui.reset.view.BixbyResetMsgActivity
import com.samsung.android.companionapps.calendar.common.rxbinding.CleanObserver
import com.samsung.android.companionapps.callservice.common.CallServiceNotificationSettingManager
import com.samsung.android.companionapps.gallery.utils.SAGalleryPermissionHelper
import com.samsung.android.companionapps.incallui.callassist.CallAssistBroadcastReceiver
import com.samsung.android.companionapps.incallui.primarycallerinfo.PrimaryCallerInfoBroadcastReceiver
import com.samsung.android.companionapps.incallui.scamguard.ScamGuardBroadcastReceiver
import com.samsung.android.companionapps.incallui.smartcall.SmartCallDataBroadcastReceiver
import com.samsung.android.companionapps.message.communication.WearClientManager
import com.samsung.android.companionapps.message.communication.datamodel.DataModel
import com.samsung.android.companionapps.messagebnr.communication.WifiDirectManager
import com.samsung.android.companionapps.messagebnr.communication.receiver.MessageBnRCompanionInitReceiver
import com.samsung.android.companionapps.messagebnr.communication.receiver.WifiEventReceiver
import com.samsung.android.companionapps.messagebnr.service.MessageBnRInfo
import com.samsung.android.companionapps.messagebnr.service.MessageBnRService
import com.samsung.android.companionapps.reminder.data.repository.local.room.ReminderDatabase
import com.samsung.android.companionapps.reminder.data.repository.local.room.SmartSwitchDatabase
import com.samsung.android.companionapps.runestone.RunestoneSyncManager
import com.samsung.android.companionapps.samsungaccount.utils.SaMessageSender
import com.samsung.android.companionapps.softwareupdate.ui.activity.downloadconfirm.DownloadConfirmPresenter
import com.samsung.android.companionapps.softwareupdate.ui.activity.setting.SettingPresenter
import com.samsung.android.companionapps.softwareupdate.ui.activity.setting.preference.BadgePreference
import com.samsung.android.companionapps.softwareupdate.util.WearableCommunicator
import com.samsung.android.companionapps.stfinder.utils.STFDataWatcher
import com.samsung.android.companionapps.stfinder.utils.STFRequestRouter
import com.samsung.android.companionapps.timer.receiver.TimerActionReceiver
import com.samsung.android.companionapps.voicerecorder.helper.VoiceRecorderChannelClient
import com.samsung.android.companionapps.worldclock.sync.CitySyncItem
import com.samsung.android.companionapps.worldclock.sync.WCSyncronizer
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus

import kotlin.jvm.internal.Ref

import org.json.JSONObject

/**
 * Runnable that forwards [target] and [argument] to the callback selected by [opcode].
 */
class DispatchRunnable(val target: Any, val argument: Any, val opcode: Int) : Runnable {

    /**
     * Each cast is checked only here. An opcode paired with the wrong target or argument type
     * throws ClassCastException on whichever thread runs this, not where the runnable was created.
     */
    override fun run() {
        // Opcodes 0 to 28 have their own branches. Any other value, negative ones included, falls
        // through to the world clock branch at the end.
        when (opcode) {
            0 -> (target as QuickCommandEditViewModel).saveOnBackPressed(argument as Context)
            // The navigation destination is fixed here, and only the String passed as argument
            // varies between calls.
            1 -> (target as BixbyResetMsgActivity).navigateTo(BixbyNavigation.Provision("Onboarding"), argument as String)
            // Because of type erasure, only the outer HashMap type is checked at run time. Key and
            // value types are not verified.
            2 -> (target as CleanObserver<HashMap<*, *>>).onNext(argument as HashMap<*, *>)
            3 -> (target as CallServiceNotificationSettingManager).insertReceivedNotificationHistoryNow(argument as String)
            4 -> (target as SAGalleryPermissionHelper).showSnackBarDeferred(argument as Context)
            5 -> (target as CallAssistBroadcastReceiver).executeCallAssistChangedInfoDataTask(argument as Intent)
            // Opcodes 6, 7, 8, 15, 22, 23 and 24 call companion helpers that take the receiver
            // object as their first parameter, instead of calling a method on target directly.
            6 -> PrimaryCallerInfoBroadcastReceiver.runOnReceive(target as PrimaryCallerInfoBroadcastReceiver, argument as Intent)
            7 -> ScamGuardBroadcastReceiver.runOnReceive(target as ScamGuardBroadcastReceiver, argument as Intent)
            8 -> SmartCallDataBroadcastReceiver.dispatch(target as SmartCallDataBroadcastReceiver, argument as Intent)
            9 -> (target as WearClientManager).sendDataAfterPeerConnected(argument as DataModel)
            // Opcodes 10 to 13 all target the same WifiDirectManager type and differ only in which
            // callback receives the argument.
            10 -> (target as WifiDirectManager).setDevice(argument as String)
            11 -> (target as WifiDirectManager).receiveConnectionInfoAvailable(argument as WifiP2pInfo)
            12 -> (target as WifiDirectManager).receivePeerAvailable(argument as WifiP2pDeviceList)
            13 -> (target as WifiDirectManager).init(argument as Context)
            // In this branch target is a ConnectionStatus value passed straight to the helper, not
            // an object that owns the call.
            14 -> MessageBnRCompanionInitReceiver.initConnection(target as ConnectionStatus, argument as String)
            15 -> WifiEventReceiver.handleOnReceive(target as WifiEventReceiver, argument as Intent)
            16 -> (target as MessageBnRService).cancelBackup(argument as MessageBnRInfo)
            // All tables are cleared first, then the query is run. The returned cursor is closed
            // right away without being read, so only the query's execution matters. Opcode 18 does
            // the same on the other database.
            17 -> (target as ReminderDatabase).run {
                clearAllTables()
                query(argument as SimpleSQLiteQuery).close()
            }
            18 -> (target as SmartSwitchDatabase).run {
                clearAllTables()
                query(argument as SimpleSQLiteQuery).close()
            }
            19 -> (target as RunestoneSyncManager).sendDataToMobileRunestone(argument as Bundle)
            // The roles are reversed here: argument holds the Context and target holds the Bundle
            // to send.
            20 -> SaMessageSender.sendMessageToAllNodes(argument as Context, target as Bundle)
            21 -> (target as DownloadConfirmPresenter).updateMainBodyAndDownloadButton(argument as Context)
            22 -> SettingPresenter.forwardSearchEffect(target as SettingPresenter, argument as RecyclerView)
            23 -> BadgePreference.forwardTitleLayoutUpdate(target as BadgePreference, argument as TextView)
            24 -> WearableCommunicator.runSendingMessage(target as WearableCommunicator, argument as ByteArray)
            // For this opcode, target is the device id paired with its OOBE response, not an
            // owning object: the model number polling starts.
            25 -> STFDataWatcher.startModelNumberTimer(target as String, argument as JSONObject)
            26 -> (target as STFRequestRouter).startOobeTimer(argument as String)
            27 -> (target as TimerActionReceiver).handleTimerMutedAction(argument as Context)
            // An empty message on the path argument names, to every connected watch.
            28 -> VoiceRecorderChannelClient.mInstance.sendData("", argument as String)
            else -> {
                // Here target is a Kotlin Ref.ObjectRef, the holder used for a captured mutable
                // variable. Its element is read only when run executes, so the list synced is
                // whatever the holder contains at that moment, not at construction.
                val ref = target as Ref.ObjectRef<*>
                // The list's element type is not verified at run time. A list of another type
                // would fail only later, when its items are used.
                @Suppress("UNCHECKED_CAST")
                WCSyncronizer.syncData(argument as Context, ref.element as ArrayList<CitySyncItem>)
            }
        }
    }

    /**
     * This constructor reverses the parameter order: the first parameter becomes argument and the
     * second becomes target. For example, DispatchRunnable(ctx, vm, 0) stores target = vm and
     * argument = ctx, so opcode 0 calls vm.saveOnBackPressed(ctx).
     */
    constructor(context: Context, target: Any, opcode: Int) : this(target, context, opcode)

}
