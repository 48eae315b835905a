/*
 * Supplies FeedbackRepository objects for dependency injection. create hands out one shared
 * factory held in InstanceHolder, while each get builds a new repository, so callers wanting a
 * single instance wrap the factory in a caching provider.
 */
package com.samsung.android.bixby.companion.repository.memberrepository.feedback;

import dagger.internal.Provider;

public final class FeedbackRepository_Factory implements Provider {

    @Override
    public FeedbackRepository get() {
        return newInstance();
    }

    public static FeedbackRepository_Factory create() {
        return FeedbackRepository_Factory.InstanceHolder.INSTANCE;
    }

    public static FeedbackRepository newInstance() {
        return new FeedbackRepository();
    }

    /**
     * The JVM runs this static initializer once, on first use of the holder, so the shared factory
     * is built lazily and without extra locking.
     */
    public static final class InstanceHolder {
        static final FeedbackRepository_Factory INSTANCE;

        static {
            INSTANCE = new FeedbackRepository_Factory();
        }

        private InstanceHolder() {
        }
    }
}
