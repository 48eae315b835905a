/*
 * Each button path ends in a usage log through SALogUtil with a screen code and an event code.
 * Cancel and the dialog's cancel share one event, both saves share another, and discard has its
 * own. The two save paths call saveChanges on the activity; the cancel button and the discard
 * button clear reorderState.pendingChanges instead and save nothing. Every path except the
 * dialog's cancel finishes the activity.
 */
package com.samsung.android.waterplugin.watchapps.activity;

import android.view.View;

import com.samsung.android.companionservice.watchapps.common.WALog;
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog;
import com.samsung.android.waterplugin.utils.SALogUtil;

/**
 * Handles the reorder screen's cancel and save buttons and the buttons of the
 * save changes dialog; actionType selects which one.
 */
public final class ReorderButtonListener implements View.OnClickListener {
    /**
     * 0 is the screen's cancel button, 1 its save button, 2 the dialog's save, 3 the dialog's
     * discard, and any other value the dialog's cancel.
     */
    public final int actionType;
    public final AppsScreenActivity activity;

    public ReorderButtonListener(AppsScreenActivity activity, int actionType) {

        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        AppsScreenActivity activity = this.activity;

        switch (actionType) {
            case 0:
                int i = AppsScreenActivity.initMarker;

                WALog.INSTANCE.d("AppsScreenActivity", "Cancel button pressed.");
                // Nothing is saved on this path: the pending-changes flag is cleared and then the
                // activity is finished.
                activity.reorderState.pendingChanges = false;
                activity.saLogUtils.getClass();
                WALog.INSTANCE.d("WatchAppsSALogUtils", "[sendSALoggingOnCancelButton]");
                SALogUtil.insertSALog("APP002", "APP010", "Cancel reordering");
                activity.finish();
                return;
            case 1:
                int saveInit = AppsScreenActivity.initMarker;
                WALog.INSTANCE.d("AppsScreenActivity", "Save button [previously Apply button] pressed.");
                // saveChanges is called before finish(), so saving comes before the activity is
                // asked to close.
                activity.saveChanges();
                activity.saLogUtils.getClass();
                WALog.INSTANCE.d("WatchAppsSALogUtils", "[sendSALoggingOnSaveButton]");
                SALogUtil.insertSALog("APP002", "APP011", "Save changes of reordering");
                activity.finish();
                return;
            case 2:
                int dialogSaveInit = AppsScreenActivity.initMarker;
                WALog.INSTANCE.i("AppsScreenActivity", "Save button clicked ");
                // finish() only asks the activity to close, and this method keeps running until
                // the click returns, so the dialog dismissal and logging below still take place.
                activity.saveChanges();
                activity.finish();
                CommonDialog saveChangesDialog = activity.saveChangesDialog;
                if (saveChangesDialog != null) {
                    saveChangesDialog.dismiss();
                }
                activity.saLogUtils.getClass();
                WALog.INSTANCE.d("WatchAppsSALogUtils", "[sendSALoggingOnSaveButton]");
                SALogUtil.insertSALog("APP002", "APP011", "Save changes of reordering");
                return;
            case 3:
                int dialogDiscardInit = AppsScreenActivity.initMarker;
                WALog.INSTANCE.i("AppsScreenActivity", "Discard button clicked on save changes dialog.");
                activity.reorderState.pendingChanges = false;
                CommonDialog saveChangesDialog2 = activity.saveChangesDialog;
                if (saveChangesDialog2 != null) {
                    saveChangesDialog2.dismiss();
                }
                activity.finish();
                activity.saLogUtils.getClass();
                WALog.INSTANCE.d("WatchAppsSALogUtils", "[sendSALoggingOnDiscardButton]");
                SALogUtil.insertSALog("APP002", "APP012", "Discard changes of reordering");
                return;
            // Cancelling the dialog does not finish the activity or touch the pending changes, so
            // the reorder screen stays as it was.
            default:
                int dialogCancelInit = AppsScreenActivity.initMarker;
                WALog.INSTANCE.i("AppsScreenActivity", "Cancel button clicked on save changes dialog.");
                CommonDialog saveChangesDialog3 = activity.saveChangesDialog;
                if (saveChangesDialog3 != null) {
                    saveChangesDialog3.cancel();
                }
                activity.saLogUtils.getClass();
                WALog.INSTANCE.d("WatchAppsSALogUtils", "[sendSALoggingOnCancelButton]");
                SALogUtil.insertSALog("APP002", "APP010", "Cancel reordering");
        }
    }
}
