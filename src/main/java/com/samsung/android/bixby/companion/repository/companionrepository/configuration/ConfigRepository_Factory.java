/*
 * Provider for ConfigRepository with no dependencies: create hands back a single factory instance
 * from a nested holder, set up when that holder class is first loaded, and each get builds a fresh
 * repository.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.configuration;

import dagger.internal.Provider;

public final class ConfigRepository_Factory implements Provider {
    public static ConfigRepository_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public ConfigRepository get() {
        return newInstance();
    }

    public static ConfigRepository newInstance() {
        return new ConfigRepository();
    }

    public static final class InstanceHolder {
        static final ConfigRepository_Factory INSTANCE = new ConfigRepository_Factory();

        private InstanceHolder() {}
    }
}
