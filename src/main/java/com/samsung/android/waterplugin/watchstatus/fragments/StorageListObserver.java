/*
 * Acts as an androidx lifecycle Observer that forwards each change to StorageListFragment, either
 * as a List or as a Boolean, chosen by the kind set at construction.
 */
package com.samsung.android.waterplugin.watchstatus.fragments;

import androidx.lifecycle.Observer;

import java.util.List;

public final class StorageListObserver implements Observer {
    // Selects which fragment handler the change is dispatched to.
    public final int kind;
    public final StorageListFragment fragment;

    public StorageListObserver(StorageListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        // 0 casts to a raw List and any other value casts to Boolean, so the source must match the
        // kind.
        switch (this.kind) {
            case 0:
                StorageListFragment.onItemListChanged(this.fragment, (List) value);
                return;
            default:
                StorageListFragment.onFlagChanged(this.fragment, (Boolean) value);
                return;
        }
    }
}
