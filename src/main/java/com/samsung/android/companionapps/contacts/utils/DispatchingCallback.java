/*
 * Bundles several task and settings callback interfaces into one object whose variant, fixed at
 * construction, decides where the e(), onFailure and onSuccess callbacks are forwarded. Each of
 * these three switches names only some variant values and sends every other value to a
 * RejectMsgSyncJobIntentService put-data logger, so a variant chosen for one callback still
 * reaches some handler if a different callback fires. The get, onActivated and onComplete methods
 * ignore variant and each delegate to one fixed static method. No state is kept beyond the
 * variant.
 */
package com.samsung.android.companionapps.contacts.utils;

import android.content.Context;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.wearable.DataItem;
import com.samsung.android.companionapps.gallery.transfer.DataMapRequest;
import com.samsung.android.companionapps.incallui.callassist.CallAssistInfoDataTask;
import com.samsung.android.companionapps.incallui.callvolumeinfo.CallVolumeInfoDataTask;
import com.samsung.android.companionapps.incallui.scamguard.ScamGuardInfoDataTask;
import com.samsung.android.companionapps.keyboard.usercontents.UserContentsProcessor;
import com.samsung.android.companionapps.rejectmsg.service.RejectMsgSyncJobIntentService;
import com.samsung.android.companionapps.softwareupdate.factory.plugin.AutoUpdateAction;
import com.samsung.android.companionapps.softwareupdate.fumo.whatsnew.Description;
import com.samsung.android.companionapps.softwareupdate.fumo.whatsnew.DescriptionContent;
import com.samsung.android.companionapps.softwareupdate.fumo.whatsnew.DescriptionSelector;
import com.samsung.android.companionapps.softwareupdate.ui.activity.setting.SettingMenuInfo;

public final class DispatchingCallback implements OnFailureListener, com.google.android.gms.tasks.c, OnSuccessListener, OnCompleteListener, SettingMenuInfo.OnAutoUpdateMenuActivationListener, DescriptionSelector {
    // Selects which handler each callback forwards to.
    public final int variant;

    public DispatchingCallback(int variant) {
        this.variant = variant;
    }

    @Override
    public void e() {
        // Variants 1, 3, 6, 8, 10, 12, 13 and 15 go to DataLayerUtil cancel hooks; for example
        // variant 0, which onFailure maps to onChannelOpenFailed, falls to the default here and
        // logs a put-data cancel.
        switch (this.variant) {
            case 1:
                DataLayerUtil.onChannelOpenCanceled();
                break;
            case 3:
                DataLayerUtil.onSendFileCanceled();
                break;
            case 6:
                DataLayerUtil.onGetNodeByIdCanceled();
                break;
            case 8:
                DataLayerUtil.onGetAllNodesCanceled();
                break;
            case 10:
                DataLayerUtil.onGetNodeCanceled();
                break;
            case 12:
                DataLayerUtil.onDispatchMessageCanceled();
                break;
            case 13:
                DataLayerUtil.onSendMessageCanceled();
                break;
            case 15:
                DataLayerUtil.onReceiveChannelCloseCanceled();
                break;
            default:
                RejectMsgSyncJobIntentService.logPutDataCanceled();
                break;
        }
    }

    @Override // com.samsung.android.companionapps.softwareupdate.fumo.whatsnew.DescriptionSelector
    public Description get(Context context, DescriptionContent descriptionContent) {
        // Ignores variant; the choice of Description is made entirely by
        // DescriptionSelector.selectDescription from the context and content.
        return DescriptionSelector.selectDescription(context, descriptionContent);
    }

    @Override // com.samsung.android.companionapps.softwareupdate.ui.activity.setting.SettingMenuInfo.OnAutoUpdateMenuActivationListener
    public void onActivated(Context context) {
        // Ignores variant and always runs the Watch4Action auto-update activation step for the
        // given context.
        AutoUpdateAction.Watch4Action.onAutoUpdateMenuActivated(context);
    }

    @Override
    public void onComplete(Task task) {
        // Ignores variant; the completed task is passed on without being inspected here, whether
        // it succeeded or failed.
        UserContentsProcessor.checkCompleteTask(task);
    }

    @Override
    public void onFailure(Exception exc) {
        // The listed values up to 16 route to DataLayerUtil failure handlers, 17 to DataMapRequest
        // and 19, 21 and 23 to the matching incallui data tasks; unlisted values such as 18 or 20,
        // which onSuccess uses, end in the put-data failure logger.
        switch (this.variant) {
            case 0:
                DataLayerUtil.onChannelOpenFailed(exc);
                break;
            case 2:
                DataLayerUtil.onSendFileFailed(exc);
                break;
            case 4:
                DataLayerUtil.onSendMessageFailed(exc);
                break;
            case 5:
                DataLayerUtil.onGetNodeByIdFailed(exc);
                break;
            case 7:
                DataLayerUtil.onGetAllNodesFailed(exc);
                break;
            case 9:
                DataLayerUtil.onGetNodeFailed(exc);
                break;
            case 11:
                DataLayerUtil.onDispatchMessageFailed(exc);
                break;
            case 14:
                DataLayerUtil.onReceiveFileChannelCloseFailed(exc);
                break;
            case 16:
                DataLayerUtil.onAllNodesAwaitFailed(exc);
                break;
            case 17:
                DataMapRequest.reportSendError(exc);
                break;
            case 19:
                CallAssistInfoDataTask.logSendFailure(exc);
                break;
            case 21:
                CallVolumeInfoDataTask.onMessageFailed(exc);
                break;
            case 23:
                ScamGuardInfoDataTask.onSendFailure(exc);
                break;
            default:
                RejectMsgSyncJobIntentService.logPutDataFailure(exc);
                break;
        }
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object obj) {
        // Only 18, 20 and 22 expect an Integer result; every other variant casts the result to
        // DataItem, so a non-DataItem result there throws ClassCastException. Each of these
        // success codes sits one below the failure code for the same data task (18 with 19, 20
        // with 21, 22 with 23).
        switch (this.variant) {
            case 18:
                CallAssistInfoDataTask.logSendSuccess((Integer) obj);
                break;
            case 20:
                CallVolumeInfoDataTask.onMessageSent((Integer) obj);
                break;
            case 22:
                ScamGuardInfoDataTask.onSendSuccess((Integer) obj);
                break;
            default:
                RejectMsgSyncJobIntentService.logPutDataSuccess((DataItem) obj);
                break;
        }
    }
}
