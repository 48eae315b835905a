/*
 * Dagger factory that supplies a UserCategoryDao. get() pulls a UserDatabase from the held
 * provider on each call and passes it, together with the UserModule, to the static
 * provideUserCategoryDao, which asks the module for the DAO.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.di;

import dagger.internal.Preconditions;
import com.samsung.android.bixby.companion.repository.common.database.UserDatabase;
import com.samsung.android.bixby.companion.repository.companionrepository.user.local.UserCategoryDao;

import dagger.internal.Provider;

public final class UserModule_ProvideUserCategoryDaoFactory implements Provider {
   private final UserModule module;
   private final Provider databaseProvider;

   public UserModule_ProvideUserCategoryDaoFactory(UserModule module, Provider databaseProvider) {
      this.module = module;
      this.databaseProvider = databaseProvider;
   }

   /**
    * This overload takes a javax.inject.Provider and passes it through a_2.F, and the result
    * becomes the stored databaseProvider. The other overload stores the given provider as it is.
    */
   public static UserModule_ProvideUserCategoryDaoFactory create(UserModule module, javax.inject.Provider databaseProvider) {
      return new UserModule_ProvideUserCategoryDaoFactory(module,
            com.google.android.gms.common.wrappers.a_2.F(databaseProvider));
   }

   public static UserModule_ProvideUserCategoryDaoFactory create(UserModule module, Provider databaseProvider) {
      return new UserModule_ProvideUserCategoryDaoFactory(module, databaseProvider);
   }

   /**
    * The DAO from the module goes through checkNotNullFromProvides before it is returned.
    */
   public static UserCategoryDao provideUserCategoryDao(UserModule instance, UserDatabase database) {
      UserCategoryDao dao = instance.provideUserCategoryDao(database);
      Preconditions.checkNotNullFromProvides(dao);
      return dao;
   }

   @Override
   public UserCategoryDao get() {
      // The database is fetched from the provider on every call, so whether the same UserDatabase
      // comes back each time depends on that provider. The cast fails if the provider yields
      // another type.
      return provideUserCategoryDao(this.module, (UserDatabase)this.databaseProvider.get());
   }
}
