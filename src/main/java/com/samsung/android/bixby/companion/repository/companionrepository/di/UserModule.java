/*
 * Returns the UserDatabase's user category DAO; the component caches it for UserRepository and
 * LegacyUserRepository.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.di;

import com.samsung.android.bixby.companion.repository.common.database.UserDatabase;
import com.samsung.android.bixby.companion.repository.companionrepository.user.local.UserCategoryDao;

public class UserModule {
  public UserCategoryDao provideUserCategoryDao(UserDatabase userDatabase) {
    return userDatabase.userCategoryDao();
  }
}
