/*
 * Adapts ReseteSIMInstalled.setUpDialog to a one-argument Kotlin function and returns its result
 * unchanged.
 */
package com.samsung.android.waterplugin.settings.module.general;

import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog;

import kotlin.jvm.functions.Function1;

public final class ResetSimFunction implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object dialog) {
        // A non-CommonDialog argument throws ClassCastException here.
        return ReseteSIMInstalled.setUpDialog((CommonDialog) dialog);
    }
}
