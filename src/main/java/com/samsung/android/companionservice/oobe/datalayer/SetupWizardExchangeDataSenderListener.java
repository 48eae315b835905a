/*
 * Routes the three outcomes of a Play services Task back to static handlers on the stored
 * SetupWizardExchangeDataSender, passing on the task or the exception. Play services calls
 * onComplete for every finished task, whether it succeeded, failed or was canceled. So if this one
 * object is registered through all three interfaces, a failed or canceled send reaches the sender
 * twice.
 */
package com.samsung.android.companionservice.oobe.datalayer;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

public final class SetupWizardExchangeDataSenderListener implements OnCompleteListener, OnCanceledListener, OnFailureListener {
    public final SetupWizardExchangeDataSender sender;

    public SetupWizardExchangeDataSenderListener(SetupWizardExchangeDataSender setupWizardExchangeDataSender) {
        this.sender = setupWizardExchangeDataSender;
    }

    @Override // com.google.android.gms.tasks.OnCanceledListener
    public void onCanceled() {
        SetupWizardExchangeDataSender.onSendMessageCanceled(this.sender);
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        SetupWizardExchangeDataSender.onSendMessageCompleted(this.sender, task);
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception exception) {
        SetupWizardExchangeDataSender.onSendMessageFailed(this.sender, exception);
    }
}
