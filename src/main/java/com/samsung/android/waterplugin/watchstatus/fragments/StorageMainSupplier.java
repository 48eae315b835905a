/*
 * Adapts three StorageMainFragment factory methods to a Kotlin no-argument function, so each call
 * invokes the selected method again and returns what it produces.
 */
package com.samsung.android.waterplugin.watchstatus.fragments;

import kotlin.jvm.functions.Function0;

public final class StorageMainSupplier implements Function0 {
    // Selects which fragment value is produced.
    public final int kind;
    public final StorageMainFragment fragment;

    public StorageMainSupplier(StorageMainFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // 0 and 1 select the first two producers; any other value selects the progress section
        // item.
        switch (this.kind) {
            case 0:
                return StorageMainFragment.createSubStorageItems(this.fragment);
            case 1:
                return StorageMainFragment.computeSupportSeparateWatchface(this.fragment);
            default:
                return StorageMainFragment.createProgressSectionItem(this.fragment);
        }
    }
}
