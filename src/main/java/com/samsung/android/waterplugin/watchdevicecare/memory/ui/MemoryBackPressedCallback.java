/*
 * Back-press handler for MemoryCleanFragment: while it is enabled, it takes over the system back
 * action and asks the fragment to show its memory view.
 */
package com.samsung.android.waterplugin.watchdevicecare.memory.ui;

import androidx.activity.OnBackPressedCallback;

public final class MemoryBackPressedCallback extends OnBackPressedCallback {
    public final MemoryCleanFragment fragment;

    public MemoryBackPressedCallback(MemoryCleanFragment memoryCleanFragment) {
        // It is created enabled, so it takes effect as soon as it is registered.
        super(true);
        this.fragment = memoryCleanFragment;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        this.fragment.showMemoryFragment();
    }
}
