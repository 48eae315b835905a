/*
 * Dagger provider that builds a new UserRepository on each get(), taking the UserCategoryDao from
 * the provider held since creation.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.user;

import com.samsung.android.bixby.companion.repository.companionrepository.user.local.UserCategoryDao;

import dagger.internal.Provider;

public final class UserRepository_Factory implements Provider {
    private final Provider userCategoryDaoProvider;

    /**
     * Both create overloads end in the same constructor; only the accepted provider type differs.
     */
    public static UserRepository_Factory create(javax.inject.Provider userCategoryDaoProvider) {
        return new UserRepository_Factory(com.google.android.gms.common.wrappers.a_2.F(userCategoryDaoProvider));
    }

    public static UserRepository_Factory create(Provider userCategoryDaoProvider) {
        return new UserRepository_Factory(userCategoryDaoProvider);
    }

    public static UserRepository newInstance(UserCategoryDao userCategoryDao) {
        return new UserRepository(userCategoryDao);
    }

    public UserRepository_Factory(Provider userCategoryDaoProvider) {
        this.userCategoryDaoProvider = userCategoryDaoProvider;
    }

    /**
     * The DAO provider is asked again on every call, and a new repository wraps whatever it
     * returns.
     */
    @Override
    public UserRepository get() {
        return newInstance((UserCategoryDao) this.userCategoryDaoProvider.get());
    }
}
