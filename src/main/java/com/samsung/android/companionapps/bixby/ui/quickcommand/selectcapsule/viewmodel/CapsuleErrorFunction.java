/*
 * Kotlin Function1 that binds a QuickCommandCapsuleViewModel and a kind. On invoke it forwards the
 * argument to one of three static handlers on that view model and returns the handler's result.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.selectcapsule.viewmodel;

import com.samsung.android.bixby.companion.quickcommand.QuickCommandDeviceType;

import kotlin.jvm.functions.Function1;

public final class CapsuleErrorFunction implements Function1 {
    public final int kind;
    public final QuickCommandCapsuleViewModel viewModel;

    public CapsuleErrorFunction(QuickCommandCapsuleViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object subject) {
        // Kind 1 expects a QuickCommandDeviceType. Kind 0 and every kind above 1 cast the argument
        // to Throwable but call different handlers: capsule error for 0, load error otherwise.
        switch (kind) {
            case 0:
                return QuickCommandCapsuleViewModel.handleCapsuleError(viewModel, (Throwable) subject);
            case 1:
                return QuickCommandCapsuleViewModel.handleDeviceType(viewModel, (QuickCommandDeviceType) subject);
            default:
                return QuickCommandCapsuleViewModel.handleLoadError(viewModel, (Throwable) subject);
        }
    }
}
