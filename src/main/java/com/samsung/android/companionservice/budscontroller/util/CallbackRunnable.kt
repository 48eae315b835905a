/*
 * Packs many small deferred actions into one Runnable type: each instance holds a target, an
 * argument and an integer selector, and run() uses the selector to choose one call, casting target
 * and argument to the types that call needs. The caller must pair the selector with objects of the
 * matching types, or the cast throws ClassCastException when the runnable executes rather than
 * when it is built. Selectors 17 to 19 return a value by writing it into a kotlin.jvm.internal.Ref
 * holder passed as the target, which the caller reads after run() completes. Selectors 9 to 12
 * complete futures from two different AsyncExecutor classes.
 */
package com.samsung.android.companionservice.budscontroller.util

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.TranslateAnimation

import com.att.cso.numbersync.MKapp.halo.pojo.ErrorResponse
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.ChannelClient
import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.companionservice.aidl.notifications.ReceivedNotification
import com.samsung.android.companionservice.connection.sdkwrapper.ConnectionWrapper
import com.samsung.android.companionservice.notifications.model.history.NotificationHistoryModel
import com.samsung.android.companionservice.oobe.AnimationUtils
import com.samsung.android.companionservice.oobe.steps.find.FindSetupFragment
import com.samsung.android.companionservice.quickpanel.managers.QuickPanelDataReceiver
import com.samsung.android.companionservice.service.SetupWizardCompanion
import com.samsung.android.companionservice.service.TilesCompanion
import com.samsung.android.companionservice.service.pay.server.AsyncExecutor
import com.samsung.android.companionservice.watchapps.common.WatchAppsConstants
import com.samsung.android.companionservice.watchapps.handler.WatchAppsPackageSyncHelper
import com.samsung.android.companionservice.watchstatus.RamUsage
import com.samsung.android.companionservice.watchstatus.storage.StorageUsage
import com.samsung.android.watch.watchface.util.PublicComplicationStorage
import com.samsung.android.watch.watchface.util.SlotManager
import com.samsung.android.watch.watchface.util.UnlockCallback
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.backuprestore.fragment.BackupRestoreMainFragment
import com.samsung.android.waterplugin.backuprestore.fragment.GoogleAccountTransferFragment
import com.samsung.android.waterplugin.dashboard.devicedashboard.DeviceBatteryPresenter
import com.samsung.android.waterplugin.dashboard.tipCard.TipCardContainer
import com.samsung.android.waterplugin.esim.commonui.EsimCommonDialog
import com.samsung.android.waterplugin.esim.delta.china.MnoMobileNetworkActivity
import com.samsung.android.waterplugin.esim.profilemanager.ProfileManageActivityControlParameter
import com.samsung.android.waterplugin.esim.profilemanager.ProfileManageActivityUtils
import com.samsung.android.waterplugin.esim.subscription.webview.SubscriptionWebClient
import com.samsung.android.waterplugin.esim.subscription.webview.model.PostData
import com.samsung.android.waterplugin.numbersync.fragment.SyncedWatchListFragment
import com.samsung.android.waterplugin.numbersync.halosdk.NumberSyncHaloSdkHelper

import kotlin.jvm.internal.Ref

/**
 * Target and argument are stored untyped and checked only by the casts in run(), so one class can
 * serve every selector below.
 */
class CallbackRunnable(
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
    @JvmField val selector: Int
) : Runnable {
    override fun run() {
        // Selectors 0 to 28 each have a branch; any other value, including a negative one, falls
        // into the final else branch and is treated as the number-sync authentication error case.
        when (selector) {
            0 -> DataLayerUtil.OnMessageListener.dispatchMessage(target as DataLayerUtil.OnMessageListener, argument as MessageEvent)
            1 -> ConnectionWrapper.notifyConnectionStateChanged(target as Watch, argument as ConnectionState)
            2 -> (target as NotificationHistoryModel).removePackageHistories(argument as String)
            3 -> (target as NotificationHistoryModel).insertReceivedNotification(argument as ReceivedNotification)
            4 -> AnimationUtils.runTranslateAnimation(
                target as View, argument as TranslateAnimation
            )
            5 -> FindSetupFragment.displayToast(target as FindSetupFragment, argument as String)
            6 -> (target as QuickPanelDataReceiver).onChannelOpened(argument as ChannelClient.Channel)
            7 -> SetupWizardCompanion.onPhoneSetupTimeout(target as SetupWizardCompanion, argument as String)
            8 -> TilesCompanion.initLiveStreamTransactionForWatch(target as TilesCompanion, argument as Watch)
            // Runs the task on the current thread and completes the future with its result; the !!
            // throws if the task returns null, and then done is never called.
            9 -> (argument as AsyncExecutor.Future).done((target as AsyncExecutor.Task<*>).run()!!)
            // Completes the future with a value already computed; the argument must be non-null or
            // the !! throws.
            10 -> (target as AsyncExecutor.Future).done(argument!!)
            // Same pattern as selector 9 but for the service AsyncExecutor, with no !!, so a null
            // task result is passed to done unchanged.
            11 -> (argument as com.samsung.android.companionservice.service.pay.service.AsyncExecutor.Future).done(
                (target as com.samsung.android.companionservice.service.pay.service.AsyncExecutor.Task<*>).run()
            )
            // The roles are swapped here: the target is the value itself and the argument is the
            // future.
            12 -> (argument as com.samsung.android.companionservice.service.pay.service.AsyncExecutor.Future).done(target)
            13 -> WatchAppsPackageSyncHelper.postStartSyncTimer(
                target as WatchAppsPackageSyncHelper, argument as WatchAppsConstants.WatchAppsSyncTimeOut
            )
            // Unlike most branches, the target is a String and the argument is the usage object.
            14 -> RamUsage.sendRamInfoRequest(target as String, argument as RamUsage)
            15 -> StorageUsage.sendStorageInfoRequest(target as String, argument as StorageUsage)
            16 -> {
                val slotManager = target as SlotManager
                // Replaces the slot manager's store with a new PublicComplicationStorage built
                // from the manager's own context and the given unlock callback.
                slotManager.slotStore =
                    PublicComplicationStorage(slotManager.context, argument as UnlockCallback)
            }
            // The result of the esim test query is written into the holder's element, so the code
            // that posted this runnable must wait for it to run before reading the Bundle.
            17 -> (target
                    as Ref.ObjectRef<Bundle>).element =
                CompanionServiceClient.instance.companionService!!.esimTestGetConditionParse(
                    argument as Bundle
                )
            // Both the service reference and the call are required: the !! throws if
            // companionService is null, and the IntRef then keeps its old value.
            18 -> (target as Ref.IntRef).element = CompanionServiceClient.instance.companionService!!
                .getPhoneScenarioType(argument as String)
            // The safe call stores null in the holder when companionService is null, instead of
            // throwing as selectors 17 and 18 do.
            19 -> (target as Ref.ObjectRef<Array<String>?>).element =
                CompanionServiceClient.instance.companionService?.esimTestGetOperatorList(
                    argument as String
                )
            // The list is the target and the fragment is the argument, the reverse of the order
            // used by most other branches.
            20 -> BackupRestoreMainFragment.updateItemList(
                target as java.util.ArrayList<*>, argument as BackupRestoreMainFragment
            )
            21 -> GoogleAccountTransferFragment.updateItemList(
                target as java.util.ArrayList<*>, argument as GoogleAccountTransferFragment
            )
            22 -> DeviceBatteryPresenter.updateBatteryStatus(target as DeviceBatteryPresenter, argument as String)
            23 -> TipCardContainer.measureAndApplyHeight(target as TipCardContainer, argument as View)
            24 -> EsimCommonDialog.show(
                target as Context, argument as android.content.DialogInterface.OnDismissListener
            )
            // The activity is passed as both target and argument, so both casts expect the same
            // type.
            25 -> MnoMobileNetworkActivity.handleResult(
                target as MnoMobileNetworkActivity, argument as MnoMobileNetworkActivity
            )
            26 -> ProfileManageActivityUtils.handleControlParameter(
                target as ProfileManageActivityUtils, argument as ProfileManageActivityControlParameter
            )
            27 -> SubscriptionWebClient.loadPostData(target as SubscriptionWebClient, argument as PostData)
            28 -> SyncedWatchListFragment.showSyncError(target as SyncedWatchListFragment, argument as ErrorResponse)
            else -> NumberSyncHaloSdkHelper.accessHandleAuthenticationError(
                target as NumberSyncHaloSdkHelper, argument as ErrorResponse
            )
        }
    }
}
