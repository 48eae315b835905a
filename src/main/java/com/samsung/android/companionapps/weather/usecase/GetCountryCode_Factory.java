/*
 * Hands out one shared factory instance from a holder class. Each get() still builds a new
 * GetCountryCode with no arguments.
 */
package com.samsung.android.companionapps.weather.usecase;

import dagger.internal.Provider;

public final class GetCountryCode_Factory implements Provider {

    public static final class InstanceHolder {
        /**
         * The holder class loads on the first create() call, and class initialization guards this
         * single assignment.
         */
        static final GetCountryCode_Factory INSTANCE = new GetCountryCode_Factory();

        private InstanceHolder() {
        }
    }

    @Override
    public GetCountryCode get() {
        return newInstance();
    }

    public static GetCountryCode_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static GetCountryCode newInstance() {
        return new GetCountryCode();
    }
}
