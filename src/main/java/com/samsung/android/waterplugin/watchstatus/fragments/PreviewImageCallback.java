/*
 * Adapts a Kotlin one-argument function to PreviewImageFragment handlers, delivering either an
 * ItemInfo or a Boolean, depending on the kind set at construction.
 */
package com.samsung.android.waterplugin.watchstatus.fragments;

import com.samsung.android.companionservice.aidl.watchstatus.storage.models.ItemInfo;

import kotlin.jvm.functions.Function1;

public final class PreviewImageCallback implements Function1 {
    // Selects which fragment handler the value is dispatched to.
    public final int kind;
    public final PreviewImageFragment fragment;

    public PreviewImageCallback(PreviewImageFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // 0 casts to ItemInfo and any other value casts to Boolean; Unit.INSTANCE is returned
        // because Function1 needs a result.
        switch (this.kind) {
            case 0:
                PreviewImageFragment.onItemInfoChanged(this.fragment, (ItemInfo) obj);
                return kotlin.Unit.INSTANCE;
            default:
                PreviewImageFragment.onFlagChanged(this.fragment, (Boolean) obj);
                return kotlin.Unit.INSTANCE;
        }
    }
}
