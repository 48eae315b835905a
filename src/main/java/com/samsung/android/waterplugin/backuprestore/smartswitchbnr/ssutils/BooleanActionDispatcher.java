/*
 * Turns a Boolean callback into a call on one of three static handlers, picked by the type fixed
 * at construction; target is cast to whatever that handler takes, so a mismatched pair fails with
 * ClassCastException.
 */
package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.ssutils;

import android.content.Context;

import kotlin.jvm.functions.Function1;

public final class BooleanActionDispatcher implements Function1 {
    public final int type;
    public final Object target;

    public BooleanActionDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke(Object argument) {
        // The cast fails if argument is not a Boolean, and unboxing throws if argument is null.
        boolean booleanValue = ((Boolean) argument).booleanValue();
        switch (type) {
            case 0:
                return FamilyWatchResetProcess.handleResetBoolean0((FamilyWatchResetProcess) target, booleanValue);
            case 1:
                return FamilyWatchResetProcess.handleResetBoolean1((FamilyWatchResetProcess) target, booleanValue);
            // Every type other than 0 and 1, negatives included, lands here.
            default:
                return SSBNRBroadcastReceiver.handleTurnOnResult((Context) target, booleanValue);
        }
    }
}
