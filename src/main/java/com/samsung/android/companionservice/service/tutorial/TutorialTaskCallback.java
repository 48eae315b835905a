/*
 * Logs the cancel, complete and failure outcomes of a Play services task through
 * TutorialCompanion.logSendEvent, passing the stored sender, a method label chosen by variant, and
 * the name of the listener kind that fired. One instance can be registered as all three listener
 * types; the task and exception are not passed on, only the fact that the event happened.
 */
package com.samsung.android.companionservice.service.tutorial;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

public final class TutorialTaskCallback implements OnFailureListener, OnCompleteListener, OnCanceledListener {
    public final int variant;
    public final TutorialCompanion.TutorialMessageSender sender;

    public TutorialTaskCallback(TutorialCompanion.TutorialMessageSender tutorialMessageSender, int i) {
        this.variant = i;
        this.sender = tutorialMessageSender;
    }

    @Override // com.google.android.gms.tasks.OnCanceledListener
    public final void onCanceled() {
        // Only variant 1 logs under sendLaunchSecuritySettingMessage() here; 0, 2 and any other
        // value log under sendMessage().
        switch (this.variant) {
            case 1:
                TutorialCompanion.logSendEvent(this.sender, "sendLaunchSecuritySettingMessage()", "addOnCanceledListener");
                return;
            default:
                TutorialCompanion.logSendEvent(this.sender, "sendMessage()", "addOnCanceledListener");
                return;
        }
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        // Here variant 0 selects the sendLaunchSecuritySettingMessage() label, so an instance
        // built with 1 logs its completion under sendMessage().
        switch (this.variant) {
            case 0:
                TutorialCompanion.logSendEvent(this.sender, "sendLaunchSecuritySettingMessage()", "addOnCompleteListener");
                return;
            default:
                TutorialCompanion.logSendEvent(this.sender, "sendMessage()", "addOnCompleteListener");
                return;
        }
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        // Only variant 2 selects the security-settings label on failure, and the exception itself
        // is not logged.
        switch (this.variant) {
            case 2:
                TutorialCompanion.logSendEvent(this.sender, "sendLaunchSecuritySettingMessage()", "addOnFailureListener");
                return;
            default:
                TutorialCompanion.logSendEvent(this.sender, "sendMessage()", "addOnFailureListener");
                return;
        }
    }
}
