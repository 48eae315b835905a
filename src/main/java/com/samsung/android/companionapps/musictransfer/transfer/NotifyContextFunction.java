package com.samsung.android.companionapps.musictransfer.transfer;

import android.content.Context;

import kotlin.jvm.functions.Function1;

// Builds the transfer notification builder for the given context.
public final class NotifyContextFunction implements Function1 {
    @Override
    public final Object invoke(Object context) {
        // Holds no state; an argument that is not a Context throws.
        return NotifyManager.NotifyHandler.createTransferBuilder((Context) context);
    }
}
