/*
 * Dagger factory that creates a new LegacyOauthRepository on every get(). The factory itself is
 * one shared instance, which the holder class creates lazily the first time create() runs.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.oauth;

import dagger.internal.Factory;

public final class LegacyOauthRepository_Factory implements Factory<LegacyOauthRepository> {
    @Override
    public LegacyOauthRepository get() {
        return newInstance();
    }

    public static final class InstanceHolder {
        static final LegacyOauthRepository_Factory INSTANCE = new LegacyOauthRepository_Factory();

        private InstanceHolder() {}
    }

    public static LegacyOauthRepository_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static LegacyOauthRepository newInstance() {
        return new LegacyOauthRepository();
    }
}
