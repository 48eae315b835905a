/*
 * Dagger provider that builds a new LegacyUserRepository on each get(), taking the UserCategoryDao
 * from the provider given at creation.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.user;

import com.samsung.android.bixby.companion.repository.companionrepository.user.local.UserCategoryDao;

import dagger.internal.Provider;

public final class LegacyUserRepository_Factory implements Provider {
    private final Provider userCategoryDaoProvider;

    /**
     * Two create overloads accept either provider type, and both end in the same constructor.
     */
    public static LegacyUserRepository_Factory create(javax.inject.Provider userCategoryDaoProvider) {
        return new LegacyUserRepository_Factory(com.google.android.gms.common.wrappers.a_2.F(userCategoryDaoProvider));
    }

    public static LegacyUserRepository_Factory create(Provider userCategoryDaoProvider) {
        return new LegacyUserRepository_Factory(userCategoryDaoProvider);
    }

    public static LegacyUserRepository newInstance(UserCategoryDao userCategoryDao) {
        return new LegacyUserRepository(userCategoryDao);
    }

    public LegacyUserRepository_Factory(Provider userCategoryDaoProvider) {
        this.userCategoryDaoProvider = userCategoryDaoProvider;
    }

    /**
     * The DAO provider is asked again on every call, and a new repository wraps whatever it
     * returns.
     */
    @Override
    public LegacyUserRepository get() {
        return newInstance((UserCategoryDao) this.userCategoryDaoProvider.get());
    }
}
