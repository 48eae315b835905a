/*
 * Binds the shared user data source logic to the legacy user service from CompanionServiceMgr. All
 * requests, caching and DAO handling come from IUserDataSourceImpl, and the service is looked up
 * again on every call.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.user;

import com.samsung.android.bixby.companion.repository.companionrepository.CompanionServiceMgr;
import com.samsung.android.bixby.companion.repository.companionrepository.user.local.UserCategoryDao;
import com.samsung.android.bixby.companion.repository.companionrepository.user.remote.UserService;

public class LegacyUserRepository extends IUserDataSourceImpl {
    public LegacyUserRepository(UserCategoryDao dao) {
        super(dao);
    }

    @Override // com.samsung.android.bixby.companion.repository.companionrepository.user.IUserDataSourceImpl
    public UserService getUserService() {
        return CompanionServiceMgr.INSTANCE.getLegacyUserService();
    }
}
