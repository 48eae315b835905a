package com.samsung.android.waterplugin;

import dagger.internal.Provider;

/**
 * Returns a new retained lifecycle (Hilt's RetainedLifecycleImpl) on every call; sharing relies on
 * the caller's wrapper.
 */
public final class HiltViewModelProvider implements Provider {
    @Override
    public final Object get() {
        return new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl();
    }
}
