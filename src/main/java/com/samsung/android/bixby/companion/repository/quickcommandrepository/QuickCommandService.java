/*
 * Holds the quick command repository in a process-wide singleton service. The first getInstance
 * call creates the one instance, and its constructor has the Dagger component inject a lazy
 * repository handle. getQuickCommandRepository resolves that handle when it is called, so the
 * repository is built on first use rather than at startup.
 */
package com.samsung.android.bixby.companion.repository.quickcommandrepository;

import com.samsung.android.bixby.companion.repository.quickcommandrepository.di.DaggerQuickCommandComponent;
import com.samsung.android.bixby.companion.repository.quickcommandrepository.quickcommand.QuickCommandRepository;

import dagger.Lazy;

public class QuickCommandService {
    Lazy mQuickCommandRepository;

    /**
     * The JVM initializes this holder class only on the first getInstance call and does so at most
     * once, even when calls run at the same time.
     */
    public static class LazyHolder {
        private static final QuickCommandService mInstance = new QuickCommandService();

        private LazyHolder() {}
    }

    private QuickCommandService() {
        DaggerQuickCommandComponent.create().inject(this);
    }

    public static QuickCommandService getInstance() {
        return LazyHolder.mInstance;
    }

    public QuickCommandRepository getQuickCommandRepository() {
        // The Lazy field is raw, so this cast is checked only at runtime; a handle yielding
        // another type would throw ClassCastException here.
        return (QuickCommandRepository) mQuickCommandRepository.get();
    }
}
