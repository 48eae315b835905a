/*
 * Consumer that hands each accepted value to a stored Kotlin function, cast by kind. 0 means
 * HolidaySyncFunction and anything else PresetSendFunction. A function of the other type throws
 * ClassCastException.
 */
package com.samsung.android.companionapps.reminder.sync.synchronizer;

import java.util.function.Consumer;

import kotlin.jvm.functions.Function1;

public final class SyncConsumer implements Consumer {
    public final int kind;
    public final Function1 action;

    public SyncConsumer(int kind, Function1 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ((HolidaySyncFunction) this.action).invoke(obj);
                return;
            default:
                ((PresetSendFunction) this.action).invoke(obj);
                return;
        }
    }
}
