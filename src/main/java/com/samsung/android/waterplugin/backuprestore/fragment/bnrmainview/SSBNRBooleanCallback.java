/*
 * Wraps an SSBNRView as a Kotlin Function1 taking a Boolean. The selector fixed at construction
 * decides whether the value goes to the backup-state, restore-state or connection-state handler,
 * whose result is returned unchanged.
 */
package com.samsung.android.waterplugin.backuprestore.fragment.bnrmainview;

import kotlin.jvm.functions.Function1;

public final class SSBNRBooleanCallback implements Function1 {
    public final int selector;

    public final SSBNRView bnrView;

    public SSBNRBooleanCallback(SSBNRView bnrView, int selector) {
        this.selector = selector;
        this.bnrView = bnrView;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        boolean value = ((Boolean) argument).booleanValue();
        switch (this.selector) {
            case 0:
                return SSBNRView.onBackupStateChanged(this.bnrView, value);
            case 1:
                return SSBNRView.onRestoreStateChanged(this.bnrView, value);
            // Selector 2 and any other unmatched value reach the connection handler.
            default:
                return SSBNRView.onConnectionStateChanged(this.bnrView, value);
        }
    }
}
