/*
 * Wraps one of three QuickCommandCommandViewModel handlers as a Kotlin one-argument function. The
 * handler is picked by a kind code fixed at construction, and the argument is cast to that
 * handler's type.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.selectcapsule.viewmodel;

import com.samsung.android.bixby.companion.quickcommand.QuickCommandDeviceType;

import kotlin.jvm.functions.Function1;

public final class LoadCapsuleCommandsCallback implements Function1 {
    public final int kind;
    public final QuickCommandCommandViewModel viewModel;

    public LoadCapsuleCommandsCallback(QuickCommandCommandViewModel quickCommandCommandViewModel, int kind) {
        this.kind = kind;
        this.viewModel = quickCommandCommandViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Kind 1 expects a QuickCommandDeviceType; 0 and every other value expect a Throwable, so
        // a mismatched argument fails with ClassCastException.
        switch (this.kind) {
            case 0:
                return QuickCommandCommandViewModel.handleCapsuleError(this.viewModel, (Throwable) obj);
            case 1:
                return QuickCommandCommandViewModel.applyDeviceType(this.viewModel, (QuickCommandDeviceType) obj);
            default:
                return QuickCommandCommandViewModel.handleDeviceTypeError(this.viewModel, (Throwable) obj);
        }
    }
}
