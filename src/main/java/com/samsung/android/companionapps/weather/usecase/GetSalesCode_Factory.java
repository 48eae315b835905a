/*
 * Returns one shared factory from a holder class. Each get() still builds a fresh GetSalesCode
 * with no arguments.
 */
package com.samsung.android.companionapps.weather.usecase;

import dagger.internal.Provider;

public final class GetSalesCode_Factory implements Provider {

    public static final class InstanceHolder {
        /**
         * Assigned once, when create() first loads the holder class.
         */
        static final GetSalesCode_Factory INSTANCE = new GetSalesCode_Factory();

        private InstanceHolder() {
        }
    }

    @Override
    public GetSalesCode get() {
        return newInstance();
    }

    public static GetSalesCode_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static GetSalesCode newInstance() {
        return new GetSalesCode();
    }
}
