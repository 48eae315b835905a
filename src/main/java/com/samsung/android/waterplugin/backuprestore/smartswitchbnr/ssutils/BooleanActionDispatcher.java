package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.ssutils;

import android.content.Context;

import kotlin.jvm.functions.Function1;

/**
 * Routes a Boolean result to one of three handlers chosen by type. Any type other than 0 or 1
 * treats target as a Context.
 */
public final class BooleanActionDispatcher implements Function1 {
    public final int type;
    public final Object target;

    public BooleanActionDispatcher(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = type;
        // The cast fails if obj is not a Boolean, and unboxing throws if obj is null.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        switch (i) {
            case 0:
                return FamilyWatchResetProcess.handleResetBoolean0((FamilyWatchResetProcess) target, booleanValue);
            case 1:
                return FamilyWatchResetProcess.handleResetBoolean1((FamilyWatchResetProcess) target, booleanValue);
            default:
                return SSBNRBroadcastReceiver.handleTurnOnResult((Context) target, booleanValue);
        }
    }
}
