package com.samsung.android.companionapps.reminder.sync.synchronizer;

import java.util.function.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * Dispatches by kind. 0 casts action to HolidaySyncFunction; any other kind casts it to
 * PresetSendFunction. A mismatched function type throws ClassCastException.
 */
public final class SyncConsumer implements Consumer {
    public final int kind;
    public final Function1 action;

    public SyncConsumer(int i, Function1 function1) {
        this.kind = i;
        this.action = function1;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        Function1 function1 = this.action;
        switch (i) {
            case 0:
                ((HolidaySyncFunction) function1).invoke(obj);
                return;
            default:
                ((PresetSendFunction) function1).invoke(obj);
                return;
        }
    }
}
