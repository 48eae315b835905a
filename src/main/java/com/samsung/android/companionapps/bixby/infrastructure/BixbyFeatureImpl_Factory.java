/*
 * Supplies BixbyFeatureImpl objects, which need no dependencies, through one shared factory
 * instance. Each get() call still constructs a new BixbyFeatureImpl.
 */
package com.samsung.android.companionapps.bixby.infrastructure;

import dagger.internal.Provider;

public final class BixbyFeatureImpl_Factory implements Provider {

    public static final class InstanceHolder {
        /**
         * The JVM initializes this holder class the first time create() touches it, so the single
         * factory is built lazily and without locking.
         */
        static final BixbyFeatureImpl_Factory INSTANCE = new BixbyFeatureImpl_Factory();

        private InstanceHolder() {
        }
    }

    public static BixbyFeatureImpl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public BixbyFeatureImpl get() {
        return newInstance();
    }

    public static BixbyFeatureImpl newInstance() {
        return new BixbyFeatureImpl();
    }
}
