/*
 * Supplies a LifecycleOwner backed by its own LifecycleRegistry, which callers move through states
 * directly, and bundles one TaskObserver created with it.
 */
package com.samsung.android.waterplugin.fmp;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public final class FmpLifecycleOwner implements LifecycleOwner {

    /**
     * Passing this makes the registry report this object as its owner; getLifecycle returns this
     * same instance every time.
     */
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    public final TaskObserver taskObserver = new TaskObserver();
    @Override
    public final Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }
}
