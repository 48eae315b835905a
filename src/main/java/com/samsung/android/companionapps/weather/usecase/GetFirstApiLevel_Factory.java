/*
 * Returns one shared factory from a holder class, while each get() constructs a fresh
 * GetFirstApiLevel with no arguments.
 */
package com.samsung.android.companionapps.weather.usecase;

import dagger.internal.Provider;

public final class GetFirstApiLevel_Factory implements Provider {

    public static final class InstanceHolder {
        /**
         * Created when the holder class is first loaded, which happens on the first create() call.
         */
        static final GetFirstApiLevel_Factory INSTANCE = new GetFirstApiLevel_Factory();

        private InstanceHolder() {
        }
    }

    @Override
    public GetFirstApiLevel get() {
        return newInstance();
    }

    public static GetFirstApiLevel_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static GetFirstApiLevel newInstance() {
        return new GetFirstApiLevel();
    }
}
