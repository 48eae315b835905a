/*
 * Dagger factory that creates TutorialRepository instances, which need no dependencies.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.tutorial;

import dagger.internal.Factory;

public final class TutorialRepository_Factory implements Factory {
    @Override
    public TutorialRepository get() {
        // Each call builds a new repository; nothing here caches it.
        return newInstance();
    }

    public static TutorialRepository_Factory create() {
        // The holder class delays creating the shared factory until its first use.
        return InstanceHolder.INSTANCE;
    }

    public static TutorialRepository newInstance() {
        return new TutorialRepository();
    }

    public static final class InstanceHolder {
        static final TutorialRepository_Factory INSTANCE = new TutorialRepository_Factory();

        private InstanceHolder() {
        }
    }
}
