/*
 * Routes one-argument callbacks to feature handlers across the app through a single Function1
 * type. The kind code fixed at construction picks a branch, which casts the stored target and the
 * incoming argument to the types that branch needs and forwards both to a static handler. The
 * handler's result becomes the callback's result, except kind 17, whose logic runs inline and
 * yields Unit. A target or argument of the wrong type, or a null argument cast to a non-null type,
 * throws at the cast instead of being ignored.
 */
package com.samsung.android.companionservice.watchapps.watchappsstore.featured

import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.LifecycleOwner

import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.companionservice.aidl.watchstatus.storage.StorageInfoReceivedListener
import com.samsung.android.companionservice.aidl.watchstatus.storage.models.StorageInfo
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.SSDownLoadType
import com.samsung.android.companionservice.watchface.bnr.WatchFaceBnRUtil
import com.samsung.android.companionservice.watchface.manager.WatchFaceReSyncManager
import com.samsung.android.companionservice.watchface.message.sender.RetryAbleMessageSender
import com.samsung.android.companionservice.watchface.routine.WatchFaceBixbyRoutineActivity
import com.samsung.android.companionservice.watchstatus.devicecare.DcBaseStats
import com.samsung.android.companionservice.watchstatus.storage.StorageUsage
import com.samsung.android.plugin.sharedlib.contentprovider.deviceinfo.ConnectedDeviceInfo
import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.remotedata.RemoteData
import com.samsung.android.waterplugin.aboutgalaxywearable.dynamiclist.plugin.Plugin
import com.samsung.android.waterplugin.aboutgalaxywearable.fragments.AboutGalaxyWearableStartFragment
import com.samsung.android.waterplugin.aboutgalaxywearable.fragments.CommonInformationFragmentDetails
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.backuprestore.bnrchecker.SaveBackupToCloudTurnOnChecker
import com.samsung.android.waterplugin.backuprestore.fragment.DeleteBackupFragment
import com.samsung.android.waterplugin.backuprestore.fragment.RestoreFragment
import com.samsung.android.waterplugin.backuprestore.smartswitchbnr.fragment.SSDeleteBackupFragment
import com.samsung.android.waterplugin.backuprestore.smartswitchbnr.tipcard.TipCard
import com.samsung.android.waterplugin.backuprestore.smartswitchbnr.viewmodel.SSDeleteBackupViewModel
import com.samsung.android.waterplugin.dashboard.devicedashboard.DeviceDashboardBottomSheetActivity
import com.samsung.android.waterplugin.dashboard.tipCard.TipCardContainer
import com.samsung.android.waterplugin.fmw.resetwatch.FMWResetWatchFragment
import com.samsung.android.waterplugin.fmw.security.FMWSetSecurityFragment
import com.samsung.android.waterplugin.maininfo.MainInfoActivity
import com.samsung.android.waterplugin.maininfo.domain.DeviceListUseCase
import com.samsung.android.waterplugin.maininfo.domain.MainInfoUseCase
import com.samsung.android.waterplugin.maininfo.manager.HomeLiveDataManager
import com.samsung.android.waterplugin.maininfo.viewmodel.CustomizationViewModel
import com.samsung.android.waterplugin.maininfo.viewmodel.SettingViewModel
import com.samsung.android.waterplugin.nowbar.data.AppItem
import com.samsung.android.waterplugin.nowbar.view.NowBarDetailFragment
import com.samsung.android.waterplugin.quickpanel.model.QuickPanelData
import com.samsung.android.waterplugin.quickpanel.view.QuickPanelFragment
import com.samsung.android.waterplugin.settings.module.accessibility.InteractionAndDexterityFragment
import com.samsung.android.waterplugin.settings.module.accessibility.UniversalGesturesFragment
import com.samsung.android.waterplugin.settings.module.accessibility.installedapps.InstalledAppsFragment
import com.samsung.android.waterplugin.settings.module.accessibility.installedapps.data.AccessibilityServiceItem
import com.samsung.android.waterplugin.settings.module.buttonsandgestures.longpress.digitalassistantapp.DigitalAssistantAppFragment

import java.io.File

/**
 * target is the object the handler acts on and kind selects the branch. Both are fixed for the
 * dispatcher's lifetime, so one instance always calls the same handler. Kind values 0 through 28
 * have their own branches, and any other value, negative ones included, reaches the
 * DigitalAssistantAppFragment branch.
 */
class FeatureCallbackDispatcher(@JvmField val target: Any, @JvmField val kind: Int) :
    Function1<Any?, Any?> {
    /**
     * The suppression covers kind 7, where the target is cast to RemoteData<Any?> and the type
     * argument cannot be checked at run time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
// The argument must be a non-null Long here; a boxed Integer is not converted and fails the cast.
0 -> WatchAppsPlayStoreFeaturedItemChecker.onAndroidIdChanged(target as WatchAppsPlayStoreFeaturedItemChecker, p1 as Long)
1 -> WatchFaceBnRUtil.isGrandchildFile(target as File, p1 as File)
2 -> WatchFaceReSyncManager.DataLayer.handleResponseResult(target as WatchFaceReSyncManager.DataLayer.Response, p1 as Int)
3 -> RetryAbleMessageSender.notifyListener(target as RetryAbleMessageSender, p1 as Boolean)
4 -> WatchFaceBixbyRoutineActivity.handleWatchFaceSelection(target as WatchFaceBixbyRoutineActivity, p1 as ExWatchFace)
5 -> DcBaseStats.logSendMessageSuccess(target as DcBaseStats, p1 as Int)
// Here and in kinds 15 and 21, the target's cast type differs from the class whose handler is
// called. Whoever creates these dispatchers must pass a StorageInfo, a TipCardContainer or a
// LifecycleOwner respectively.
6 -> StorageUsage.notifyStorageInfoListener(target as StorageInfo, p1 as StorageInfoReceivedListener)
// Only this branch passes the argument through uncast, so null or a value of any type reaches
// setStateValue.
7 -> RemoteData.setStateValue(target as RemoteData<Any?>, p1)
8 -> AboutGalaxyWearableStartFragment.handlePluginClick(target as AboutGalaxyWearableStartFragment, p1 as Plugin)
9 -> CommonInformationFragmentDetails.openUrl(target as CommonInformationFragmentDetails, p1 as String)
10 -> SaveBackupToCloudTurnOnChecker.gdprErrorCallback(target as SaveBackupToCloudTurnOnChecker, p1 as Boolean)
11 -> DeleteBackupFragment.onDeleteBackupResult(target as DeleteBackupFragment, p1 as Boolean)
12 -> RestoreFragment.onRestoreResult(target as RestoreFragment, p1 as Boolean)
13 -> SSDeleteBackupFragment.handleTipCard(target as SSDeleteBackupFragment, p1 as TipCard)
14 -> SSDeleteBackupViewModel.handleDownLoadType(target as SSDeleteBackupViewModel, p1 as SSDownLoadType)
15 -> DeviceDashboardBottomSheetActivity.onTipCardClick(target as TipCardContainer, p1 as View)
16 -> FMWResetWatchFragment.onStateChanged(target as FMWResetWatchFragment, p1 as Int)
17 -> {
        val state = p1 as Int
        with(target as FMWSetSecurityFragment) {
            // Only state 2 has an effect: the log line and the dismissal run for it alone, and
            // every other state value does nothing.
            if (state == 2) {
                logInfo("handleConnectionStateChanged: state=$state")
                // Dismissal is requested by the fragment class rather than by the target instance.
                Navigator.dismissActivity(FMWSetSecurityFragment::class.java)
            }
        }
    }
18 -> MainInfoActivity.handleBackPressed(target as MainInfoActivity, p1 as OnBackPressedCallback)
19 -> DeviceListUseCase.isDeviceInList(target as DeviceListUseCase, p1 as ConnectedDeviceInfo)
20 -> MainInfoUseCase.handleBtAddressUpdate(target as MainInfoUseCase, p1 as String)
// The argument must be a map entry; this cast does not check its key and value types.
21 -> HomeLiveDataManager.removeObserversOwnedBy(target as LifecycleOwner, p1 as Map.Entry<*, *>)
22 -> CustomizationViewModel.postViewEvent(target as CustomizationViewModel, p1 as Int)
23 -> SettingViewModel.emitViewEvent(target as SettingViewModel, p1 as Int)
24 -> NowBarDetailFragment.onAppItemClick(target as NowBarDetailFragment, p1 as AppItem)
25 -> QuickPanelFragment.onQuickPanelDataChanged(target as QuickPanelFragment, p1 as QuickPanelData)
26 -> InteractionAndDexterityFragment.onSwitchChanged(target as InteractionAndDexterityFragment, p1 as Boolean)
27 -> UniversalGesturesFragment.onSwitchChanged(target as UniversalGesturesFragment, p1 as Boolean)
28 -> InstalledAppsFragment.onServiceItemClick(target as InstalledAppsFragment, p1 as AccessibilityServiceItem)
else -> DigitalAssistantAppFragment.onViewClick(target as DigitalAssistantAppFragment, p1 as View)
    }
}
