/*
 * Dagger factory that hands out a new OauthRepository on each get(); its single factory instance
 * is built lazily by the holder class on the first create() call.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.oauth;

import dagger.internal.Factory;

public final class OauthRepository_Factory implements Factory<OauthRepository> {
    @Override
    public OauthRepository get() {
        return newInstance();
    }

    public static final class InstanceHolder {
        static final OauthRepository_Factory INSTANCE = new OauthRepository_Factory();

        private InstanceHolder() {}
    }

    public static OauthRepository_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static OauthRepository newInstance() {
        return new OauthRepository();
    }
}
