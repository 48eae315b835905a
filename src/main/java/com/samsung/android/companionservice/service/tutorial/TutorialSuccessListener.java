/*
 * Bridges a Play services task success to a Kotlin callback: onSuccess forwards the task result,
 * together with the stored Function1, to TutorialCompanion.invokeCallback.
 */
package com.samsung.android.companionservice.service.tutorial;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

public final class TutorialSuccessListener implements OnSuccessListener {
    public final int variant;
    public final Function1 callback;

    public TutorialSuccessListener(int variant, Function1 callback) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        // Both branches make the same call, so the variant value does not change the outcome.
        switch (this.variant) {
            case 0:
                TutorialCompanion.invokeCallback(this.callback, obj);
                return;
            default:
                TutorialCompanion.invokeCallback(this.callback, obj);
                return;
        }
    }
}
