/*
 * Captures a target, a payload and a kind at construction. On accept, it passes the received
 * object, as a Context, to a static click handler on one of the two view models.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.selectcapsule.viewmodel;

import android.content.Context;

import com.samsung.android.bixby.companion.quickcommand.QuickCommandCapsule;
import com.samsung.android.bixby.companionui.widget.base.ConsumerCallback;

import java.util.function.Consumer;

/**
 * Forwards the accepted Context, together with the captured target and payload,
 * to the capsule or command handler chosen by kind.
 */
public final class CapsuleConsumer implements ConsumerCallback {
    public final Object target;
    public final Object payload;
    public final int kind;

    public CapsuleConsumer(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void accept(Object subject) {
        // Kind 0 expects a GetCapsulesSession target and a QuickCommandCapsule payload. A
        // mismatched pair fails with ClassCastException only when accept runs, not at
        // construction.
        switch (kind) {
            case 0:
                QuickCommandCapsuleViewModel.invokeCapsuleClick(
                        (QuickCommandCapsuleViewModel.GetCapsulesSession) target,
                        (QuickCommandCapsule) payload,
                        (Context) subject);
                break;
            // Every kind other than 0 takes this path. It expects a java.util.function.Consumer
            // target and a String payload.
            default:
                QuickCommandCommandViewModel.invokeCommandClick(
                        (Consumer) target,
                        (String) payload,
                        (Context) subject);
                break;
        }
    }
}
