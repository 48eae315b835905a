/*
 * Single-argument callback shared by many unrelated features: the kind code fixed at construction
 * picks a static handler, the two stored objects supply its context, and the argument is cast to
 * the result type that handler expects. The handler's return value is handed back as the
 * callback's result. Only kind 0 belongs to the Google watch connect step; the rest serve settings
 * sync, battery statistics, broadcast receivers, analytics, backup and restore, kids watch, double
 * pinch and watch faces. Unlike GoogleSetupObserver, the constructor keeps first and second in
 * argument order.
 */
package com.samsung.android.companionservice.oobe.steps.google;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;

import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.libraries.wear.companion.battery.BatteryStatistics;
import com.google.android.libraries.wear.companion.setup.WatchConnectionSetupStep;
import com.samsung.android.companionservice.aidl.settings.SettingsDataItem;
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace;
import com.samsung.android.companionservice.service.SettingsCompanion;
import com.samsung.android.companionservice.watchstatus.BatteryStatisticsModule;
import com.samsung.android.plugin.sharedlib.settings.lib.android.content.BroadcastReceiverFlow;
import com.samsung.android.plugin.sharedlib.settings.util.analytics.SaLogger;
import com.samsung.android.waterplugin.backuprestore.fragment.BackupDetailsInfoFragment;
import com.samsung.android.waterplugin.backuprestore.fragment.bnrmainview.OldBNRView;
import com.samsung.android.waterplugin.backuprestore.utils.BNRItemType;
import com.samsung.android.waterplugin.backuprestore.utils.DeleteBackupType;
import com.samsung.android.waterplugin.maininfo.MainInfoActivity;
import com.samsung.android.waterplugin.maininfo.domain.KidsWatchUseCase;
import com.samsung.android.waterplugin.settings.module.buttonsandgestures.doublepinch.DoublePinchFragment;
import com.samsung.android.waterplugin.settings.remotedataitem.RemoteDataItem;
import com.samsung.android.waterplugin.smp.database.CommonTask;
import com.samsung.android.waterplugin.smp.database.SMPData;
import com.samsung.android.waterplugin.watchface.home.categorylist.browsebytag.presentation.activity.WatchFaceTagActivity;
import com.samsung.android.waterplugin.watchface.home.categorylist.presentation.adapter.WatchFaceCategoryCardAdapter;
import com.samsung.android.waterplugin.watchface.home.categorylist.presentation.fragment.WatchFaceCategoryListFragment;
import com.samsung.android.waterplugin.watchface.presentation.activity.WatchFaceDirectCustomizeActivity;
import com.samsung.android.waterplugin.watchface.presentation.activity.WatchFaceShareViaBaseActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class GoogleSetupResultHandler implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    public GoogleSetupResultHandler(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }


    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            // Called with the fragment in first and the LiveData in second; the fragment handler
            // receives the LiveData together with the new watch connection status.
            case 0: {
                LiveData liveData = (LiveData) this.second;
                WatchConnectionSetupStep.Status status = (WatchConnectionSetupStep.Status) value;
                return GoogleWatchConnectSetupFragment.onWatchConnectStatusChanged(
                        (GoogleWatchConnectSetupFragment) this.first, liveData, status);
            }
            // Cases 1 and 2 both receive a DataItem result. They differ only in whether second is a list
            // or a key string.
            case 1: {
                ArrayList list = (ArrayList) this.second;
                DataItem result = (DataItem) value;
                return SettingsCompanion.handleListResult((SettingsCompanion) this.first, list, result);
            }
            case 2: {
                String key = (String) this.second;
                DataItem result = (DataItem) value;
                return SettingsCompanion.handleStringResult((SettingsCompanion) this.first, key, result);
            }
            // Unlike cases 1 and 2, the argument is a DataMap rather than a DataItem, paired with
            // the SettingsDataItem in second.
            case 3: {
                SettingsDataItem settingsDataItem = (SettingsDataItem) this.second;
                DataMap result = (DataMap) value;
                return SettingsCompanion.handleDataItemResult((SettingsCompanion) this.first, settingsDataItem, result);
            }
            // Hands the battery statistics to the module together with the String key kept in
            // second.
            case 4: {
                String key = (String) this.second;
                BatteryStatistics statistics = (BatteryStatistics) value;
                return BatteryStatisticsModule.handleBatteryStatistics((BatteryStatisticsModule) this.first, key, statistics);
            }
            // Here the argument is a Throwable rather than a result, so this case handles a start
            // error of the receiver flow, with the Context taken from second.
            case 5: {
                Context context = (Context) this.second;
                Throwable error = (Throwable) value;
                return BroadcastReceiverFlow.onStartError((BroadcastReceiverFlow) this.first, context, error);
            }
            // The argument is a SharedPreferences.Editor; first goes to SaLogger as a plain Object
            // and second supplies the key.
            case 6: {
                String key = (String) this.second;
                SharedPreferences.Editor editor = (SharedPreferences.Editor) value;
                return SaLogger.putStatusValue(this.first, key, editor);
            }
            // Cases 7 to 9 unbox a Boolean, so a null argument throws NullPointerException before
            // any handler runs.
            case 7: {
                boolean booleanValue = (Boolean) value;
                return BackupDetailsInfoFragment.handleDeleteResult((BackupDetailsInfoFragment) this.first,
                        (DeleteBackupType) this.second, booleanValue);
            }
            case 8: {
                boolean booleanValue = (Boolean) value;
                return OldBNRView.onNetworkCheckResult((OldBNRView) this.first, (BNRItemType) this.second, booleanValue);
            }
            // first is the MainInfoActivity and second the KidsWatchUseCase, whose static method
            // receives both plus the unboxed flag.
            case 9: {
                boolean booleanValue = (Boolean) value;
                return KidsWatchUseCase.handleParentalConsentResult((MainInfoActivity) this.first,
                        (KidsWatchUseCase) this.second, booleanValue);
            }
            // Unboxes the Integer argument, so a null throws NullPointerException; first is the
            // RemoteDataItem and second a List, both passed to the handler with the int.
            case 10: {
                int intValue = (Integer) value;
                return DoublePinchFragment.onOptionSelected((RemoteDataItem) this.first, (List) this.second, intValue);
            }
            // Writes the SMP record through the task's insert (CommonTask runs it in a transaction
            // of its own, so the supplied connection is not used). This case always returns null.
            case 11: {
                CommonTask task = (CommonTask) this.first;
                SMPData data = (SMPData) this.second;
                task.insertPushData(data);
                return null;
            }
            // Cases 12 and 13 keep the Boolean boxed, so a null argument reaches the handler
            // instead of failing here.
            case 12: {
                String tag = (String) this.second;
                Boolean result = (Boolean) value;
                return WatchFaceTagActivity.onTagResult((WatchFaceTagActivity) this.first, tag, result);
            }
            // The handler lives on the fragment class but receives the adapter from first and the
            // fragment from second.
            case 13: {
                WatchFaceCategoryListFragment fragment = (WatchFaceCategoryListFragment) this.second;
                Boolean result = (Boolean) value;
                return WatchFaceCategoryListFragment.onCardResult((WatchFaceCategoryCardAdapter) this.first, fragment, result);
            }
            // Case 14 and the default share the same inputs, a Long result with the ExWatchFace
            // from second, and differ only in the activity type that first must be.
            case 14: {
                ExWatchFace watchFace = (ExWatchFace) this.second;
                Long result = (Long) value;
                return WatchFaceDirectCustomizeActivity.onDirectCustomizeResult(
                        (WatchFaceDirectCustomizeActivity) this.first, watchFace, result);
            }
            // Kind 15 and any other unmatched value end here, so a wrong kind code surfaces as a
            // ClassCastException when first is not a share-via activity.
            default: {
                ExWatchFace watchFace = (ExWatchFace) this.second;
                Long result = (Long) value;
                return WatchFaceShareViaBaseActivity.onShareViaResult(
                        (WatchFaceShareViaBaseActivity) this.first, watchFace, result);
            }
        }
    }
}
