/*
 * Adapts one object to eight callback interfaces (Tasks API success and completion, navigation
 * selection, number picker, activity result, download length, menu info and install-overnight
 * toggles) and forwards each call to a static handler on the class of target. Only
 * onActivityResult, onSuccess and onValueChange switch on kind; the other callbacks ignore it and
 * always use the same handler. The target is stored untyped and cast only when a callback fires,
 * so the creator must pair each kind with the class its branch casts to. Otherwise a
 * ClassCastException surfaces at callback time, not at construction. Kind numbers are shared
 * across callbacks, so one value can select different branches in different methods.
 */
package com.samsung.android.companionapps.cameracontroller.interfaceconnection;

import android.view.MenuItem;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.picker.widget.SeslNumberPicker;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.samsung.android.bixby.companion.marketplace.capsule.authentication.CapturedArgsFunction;
import com.samsung.android.bixby.companion.marketplace.capsule.authentication.CapturedFlagFunction;
import com.samsung.android.companionapps.bixby.infrastructure.repository.DelegatingInvoker;
import com.samsung.android.companionapps.bixby.ui.settings.view.ResultDispatcher;
import com.samsung.android.companionapps.bixby.util.BixbyCallDispatcher;
import com.samsung.android.companionapps.contacts.syncdata.SyncDataContactDisplayOrder;
import com.samsung.android.companionapps.contacts.syncdata.SyncDataContactSortOrder;
import com.samsung.android.companionapps.contacts.syncdata.SyncDataLockScreenEmergencyContactsAccess;
import com.samsung.android.companionapps.contacts.syncdata.SyncDataLockScreenMedicalInfoAccess;
import com.samsung.android.companionapps.contacts.syncdata.SyncDataShowFrequentlyContacted;
import com.samsung.android.companionapps.contacts.ui.medicalinfoeditor.MedicalInfoEditorActivity;
import com.samsung.android.companionapps.contacts.ui.medicalinfoeditor.editField.picker.HeightPickerDialog;
import com.samsung.android.companionapps.contacts.ui.medicalinfoeditor.editField.picker.WeightPickerDialog;
import com.samsung.android.companionapps.contacts.utils.DataLayerUtil;
import com.samsung.android.companionapps.gallery.datamodel.DataMapRequest;
import com.samsung.android.companionapps.gallery.view.SAGalleryTransferSendActivity;
import com.samsung.android.companionapps.keyboard.richcontent.model.RichContentResultHandler;
import com.samsung.android.companionapps.keyboard.richcontent.model.RichContentSynchronizer;
import com.samsung.android.companionapps.keyboard.textshortcuts.TextShortcutsSynchronizer;
import com.samsung.android.companionapps.musictransfer.ui.MainFragment;
import com.samsung.android.companionapps.samsungaccount.utils.SaMessageSender;
import com.samsung.android.companionapps.softwareupdate.download.Downloader;
import com.samsung.android.companionapps.softwareupdate.download.HttpRangeRequest;
import com.samsung.android.companionapps.softwareupdate.internalintent.InternalEventReceiver;
import com.samsung.android.companionapps.softwareupdate.message.receive.action.SettingMenuInfoAction;
import com.samsung.android.companionapps.softwareupdate.ui.activity.downloadconfirm.DownloadAndInstallConfirmPresenter;
import com.samsung.android.companionapps.softwareupdate.ui.activity.downloadconfirm.listener.InstallOvernightChangedListener;
import com.samsung.android.companionapps.weather.usecase.SendNotification;
import com.samsung.android.companionapps.weather.wear.service.source.remote.impl.WearRemoteServiceImpl;

import kotlin.jvm.functions.Function1;

/**
 * Shared listener that forwards each callback to the target chosen by {@code kind}.
 */
final public class DispatchingListener implements OnSuccessListener, com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener, SeslNumberPicker.OnValueChangeListener, OnCompleteListener, ActivityResultCallback, HttpRangeRequest.OnFileLengthChangedListener, SettingMenuInfoAction.Listener, InstallOvernightChangedListener.OnCheckedChangedListener {
    /**
     * Selects the branch in the three switching callbacks; no range check is made, so any int is
     * accepted and an unlisted value falls to each switch's default branch.
     */
    public final int kind;
    /**
     * Held as Object and cast on each call; different callbacks cast it to different classes, so
     * an instance only works for the callbacks its kind was built for.
     */
    public final Object target;


    /**
     * Argument order is target then kind, the reverse of the field order; neither is checked, and
     * a null target passes every cast and reaches the static handlers as null.
     */
    public DispatchingListener(Object target, int kind){
        this.kind=kind;
        this.target = target;
    }

    /**
     * Ignores kind; the activity's onOptionsItemSelected result is returned as is, and the
     * navigation bar uses it to decide whether to show the item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem){
        return ((MedicalInfoEditorActivity) this.target).onOptionsItemSelected(menuItem);
    }

    @Override
    public void onActivityResult(Object result){
        // Kind 18 goes to the gallery send screen; every other kind treats target as a
        // MainFragment. result must be an ActivityResult.
        switch (this.kind) {
            case 18:
                SAGalleryTransferSendActivity.onGalleryResult((SAGalleryTransferSendActivity) this.target, (ActivityResult) result);
                break;
            default:
                MainFragment.onStoryActivityResult((MainFragment) this.target, (ActivityResult) result);
                break;
        }

    }

    /**
     * Ignores kind and gets no state from the toggle; the presenter is only told to resume its UI
     * updates.
     */
    @Override
    public void onCheckedChanged() {
        DownloadAndInstallConfirmPresenter.resumeUiUpdate((DownloadAndInstallConfirmPresenter)this.target);

    }

    /**
     * Ignores kind; target is cast to the OnCompleteListener interface rather than a concrete
     * class, and the finished task is handed on whether it succeeded or failed.
     */
    @Override
    public void onComplete(Task task) {
        DataLayerUtil.onReceiveChannelCloseComplete((OnCompleteListener) this.target, task);

    }

    @Override
    public void onFileLengthChanged(long length) {
        // length is the file length reported by HttpRangeRequest, passed on unchanged.
        Downloader.reportProgress((Downloader) this.target, length);
    }

    /**
     * Ignores kind; the menu-info notification carries no data, so only the receiver instance is
     * passed on.
     */
    @Override
    public void onReceived() {
        InternalEventReceiver.scheduleCompanionInit((InternalEventReceiver)this.target);
    }

    /**
     * The Task's result arrives untyped. Kinds 1 to 5 cast it to Integer, so a task of another
     * result type throws ClassCastException there, while the other branches pass it on as Object.
     * Numbering is per callback: kind 7 means the height picker in onValueChange but has no case
     * here, so it would reach the default branch.
     */
    @Override
    public void onSuccess(Object result) {
        switch (this.kind) {
            // Kind 0 expects a Kotlin Function1 target, handed to CamCtrlMessageSender with the
            // raw result.
            case 0:
                CamCtrlMessageSender.invokeCallback((Function1) this.target, result);
                break;
            case 1:
                SyncDataContactDisplayOrder.onDisplayOrderSent((SyncDataContactDisplayOrder) this.target, (Integer) result);
                break;
            case 2:
                SyncDataContactSortOrder.onSortOrderSent((SyncDataContactSortOrder) this.target, (Integer) result);
                break;
            case 3:
                SyncDataLockScreenEmergencyContactsAccess.onEmergencyContactsAccessMessageSent((SyncDataLockScreenEmergencyContactsAccess) this.target, (Integer) result);
                break;
            case 4:
                SyncDataLockScreenMedicalInfoAccess.onMedicalInfoAccessMessageSent((SyncDataLockScreenMedicalInfoAccess) this.target, (Integer) result);
                break;
            case 5:
                SyncDataShowFrequentlyContacted.onSendResult((SyncDataShowFrequentlyContacted) this.target, (Integer) result);
                break;
            case 9:
                // Kinds 9 to 16 route to DataLayerUtil helpers. Kind 12 expects a ResultDispatcher
                // target and the rest a BixbyCallDispatcher; kind 15 has no case.
                DataLayerUtil.invokeOpenChannelCallback((BixbyCallDispatcher) this.target, result);
                break;
            case 10:
                DataLayerUtil.invokeSendMessageCallback((BixbyCallDispatcher) this.target, result);
                break;
            case 11:
                DataLayerUtil.invokeSendFileCallback((BixbyCallDispatcher) this.target, result);
                break;
            case 12:
                DataLayerUtil.invokeChannelCloseCallback((ResultDispatcher) this.target, result);
                break;
            case 13:
                DataLayerUtil.invokeGetNodeByIdCallback((BixbyCallDispatcher) this.target, result);
                break;
            case 14:
                DataLayerUtil.invokeGetNodeCallback((BixbyCallDispatcher) this.target, result);
                break;
            case 16:
                DataLayerUtil.invokeAllNodesAwaitCallback((BixbyCallDispatcher) this.target, result);
                break;
            // Kind 17 expects a DelegatingInvoker; kind 18 belongs to onActivityResult and has no
            // branch here.
            case 17:
                DataMapRequest.invokeCallback((DelegatingInvoker) this.target, result);
                break;
            case 19:
                RichContentSynchronizer.invokeListener((RichContentResultHandler) this.target, result);
                break;
            case 20:
                RichContentSynchronizer.invokeDataListener((RichContentResultHandler) this.target, result);
                break;
            case 21:
                TextShortcutsSynchronizer.invokeCallback((ResultDispatcher) this.target, result);
                break;
            // Kind 21 shares the ResultDispatcher target type with kind 12 but goes to
            // TextShortcutsSynchronizer instead of DataLayerUtil.
            case 23:
                SaMessageSender.invokeCallback((CapturedFlagFunction) this.target, result);
                break;
            // Kinds 27 and 28 both cast target to androidx.room.support.c and differ only in the
            // static method that receives the result.
            case 27:
                SendNotification.invokeCallback((androidx.room.support.c) this.target, result);
                break;
            case 28:
                WearRemoteServiceImpl.relayMessageResult((androidx.room.support.c) this.target, result);
                break;
            // Every unlisted kind ends here, so its target must be a CapturedArgsFunction.
            default: WearRemoteServiceImpl.relayNodeResult((CapturedArgsFunction) this.target, result);
                break;
        }

    }

    /**
     * Kind 7 selects the height dialog and returns at once; any other kind, including 0, goes to
     * the weight dialog. The picker and both values are forwarded unchanged.
     */
    @Override
    public void onValueChange(SeslNumberPicker seslNumberPicker, int oldVal, int newVal) {
        switch (this.kind) {
            case 7:
                HeightPickerDialog.onHeightUnitChanged((HeightPickerDialog) this.target, seslNumberPicker, oldVal, newVal);
                return;
            default:
                WeightPickerDialog.onWeightUnitChanged((WeightPickerDialog) this.target, seslNumberPicker, oldVal, newVal);


        }
    }
}
