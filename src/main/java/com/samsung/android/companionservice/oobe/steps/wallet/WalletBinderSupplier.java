/*
 * Kotlin Function0 that builds one of two objects for a WalletOOBServiceBinder: a callback
 * messenger for selector 0, or a command queue for any other selector. Each invoke calls the
 * static factory again rather than returning a stored object.
 */
package com.samsung.android.companionservice.oobe.steps.wallet;

import kotlin.jvm.functions.Function0;

public final class WalletBinderSupplier implements Function0 {
    public final WalletOOBServiceBinder binder;
    public final int selector;

    public WalletBinderSupplier(WalletOOBServiceBinder walletOOBServiceBinder, int selector) {
        this.selector = selector;
        this.binder = walletOOBServiceBinder;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return WalletOOBServiceBinder.createCallbackMessenger(this.binder);
            default:
                return WalletOOBServiceBinder.createCommandQueue(this.binder);
        }
    }
}
