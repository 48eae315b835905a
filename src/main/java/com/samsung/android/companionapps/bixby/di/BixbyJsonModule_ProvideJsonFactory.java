/*
 * Dagger factory for a kotlinx.serialization Json taken from the BixbyJsonModule singleton object.
 * create always returns the one INSTANCE kept in the nested holder, which the JVM initializes on
 * first access. Each get still calls BixbyJsonModule.INSTANCE.provideJson and rejects null.
 */
package com.samsung.android.companionapps.bixby.di;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

import kotlinx.serialization.json.Json;

public final class BixbyJsonModule_ProvideJsonFactory
        implements Provider {
    public static BixbyJsonModule_ProvideJsonFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static Json provideJson() {
        Json json = BixbyJsonModule.INSTANCE.provideJson();
        Preconditions.checkNotNullFromProvides(json);
        return json;
    }

    @Override
    public Json get() {
        return provideJson();
    }

    /**
     * Holder idiom: INSTANCE is built once, when this class is first used, with the JVM's class
     * initialization making that creation thread-safe.
     */
    public static final class InstanceHolder {
        static final BixbyJsonModule_ProvideJsonFactory INSTANCE = new BixbyJsonModule_ProvideJsonFactory();

        private InstanceHolder() {}
    }
}
