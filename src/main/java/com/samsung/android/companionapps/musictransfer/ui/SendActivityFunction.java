package com.samsung.android.companionapps.musictransfer.ui;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

// Runs the SendActivity callback selected by kind.
public final class SendActivityFunction implements Function1 {
    public final int kind;
    public final SendActivity activity;

    public SendActivityFunction(SendActivity sendActivity, int i) {
        this.kind = i;
        this.activity = sendActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 takes an x value; every other kind takes a Boolean.
        switch (this.kind) {
            case 0:
                return SendActivity.showCoolDownDialog(this.activity, (Unit) obj);
            default:
                return SendActivity.finishIfTrue(this.activity, (Boolean) obj);
        }
    }
}
