/*
 * Adapts an SSDeleteBackupHelperFragment to a Kotlin Function1 taking a Boolean. The selector from
 * the constructor routes the value to the network, delete-result, progress-visibility, login or
 * backup-list handler, and that handler's return value becomes the function result.
 */
package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.fragment;

import kotlin.jvm.functions.Function1;

public final class SSDeleteBackupHelperBooleanCallback implements Function1 {
    public final int selector;

    public final SSDeleteBackupHelperFragment fragment;

    public SSDeleteBackupHelperBooleanCallback(SSDeleteBackupHelperFragment sSDeleteBackupHelperFragment, int selector) {
        this.selector = selector;
        this.fragment = sSDeleteBackupHelperFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Unboxed before the switch, so every selector needs a Boolean argument; null or another
        // type throws before any handler runs.
        boolean value = ((Boolean) obj).booleanValue();
        switch (this.selector) {
            case 0:
                return SSDeleteBackupHelperFragment.onNetworkStateChanged(this.fragment, value);
            case 1:
                return SSDeleteBackupHelperFragment.onDeleteBackupResult(this.fragment, value);
            case 2:
                return SSDeleteBackupHelperFragment.onProgressVisibilityChanged(this.fragment, value);
            case 3:
                return SSDeleteBackupHelperFragment.onLoginStateChanged(this.fragment, value);
            // Selector 4 and any other unmatched value reach the backup list handler.
            default:
                return SSDeleteBackupHelperFragment.onBackupListLoaded(this.fragment, value);
        }
    }
}
