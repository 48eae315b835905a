/*
 * Supplies BixbySummaryUpdaterImpl objects, which take no dependencies, through a single shared
 * factory. Only the factory is shared; each get() call builds a new updater.
 */
package com.samsung.android.companionapps.bixby.infrastructure;

import dagger.internal.Provider;

public final class BixbySummaryUpdaterImpl_Factory implements Provider {

    public static final class InstanceHolder {
        /**
         * The holder class is initialized by the JVM on first use from create(), which gives one
         * lazily built factory without synchronization.
         */
        static final BixbySummaryUpdaterImpl_Factory INSTANCE = new BixbySummaryUpdaterImpl_Factory();

        private InstanceHolder() {
        }
    }

    public static BixbySummaryUpdaterImpl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public BixbySummaryUpdaterImpl get() {
        return newInstance();
    }

    public static BixbySummaryUpdaterImpl newInstance() {
        return new BixbySummaryUpdaterImpl();
    }
}
