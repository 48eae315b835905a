/*
 * Routes Play Services task callbacks and a Volley response to static handlers across several
 * features, picking the handler by the integer kind fixed at construction. One instance implements
 * all five listener interfaces, so the same object can be registered for a task's completion,
 * cancellation, failure and success, and each callback method runs its own switch on kind. The
 * case numbers do not overlap between methods: completion, cancellation and failure each list
 * different values. Any kind a method does not list falls through to that method's default
 * handler.
 */
package com.samsung.android.companionservice.aboutgalaxywearable.messenger;

import com.android.volley.Response;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.samsung.android.companionservice.backuprestore.messagecommunication.autobackup.AutoBackupMessageSender;
import com.samsung.android.companionservice.backuprestore.messagecommunication.backup.BackupMessageSender;
import com.samsung.android.companionservice.backuprestore.messagecommunication.delete.DeleteBackupMessageSender;
import com.samsung.android.companionservice.backuprestore.messagecommunication.restore.RestoreMessageSender;
import com.samsung.android.companionservice.backuprestore.ssbackup.messageCommunication.FamilyWatchAutoBackupMessageSender;
import com.samsung.android.companionservice.budscontroller.util.DataLayerUtil;
import com.samsung.android.companionservice.connection.bluetooth.datalayer.ConnectionMessenger;
import com.samsung.android.companionservice.connection.wifip2p.WiFiDirectMessenger;
import com.samsung.android.companionservice.esim.transaction.EsimMessageClient;
import com.samsung.android.companionservice.oobe.verifyage.SendLMSHelper;
import com.samsung.android.companionservice.quicklaunch.QuickLaunchDataSender;
import com.samsung.android.companionservice.selfdiagnostics.wearable.SDMessageSender;

import java.util.Map;

public final class MessengerCallbackDispatcher implements OnCompleteListener, OnCanceledListener, OnFailureListener,
        OnSuccessListener, Response.Listener {

    /**
     * Selects the handler in every switch below; it is final, so an instance keeps the routing it
     * was built with.
     */
    public final int kind;

    public MessengerCallbackDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResponse(Object response) {
        // The switch has only a default branch, so every kind sends the response to SendLMSHelper;
        // a response that is not a String fails the cast with ClassCastException.
        switch (this.kind) {
            default:
                SendLMSHelper.onLmsResponse((String) response);
                break;
        }
    }

    @Override
    public void onCanceled() {
        // Kinds without a case reach FamilyWatchAutoBackupMessageSender, including those listed
        // only for completion or failure. For example, kind 4 goes to
        // WatchDumpMessageSender.handleSendCanceled, while kind 0 lands in the default.
        switch (this.kind) {
            case 1:
                WatchDumpMessageReceiver.onReceiveFileCanceled();
                break;
            case 4:
                WatchDumpMessageSender.handleSendCanceled();
                break;
            case 6:
                AutoBackupMessageSender.onSendCanceled();
                break;
            case 9:
                BackupMessageSender.onSendCanceled();
                break;
            case 12:
                DeleteBackupMessageSender.onDeleteMessageCanceled();
                break;
            case 15:
                RestoreMessageSender.onSendCanceled();
                break;
            default:
                FamilyWatchAutoBackupMessageSender.onSendCanceled();
                break;
        }
    }

    @Override
    public void onComplete(Task task) {
        // The task is passed on unchanged and the handler reads its outcome. Any unlisted kind,
        // for example 2, ends in SDMessageSender.onSendComplete.
        switch (this.kind) {
            case 0:
                WatchDumpMessageReceiver.onReceiveFileCompleted(task);
                break;
            case 3:
                WatchDumpMessageSender.handleSendComplete(task);
                break;
            case 5:
                AutoBackupMessageSender.onSendComplete(task);
                break;
            case 8:
                BackupMessageSender.onSendComplete(task);
                break;
            case 11:
                DeleteBackupMessageSender.onDeleteMessageCompleted(task);
                break;
            case 14:
                RestoreMessageSender.onSendComplete(task);
                break;
            case 17:
                FamilyWatchAutoBackupMessageSender.onSendComplete(task);
                break;
            default:
                SDMessageSender.onSendComplete(task);
                break;
        }
    }

    @Override
    public void onSuccess(Object result) {
        // As in onResponse, kind is ignored here: every success result is logged as capabilities,
        // and it must be a Map or the cast throws.
        switch (this.kind) {
            default:
                DataLayerUtil.logCapabilities((Map) result);
                break;
        }
    }

    @Override
    public void onFailure(Exception exception) {
        // The failure cases skip 20 and 25. Those values, and any other unlisted kind, including
        // completion kinds such as 0, go to QuickLaunchDataSender.reportPackageNameError.
        switch (this.kind) {
            case 2:
                WatchDumpMessageReceiver.onReceiveFileFailed(exception);
                break;
            case 7:
                AutoBackupMessageSender.onSendFailure(exception);
                break;
            case 10:
                BackupMessageSender.onSendFailure(exception);
                break;
            case 13:
                DeleteBackupMessageSender.onDeleteMessageFailed(exception);
                break;
            case 16:
                RestoreMessageSender.onSendFailure(exception);
                break;
            case 19:
                FamilyWatchAutoBackupMessageSender.onSendFailure(exception);
                break;
            case 21:
                DataLayerUtil.logCapabilityFailure(exception);
                break;
            case 22:
                ConnectionMessenger.logSendMessageFailure(exception);
                break;
            case 23:
                WiFiDirectMessenger.logSendFailure(exception);
                break;
            case 24:
                EsimMessageClient.logSendFailure(exception);
                break;
            case 26:
                QuickLaunchDataSender.reportExerciseError(exception);
                break;
            case 27:
                QuickLaunchDataSender.reportQuickLaunchOnError(exception);
                break;
            default:
                QuickLaunchDataSender.reportPackageNameError(exception);
                break;
        }
    }
}
