/*
 * Shares one factory through a holder class. Every get() still builds a new GetOneUiVersion with
 * no arguments.
 */
package com.samsung.android.companionapps.weather.usecase;

import dagger.internal.Provider;

public final class GetOneUiVersion_Factory implements Provider {

    public static final class InstanceHolder {
        /**
         * Initialized lazily on the first create(), with class loading guarding the assignment.
         */
        static final GetOneUiVersion_Factory INSTANCE = new GetOneUiVersion_Factory();

        private InstanceHolder() {
        }
    }

    @Override
    public GetOneUiVersion get() {
        return newInstance();
    }

    public static GetOneUiVersion_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static GetOneUiVersion newInstance() {
        return new GetOneUiVersion();
    }
}
