/*
 * A single Runnable whose action is chosen by the type number given at construction and applied to
 * the target object. Types 0 to 2 change UI in this widget package: they clear search focus,
 * disable a dialog's positive button or show a length-limit toast. Type 3 invalidates grid card
 * decorations. Types 4 to 28 hand the target to a method of its own class across the companion
 * apps and services. Any other number, negative ones included, falls to the default. The target
 * must be the class its type casts to, or run throws ClassCastException, and the work runs on
 * whichever thread runs this.
 */
package com.samsung.android.bixby.companionui.widget.marketplace;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SeslSearchView;

import com.google.android.material.snackbar.p;
import com.samsung.android.bixby.companionui.CompanionUiStringIds;
import com.samsung.android.bixby.companionui.widget.GridCardRecyclerView;
import com.samsung.android.bixby.companionui.widget.quickcommand.edit.QuickCommandKeywordView;
import com.samsung.android.companionapps.calendar.CalendarProviderObserver;
import com.samsung.android.companionapps.callservice.voicemail.CallServiceVoiceMailManager;
import com.samsung.android.companionapps.gallery.service.SAGalleryReceiveService;
import com.samsung.android.companionapps.message.service.retryService.RetryTask;
import com.samsung.android.companionapps.message.service.retryService.RetryTaskExecutor;
import com.samsung.android.companionapps.message.transaction.MmsMessageBgSender;
import com.samsung.android.companionapps.message.transaction.ServiceBindingInterface;
import com.samsung.android.companionapps.message.transaction.SmsMessageBgSender;
import com.samsung.android.companionapps.message.transaction.SmsSenderService;
import com.samsung.android.companionapps.message.transaction.rcs.RcsMessageBgSender;
import com.samsung.android.companionapps.musictransfer.basics.list.BaseListFragment;
import com.samsung.android.companionapps.musictransfer.ui.TransferMainActivity;
import com.samsung.android.companionapps.musictransfer.utils.ANRWatcher;
import com.samsung.android.companionapps.runestone.RunestoneSyncManager;
import com.samsung.android.companionapps.softwareupdate.download.HttpRangeRequest;
import com.samsung.android.companionapps.softwareupdate.internalintent.InternalEventReceiver;
import com.samsung.android.companionapps.softwareupdate.ui.activity.downloadconfirm.DownloadAndInstallConfirmPresenter;
import com.samsung.android.companionapps.voicerecorder.helper.VoiceRecorderWifiDirect;
import com.samsung.android.companionapps.voicerecorder.ui.VoiceRecorderSubSettingActivity;
import com.samsung.android.companionapps.worldclock.sync.WCSyncService;
import com.samsung.android.companionservice.backuprestore.ssbackup.ssutils.FamilyWatchResetHandler;
import com.samsung.android.companionservice.batteryprovider.managers.HeadsetConnectionManager;
import com.samsung.android.companionservice.batteryprovider.managers.RingConnectionManager;
import com.samsung.android.companionservice.connection.wifip2p.WiFiDirectManager;
import com.samsung.android.companionservice.oobe.steps.datasync.DataSyncSetupFragment;
import com.samsung.android.companionservice.oobe.steps.datasync.DataSyncSetupStep;
import com.samsung.android.companionservice.oobe.steps.google.GoogleAccountWaitingSetupFragment;
import com.samsung.android.companionservice.oobe.steps.google.extension.DataSyncSetupStepKt;

public final /* synthetic */ class RunnableDispatcher implements Runnable
{
    public final /* synthetic */ int type;
    public final /* synthetic */ Object target;

    public /* synthetic */ RunnableDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        Object target = this.target;
        switch (this.type) {
            case 0: {
                // Focus is cleared first on the search view and then on the AutoCompleteTextView
                // inside it, reached through seslGetAutoCompleteView, since that text field is a
                // separate view.
                SearchExtendedAppBar tmp = (SearchExtendedAppBar) target;
                tmp.searchView.clearFocus();
                AutoCompleteTextView view = SeslSearchView.seslGetAutoCompleteView(tmp.searchView);
                view.clearFocus();
                return;
            }
            case 1: {
                AlertDialog tmp = (AlertDialog) target;
                // Button id -1 is DialogInterface.BUTTON_POSITIVE. getButton returns null until
                // the dialog has been created, so this type must run after the dialog is shown.
                tmp.getButton(-1).setEnabled(false);
                return;
            }
            case 2: {
                int defaultState = QuickCommandKeywordView.DEFAULT_STATE;
                // Only the view's context is used, both for the Toast and to format the string
                // resource with its single integer argument.
                View view = (QuickCommandKeywordView) target;
                // The limit shown in the message is always 1000 and is not read from the view.
                Toast.makeText(view.getContext(), view.getContext().getString(CompanionUiStringIds.companionui_qc_keyword_max_length_exceeded, new Object[] {Integer.valueOf(1000)}), Toast.LENGTH_SHORT).show();
                return;
            }
            case 3: {
                // Cases from here on only forward the target to a static or instance method. This
                // runnable adds no thread switch of its own.
                // The marketplace list's decorations, redrawn on the next animation frame.
                ((com.samsung.android.bixby.companionui.widget.GridCardRecyclerView) target).invalidateItemDecorations();
                return;
            }
            // Types 4, 5, 7 to 11, 13 to 16, 18 to 28 and the default pass the target as an
            // argument, so a null target reaches the called method. Types 3, 6, 12 and 17 call a
            // method on the target itself, so a null target throws NullPointerException here
            // instead.
            case 4: {
                com.samsung.android.companionapps.calendar.CalendarProviderObserver.runSync((CalendarProviderObserver) target);
                return;
            }
            case 5: {
                com.samsung.android.companionapps.callservice.voicemail.CallServiceVoiceMailManager.runClearVoiceMailInformation((CallServiceVoiceMailManager) target);
                return;
            }
            case 6: {
                ((SAGalleryReceiveService) target).onMoveCompleted();
                return;
            }
            case 7: {
                RetryTask tmp = (RetryTask) target;
                // The task goes through RetryTaskExecutor on the thread that is running this
                // runnable, not on a thread of its own.
                RetryTaskExecutor.runInCurrentThread(tmp);
                return;
            }
            case 8: {
                // Types 8 to 11 each need a different message sender class: MMS background, SMS
                // background, SMS service and RCS. A wrong number fails only when run executes, as
                // a ClassCastException.
                MmsMessageBgSender.triggerSendMms((MmsMessageBgSender) target);
                return;
            }
            case 9: {
                SmsMessageBgSender.runBackgroundSend((SmsMessageBgSender) target);
                return;
            }
            case 10: {
                SmsSenderService.runSendQueuedSms((SmsSenderService) target);
                return;
            }
            case 11: {
                com.samsung.android.companionapps.message.transaction.rcs.RcsMessageBgSender.sendMessageFor((RcsMessageBgSender) target);
                return;
            }
            case 12: {
                ((ServiceBindingInterface) target).onServiceConnected();
                return;
            }
            case 13: {
                BaseListFragment.runPendingUpdate((BaseListFragment) target);
                return;
            }
            case 14: {
                // Type 14's target must be an instance of the imported snackbar type p, passed
                // unchanged to the nested receiver's static method.
                TransferMainActivity.SnackbarBroadcastReceiver.showSnackbar((p) target);
                return;
            }
            case 15: {
                ANRWatcher.reset((ANRWatcher) target);
                return;
            }
            case 16: {
                RunestoneSyncManager.refreshSyncState((RunestoneSyncManager) target);
                return;
            }
            case 17: {
                HttpRangeRequest tmp = (HttpRangeRequest) target;
                // Type 17 calls the request's own method with no arguments, unlike the static
                // entry points around it.
                tmp.watchFileLengthChange();
                return;
            }
            case 18: {
                InternalEventReceiver.initInBackgroundIfNeeded((InternalEventReceiver) target);
                return;
            }
            case 19: {
                DownloadAndInstallConfirmPresenter.refreshInstallOvernightCheckBox((DownloadAndInstallConfirmPresenter) target);
                return;
            }
            case 20: {
                com.samsung.android.companionapps.voicerecorder.helper.VoiceRecorderWifiDirect.startFileTransferService((VoiceRecorderWifiDirect) target);
                return;
            }
            case 21: {
                VoiceRecorderSubSettingActivity.runPendingUpdate((VoiceRecorderSubSettingActivity) target);
                return;
            }
            case 22: {
                // Types 18 to 22 come from the software update, voice recorder and world clock
                // apps. Each passes its target to a static method on the target's own class.
                WCSyncService.refreshCityData((WCSyncService) target);
                return;
            }
            case 23: {
                // Types 23 to 26 target companion service managers: backup reset, headset and ring
                // battery providers, and Wi-Fi Direct.
                FamilyWatchResetHandler.onResetTimeout((FamilyWatchResetHandler) target);
                return;
            }
            case 24: {
                HeadsetConnectionManager.refreshSupportPackages((HeadsetConnectionManager) target);
                return;
            }
            case 25: {
                RingConnectionManager.refreshSupportPackageList((RingConnectionManager) target);
                return;
            }
            case 26: {
                WiFiDirectManager.notifyTimeout((WiFiDirectManager) target);
                return;
            }
            case 27: {
                // Types 27 and 28 target setup fragments, and each calls a static method of the
                // same fragment class.
                DataSyncSetupFragment.completeTestMode((DataSyncSetupFragment) target);
                return;
            }
            case 28: {
                GoogleAccountWaitingSetupFragment.showNoAccountFailForTest((GoogleAccountWaitingSetupFragment) target);
                return;
            }
            default: {
                // Any type above 28 or below 0 lands here and needs a DataSyncSetupStep target.
                // The handler is on the Kotlin file class DataSyncSetupStepKt, not on the step
                // itself.
                DataSyncSetupStepKt.onTimeout((com.samsung.android.companionservice.oobe.steps.datasync.DataSyncSetupStep) target);
            }
        }
    }
}
