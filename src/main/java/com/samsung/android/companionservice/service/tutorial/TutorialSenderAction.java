/*
 * Wraps a log call as a Kotlin Function1: invoke ignores its argument and passes the stored sender
 * plus two labels to TutorialCompanion.logSendEvent, returning that call's result.
 */
package com.samsung.android.companionservice.service.tutorial;

import kotlin.jvm.functions.Function1;

public final class TutorialSenderAction implements Function1 {
    public final int variant;
    public final TutorialCompanion.TutorialMessageSender sender;

    public TutorialSenderAction(TutorialCompanion.TutorialMessageSender tutorialMessageSender, int i) {
        this.variant = i;
        this.sender = tutorialMessageSender;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Variant 0 picks the sendLaunchSecuritySettingMessage() label; any other value, negative
        // included, picks sendMessage().
        switch (this.variant) {
            case 0:
                return TutorialCompanion.logSendEvent(this.sender, "sendLaunchSecuritySettingMessage()", "addOnSuccessListener");
            default:
                return TutorialCompanion.logSendEvent(this.sender, "sendMessage()", "addOnSuccessListener");
        }
    }
}
