/*
 * RxJava Consumer that routes each emitted item to one of eight static callbacks, selected by
 * kind. It hands over the stored Function1 cast to whatever type that callback takes. Kinds 0 to 3
 * target QuickCommandCommandViewModel, and kinds 4 and up target QuickCommandCapsuleViewModel.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.selectcapsule.viewmodel;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class DispatchingConsumer implements Consumer {
    public final int kind;
    public final Function1 delegate;

    public DispatchingConsumer(int kind, Function1 delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final void accept(Object subject) {
        // The delegate's required type follows the kind: 0 and 4 need a ViewModelListFunction, 1
        // to 3 need a LoadCapsuleCommandsCallback, and 5 and above need a CapsuleErrorFunction. A
        // wrong pairing throws ClassCastException on the first item.
        switch (kind) {
            case 0:
                QuickCommandCommandViewModel.invokeCapsuleCallback(
                        (ViewModelListFunction) delegate,
                        subject);
                return;
            case 1:
                QuickCommandCommandViewModel.invokeCapsuleErrorCallback(
                        (LoadCapsuleCommandsCallback) delegate,
                        subject);
                return;
            case 2:
                QuickCommandCommandViewModel.invokeDeviceTypeErrorCallback(
                        (LoadCapsuleCommandsCallback) delegate,
                        subject);
                return;
            case 3:
                QuickCommandCommandViewModel.invokeDeviceTypeCallback(
                        (LoadCapsuleCommandsCallback) delegate,
                        subject);
                return;
            case 4:
                QuickCommandCapsuleViewModel.invokeCapsulesCallback((ViewModelListFunction) delegate, subject);
                return;
            case 5:
                QuickCommandCapsuleViewModel.invokeErrorCallback((CapsuleErrorFunction) delegate, subject);
                return;
            case 6:
                QuickCommandCapsuleViewModel.invokeDeviceTypeResultCallback((CapsuleErrorFunction) delegate, subject);
                return;
            // Any kind above 6 lands here, not only 7.
            default:
                QuickCommandCapsuleViewModel.invokeLoadErrorCallback((CapsuleErrorFunction) delegate, subject);
        }
    }
}
