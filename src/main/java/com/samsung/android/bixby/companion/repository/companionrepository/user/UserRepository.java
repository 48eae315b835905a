/*
 * Binds the shared user data source logic to the current user service from CompanionServiceMgr, as
 * the counterpart of LegacyUserRepository. Everything except the service choice comes from
 * IUserDataSourceImpl, and the service is fetched on every request.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.user;

import com.samsung.android.bixby.companion.repository.companionrepository.CompanionServiceMgr;
import com.samsung.android.bixby.companion.repository.companionrepository.user.local.UserCategoryDao;
import com.samsung.android.bixby.companion.repository.companionrepository.user.remote.UserService;

public class UserRepository extends IUserDataSourceImpl {
    public UserRepository(UserCategoryDao userCategoryDao) {
        super(userCategoryDao);
    }

    @Override // com.samsung.android.bixby.companion.repository.companionrepository.user.IUserDataSourceImpl
    public UserService getUserService() {
        return CompanionServiceMgr.INSTANCE.getUserService();
    }
}
