/*
 * Implements a one-argument Kotlin function that combines one value stored at construction with
 * the argument of invoke. It calls the static method chosen by caseIndex and returns its result
 * unchanged. Cases 0 to 6 feed Lists or a Boolean to music list screens. Cases 7 to 15 cover a Set
 * lookup, reminder storage, sync requests and connection or device callbacks. Cases 16 to 28 and
 * the default serve setup flows, verification and a job service.
 */
package com.samsung.android.companionapps.musictransfer.ui.list;

import android.app.job.JobParameters;
import android.content.ContentResolver;
import android.os.Bundle;
import android.view.View;

import androidx.sqlite.SQLiteConnection;

import com.google.android.gms.wearable.DataItem;
import com.google.android.libraries.wear.companion.setup.BluetoothPermissionSetupStep;
import com.google.android.libraries.wear.companion.setup.SetupEngine;
import com.samsung.android.companionapps.musictransfer.watchspace.WatchDataManager;
import com.samsung.android.companionapps.reminder.data.model.Reminder;
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.TextDao_SmartSwitchDatabase_Impl;
import com.samsung.android.companionapps.reminder.data.repository.remote.source.v116.dao.ReminderDao;
import com.samsung.android.companionapps.reminder.sync.synchronizer.request.AbstractRequest;
import com.samsung.android.companionapps.reminder.sync.synchronizer.request.RequestControl;
import com.samsung.android.companionapps.worldclock.Util.NetworkUtils;
import com.samsung.android.companionservice.aidl.backuprestore.FamilyWatchNotificationType;
import com.samsung.android.companionservice.backuprestore.messagecommunication.bnrdataitem.BNRDataItemSender;
import com.samsung.android.companionservice.backuprestore.ssbackup.notification.FamilyWatchNotificationHandler;
import com.samsung.android.companionservice.batteryprovider.models.DeviceBatteryInfo;
import com.samsung.android.companionservice.batteryprovider.providers.BudsBatteryProvider;
import com.samsung.android.companionservice.connection.wifip2p.WiFiDirectMessenger;
import com.samsung.android.companionservice.oobe.GoogleB2BSetupStepManager;
import com.samsung.android.companionservice.oobe.GoogleB2CSetupStepManager;
import com.samsung.android.companionservice.oobe.GoogleFamilyB2CSetupStepManager;
import com.samsung.android.companionservice.oobe.GoogleKidsModeSetupStepManager;
import com.samsung.android.companionservice.oobe.GoogleResetSetupStepManager;
import com.samsung.android.companionservice.oobe.bgphoneswitching.GoogleResetBGSetupStepManager;
import com.samsung.android.companionservice.oobe.setupwizardrestore.OOBEFamilyWatchBNRSetupFragment;
import com.samsung.android.companionservice.oobe.steps.google.GoogleWatchConnectSetupFragment;
import com.samsung.android.companionservice.oobe.steps.google.extension.BluetoothPermissionSetupStepKt;
import com.samsung.android.companionservice.oobe.steps.tnc.chinadelta.SetupWizardChinaDeltaFragment;
import com.samsung.android.companionservice.oobe.steps.tnc.model.TncModel;
import com.samsung.android.companionservice.oobe.verifyage.SelfVerifyWebViewActivity;
import com.samsung.android.companionservice.service.pay.service.CommonJobService;
import com.samsung.android.companionservice.sos.inputs.SOSAgeVerificationManager;

import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class ResultDispatcher implements Function1 {
    /**
     * Its runtime type must match the cast in the branch chosen by caseIndex, unless it is null.
     * In most branches it is the first argument of the called method, but case 27 passes it
     * second.
     */
    public final Object capturedValue;
    /**
     * Fixed per instance. Any value outside 0 to 28 takes the default branch.
     */
    public final int caseIndex;

    public ResultDispatcher(Object capturedValue, int caseIndex) {
        this.caseIndex = caseIndex;
        this.capturedValue = capturedValue;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Shared by cases 4, 22 and 25, each of which assigns it before use. Case 26 unboxes
        // inline instead.
        boolean booleanValue;
        // Each branch casts the argument to the type its method takes. A non-null argument of
        // another type throws ClassCastException.
        switch (this.caseIndex) {
            case 0:
                return FolderFragment.onFolderListChanged((FolderFragment) this.capturedValue, (List) obj);
            case 1:
                return PlaylistDetailFragment.swapTracks((PlaylistDetailFragment) this.capturedValue, (List) obj);
            case 2:
                return PlaylistFragment.onPlaylistsChanged((PlaylistFragment) this.capturedValue, (List) obj);
            case 3:
                return SearchFragment.onSearchResultsChanged((SearchFragment) this.capturedValue, (List) obj);
            case 4:
                // Unboxing comes before the View cast, so a null argument throws
                // NullPointerException even when the captured value is correct.
                booleanValue = ((Boolean) obj).booleanValue();
                View view = (View) this.capturedValue;
                return SendFragment.setDescriptionText(view, booleanValue);
            case 5:
                return SyncPlaylistDetailFragment.onPlaylistTracksChanged((SyncPlaylistDetailFragment) this.capturedValue, (List) obj);
            case 6:
                return SyncPlaylistFragment.bindPlaylists((SyncPlaylistFragment) this.capturedValue, (List) obj);
            case 7:
                // The captured value is a Set and the argument a Long. The Long is passed boxed,
                // so null is not rejected here.
                return WatchDataManager.containsId((Set) this.capturedValue, (Long) obj);
            case 8:
                // The only branch in cases 7 to 15 whose argument is an SQLiteConnection. The
                // captured value is the DAO instance.
                return TextDao_SmartSwitchDatabase_Impl.getAllTexts((TextDao_SmartSwitchDatabase_Impl) this.capturedValue, (SQLiteConnection) obj);
            case 9:
                // The captured value is a ContentResolver, and each call supplies the Reminder.
                return ReminderDao.insertReminderRecord((ContentResolver) this.capturedValue, (Reminder) obj);
            case 10:
                // The argument must be an AbstractRequest.RequestResult.
                return RequestControl.relayExecuteResult((RequestControl) this.capturedValue, (AbstractRequest.RequestResult) obj);
            case 11:
                // The argument type is written with its fully qualified name, with the captured
                // ConnectionListener paired alongside.
                return NetworkUtils.handleConnectionNodes((NetworkUtils.ConnectionListener) this.capturedValue, (com.google.android.gms.wearable.CapabilityInfo) obj);
            case 12:
                return BNRDataItemSender.onSendDataItemSucceeded((BNRDataItemSender) this.capturedValue, (DataItem) obj);
            case 13:
                return FamilyWatchNotificationHandler.onBnRNotificationType((FamilyWatchNotificationHandler) this.capturedValue, (FamilyWatchNotificationType) obj);
            case 14:
                return BudsBatteryProvider.forwardBatteryInfo((BudsBatteryProvider) this.capturedValue, (DeviceBatteryInfo) obj);
            case 15:
                return WiFiDirectMessenger.checkNodesFromList((WiFiDirectMessenger) this.capturedValue, (List) obj);
            case 16:
                // Cases 16 to 21 all take a SetupEngine.SetupStepChange argument. They differ only
                // in the manager class captured, so the index must match the manager type.
                return GoogleB2BSetupStepManager.handleSetupStepChange((GoogleB2BSetupStepManager) this.capturedValue, (SetupEngine.SetupStepChange) obj);
            case 17:
                return GoogleB2CSetupStepManager.onSetupStepChange((GoogleB2CSetupStepManager) this.capturedValue, (SetupEngine.SetupStepChange) obj);
            case 18:
                return GoogleFamilyB2CSetupStepManager.handleSetupStepChange((GoogleFamilyB2CSetupStepManager) this.capturedValue, (SetupEngine.SetupStepChange) obj);
            case 19:
                return GoogleKidsModeSetupStepManager.handleSetupStepChange((GoogleKidsModeSetupStepManager) this.capturedValue, (SetupEngine.SetupStepChange) obj);
            case 20:
                return GoogleResetSetupStepManager.handleSetupStepChange((GoogleResetSetupStepManager) this.capturedValue, (SetupEngine.SetupStepChange) obj);
            case 21:
                return GoogleResetBGSetupStepManager.onSetupStepChange((GoogleResetBGSetupStepManager) this.capturedValue, (SetupEngine.SetupStepChange) obj);
            case 22:
                // Unboxes before casting, as in case 4. A null argument throws
                // NullPointerException.
                booleanValue = ((Boolean) obj).booleanValue();
                OOBEFamilyWatchBNRSetupFragment bnrSetupFragment = (OOBEFamilyWatchBNRSetupFragment) this.capturedValue;
                return OOBEFamilyWatchBNRSetupFragment.onSSAndScloudSetupChecked(bnrSetupFragment, booleanValue);
            case 23:
                // The argument is a Bundle, which is handed to the captured setup fragment.
                return GoogleWatchConnectSetupFragment.speakWatchConnectPercent((GoogleWatchConnectSetupFragment) this.capturedValue, (Bundle) obj);
            case 24:
                // The captured value is the BluetoothPermissionSetupStep itself, and the argument
                // is its Status.
                return BluetoothPermissionSetupStepKt.onStatusChanged((BluetoothPermissionSetupStep) this.capturedValue, (BluetoothPermissionSetupStep.Status) obj);
            case 25:
                booleanValue = ((Boolean) obj).booleanValue();
                SetupWizardChinaDeltaFragment setupWizardChinaDeltaFragment = (SetupWizardChinaDeltaFragment) this.capturedValue;
                return SetupWizardChinaDeltaFragment.setNextButtonEnabled(setupWizardChinaDeltaFragment, booleanValue);
            case 26:
                // Unboxes inline rather than through the shared local, so a null argument throws
                // NullPointerException inside the call expression.
                return TncModel.onEssentialCheckChanged((TncModel) this.capturedValue, ((Boolean) obj).booleanValue());
            case 27:
                // The only branch that passes the argument first and the captured value second.
                // The Integer stays boxed, so null reaches dispatchAgeResult.
                return SelfVerifyWebViewActivity.dispatchAgeResult((Integer) obj, (SelfVerifyWebViewActivity) this.capturedValue);
            case 28:
                // The argument is the JobParameters, passed together with the captured service.
                return CommonJobService.stopAllJobs((CommonJobService) this.capturedValue, (JobParameters) obj);
            default:
                // Any index other than 0 to 28 lands here. The argument is unboxed with intValue,
                // so null throws NullPointerException, and a non-Integer throws
                // ClassCastException.
                return SOSAgeVerificationManager.reInitStatusCallback((SOSAgeVerificationManager) this.capturedValue, ((Integer) obj).intValue());
        }
    }
}
