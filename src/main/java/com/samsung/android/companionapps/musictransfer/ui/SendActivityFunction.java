/*
 * Routes one-argument callbacks into a SendActivity: kind 0 takes a Unit event and shows the cool
 * down dialog, and every other kind takes a Boolean and passes it to finishIfTrue.
 */
package com.samsung.android.companionapps.musictransfer.ui;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

// Runs the SendActivity callback selected by kind.
public final class SendActivityFunction implements Function1 {
    public final int kind;
    public final SendActivity activity;

    public SendActivityFunction(SendActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.kind) {
            case 0:
                return SendActivity.showCoolDownDialog(this.activity, (Unit) argument);
            default:
                // The Boolean stays boxed, so a null value reaches finishIfTrue as is.
                return SendActivity.finishIfTrue(this.activity, (Boolean) argument);
        }
    }
}
