/*
 * Routes Task results and activity results to static handlers in many features. The integer type,
 * fixed at construction, chooses the handler, and target is cast to whatever that handler expects.
 * onSuccess handles types 0–14 and 22–28. onActivityResult handles 15–20 and sends every other
 * type to SamsungAccountSetupFragment. onComplete ignores type and always forwards to
 * EsimMessageClient. A type paired with a target of the wrong class fails with ClassCastException
 * at dispatch, not at construction.
 */
package com.samsung.android.companionapps.weather.wear.service.source.remote.impl;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.room.j_2;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.samsung.android.bixby.companion.marketplace.capsule.authentication.CapturedFlagFunction;
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.SelectorFunction;
import com.samsung.android.companionapps.worldclock.Util.NetworkUtils;
import com.samsung.android.companionapps.worldclock.receiver.WCOOBEReceiver;
import com.samsung.android.companionapps.worldclock.sync.Sender;
import com.samsung.android.companionservice.backuprestore.messagecommunication.bnrdataitem.BNRDataItemSender;
import com.samsung.android.companionservice.common.CommonMessageSenderImpl;
import com.samsung.android.companionservice.connection.bluetooth.datalayer.ConnectionMessenger;
import com.samsung.android.companionservice.connection.wifip2p.WiFiDirectMessenger;
import com.samsung.android.companionservice.esim.transaction.EsimMessageClient;
import com.samsung.android.companionservice.notificationbridge.datalayer.MessageManager;
import com.samsung.android.companionservice.oobe.setupwizardrestore.OOBEFamilyWatchBNRSetupFragment;
import com.samsung.android.companionservice.oobe.sos.soskidsrecipient.soskidscreate.SetupWizardSOSKidsCreateContactFragment;
import com.samsung.android.companionservice.oobe.sos.soskidsrecipient.soskidsedit.SetupWizardSOSKidsEditContactFragment;
import com.samsung.android.companionservice.oobe.steps.google.GoogleParentalControlsSetupFragment;
import com.samsung.android.companionservice.oobe.steps.health.sleep.SleepSetupFragment;
import com.samsung.android.companionservice.oobe.steps.kidschapter.KidsChapter2SetupFragment;
import com.samsung.android.companionservice.oobe.steps.samsungaccount.SamsungAccountSetupFragment;
import com.samsung.android.companionservice.quicklaunch.QuickLaunchDataSender;
import com.samsung.android.companionservice.quickpanel.managers.QuickPanelDataSender;
import com.samsung.android.companionservice.selfdiagnostics.wearable.SDMessageSender;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class ResultDispatcher implements OnSuccessListener, OnCompleteListener, ActivityResultCallback {
    /**
     * This value selects the branch in onSuccess and onActivityResult and is never checked against
     * target. Callers must pair each type with a target of the matching class.
     */
    public final int type;
    /**
     * Its real class depends on type; for example, it is a Function1 for types 6 and 11 and an
     * ArrayList for type 2.
     */
    public final Object target;

    /**
     * Arguments come as target then type, the reverse of the field declaration order.
     */
    public ResultDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object result) {
        switch (this.type) {
            case 0:
                // Type 0 sends the result to WearRemoteServiceImpl.onTaskSuccess, with target cast
                // to j_2.
                WearRemoteServiceImpl.onTaskSuccess((j_2) this.target, result);
                return;
            case 1:
                // Types 1, 4 and 9 all cast target to the same class but reach different handlers,
                // so the type number alone decides which one runs.
                NetworkUtils.invokeCallback((com.samsung.android.companionapps.musictransfer.ui.list.ResultDispatcher) this.target, result);
                return;
            case 2:
                // This is the only onSuccess branch that casts the result itself. The result must
                // be an Integer, so a Task with any other result type throws here.
                WCOOBEReceiver.logRefreshWCList((ArrayList) this.target, (Integer) result);
                return;
            case 3:
                Sender.invokeListener((com.samsung.android.companionapps.reminder.data.repository.remote.source.v116.dao.MultiTargetFunction) this.target, result);
                return;
            case 4:
                BNRDataItemSender.invokeFailureCallback((com.samsung.android.companionapps.musictransfer.ui.list.ResultDispatcher) this.target, result);
                return;
            case 5:
                BNRDataItemSender.invokeSuccessCallback((CapturedFlagFunction) this.target, result);
                return;
            case 6:
                // Types 6 and 11 both take a Function1 target but go to different senders.
                CommonMessageSenderImpl.invokeCallback((Function1) this.target, result);
                return;
            case 7:
                ConnectionMessenger.invokeUpdateCallback((androidx.room.support.c) this.target, result);
                return;
            case 8:
                ConnectionMessenger.invokeSendMessageCallback((SelectorFunction) this.target, result);
                return;
            case 9:
                WiFiDirectMessenger.invokeSetupCallback((com.samsung.android.companionapps.musictransfer.ui.list.ResultDispatcher) this.target, result);
                return;
            case 10:
                WiFiDirectMessenger.invokeSendCallback((com.samsung.android.companionservice.connection.database.ReferenceDispatcher) this.target, result);
                return;
            case 11:
                EsimMessageClient.invokeFunction((Function1) this.target, result);
                return;
            case 12:
            // Type 12 and every value without a case, such as 15–21, fall through to
            // SDMessageSender.invokeListener, so in those cases the target must be an
            // androidx.room.support.b.
            default:
                SDMessageSender.invokeListener((androidx.room.support.b) this.target, result);
                return;
            case 13:
                // Types 13 and 14 share a MessageManagerInvoker target; the type picks the send
                // listener or the priority listener.
                MessageManager.invokeSendListener((com.samsung.android.companionservice.notificationbridge.datalayer.MessageManagerInvoker) this.target, result);
                return;
            case 14:
                MessageManager.invokePriorityListener((com.samsung.android.companionservice.notificationbridge.datalayer.MessageManagerInvoker) this.target, result);
                return;
            // Values 15–21 have no case here; 15–20 are handled in onActivityResult.
            case 22:
                QuickLaunchDataSender.forwardPackageNameResult((com.samsung.android.companionservice.quicklaunch.QuickLaunchDataCallback) this.target, result);
                return;
            case 23:
                // Types 23, 24 and 25 share a PrestepsInflaterFunction target and differ only in
                // which QuickLaunchDataSender method receives the result.
                QuickLaunchDataSender.forwardExerciseSuccess((com.samsung.android.companionservice.oobe.steps.presteps.PrestepsInflaterFunction) this.target, result);
                return;
            case 24:
                QuickLaunchDataSender.forwardQuickLaunchOnResult((com.samsung.android.companionservice.oobe.steps.presteps.PrestepsInflaterFunction) this.target, result);
                return;
            case 25:
                QuickLaunchDataSender.forwardPackageNameSuccess((com.samsung.android.companionservice.oobe.steps.presteps.PrestepsInflaterFunction) this.target, result);
                return;
            case 26:
                QuickLaunchDataSender.forwardOnSuccess((com.samsung.android.companionservice.quicklaunch.QuickLaunchSenderCallback) this.target, result);
                return;
            case 27:
                QuickLaunchDataSender.forwardExerciseResult((com.samsung.android.companionservice.quicklaunch.QuickLaunchDataCallback) this.target, result);
                return;
            case 28:
                // Type 28 uses the same SelectorFunction target class as type 8, but a different
                // sender.
                QuickPanelDataSender.forwardSendResult((SelectorFunction) this.target, result);
                return;
        }
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object result) {
        switch (this.type) {
            case 15:
                // Every branch casts result to ActivityResult, so this callback must be registered
                // with a launcher whose contract produces ActivityResult.
                OOBEFamilyWatchBNRSetupFragment.onWifiSettingsResult((OOBEFamilyWatchBNRSetupFragment) this.target, (ActivityResult) result);
                return;
            case 16:
                SetupWizardSOSKidsCreateContactFragment.onImagePickResult((SetupWizardSOSKidsCreateContactFragment) this.target, (ActivityResult) result);
                return;
            case 17:
                SetupWizardSOSKidsEditContactFragment.onChangeImageResult((SetupWizardSOSKidsEditContactFragment) this.target, (ActivityResult) result);
                return;
            case 18:
                GoogleParentalControlsSetupFragment.handleParentalControlsResult((GoogleParentalControlsSetupFragment) this.target, (ActivityResult) result);
                return;
            case 19:
                SleepSetupFragment.handleSetupResult((SleepSetupFragment) this.target, (ActivityResult) result);
                return;
            case 20:
                KidsChapter2SetupFragment.onChildSelected((KidsChapter2SetupFragment) this.target, (ActivityResult) result);
                return;
            // The default covers type 21 and every value outside 15–20. A type meant for onSuccess
            // that reaches this method gets its target cast to SamsungAccountSetupFragment.
            default:
                SamsungAccountSetupFragment.onSignInResultStatic((SamsungAccountSetupFragment) this.target, (ActivityResult) result);
                return;
        }
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        // type is ignored here, so any instance registered as an OnCompleteListener passes the
        // whole Task, successful or not, and its target must be an
        // EsimMessageClient.OnSentListener.
        EsimMessageClient.onSendTaskComplete((EsimMessageClient.OnSentListener) this.target, task);
    }
}

