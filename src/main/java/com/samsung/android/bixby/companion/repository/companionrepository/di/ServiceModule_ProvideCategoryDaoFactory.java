/*
 * Produces the SectionDao bound under the category DAO name. It fetches a UserDatabase from the
 * wrapped provider and calls ServiceModule.provideCategoryDao. The component caches this factory,
 * so ServiceRepository and LegacyServiceRepository share one DAO. Both create overloads build the
 * same factory.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.di;

import dagger.internal.Preconditions;
import com.google.android.gms.common.wrappers.a_2;
import com.samsung.android.bixby.companion.repository.common.database.UserDatabase;
import com.samsung.android.bixby.companion.repository.companionrepository.service.local.SectionDao;

import dagger.internal.Provider;

public final class ServiceModule_ProvideCategoryDaoFactory implements Provider {
  private final ServiceModule module;
  /**
   * Asked for a database on every get(); the factory holds no database of its own.
   */
  private final Provider<UserDatabase> databaseProvider;

  public ServiceModule_ProvideCategoryDaoFactory(
      ServiceModule module, Provider<UserDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SectionDao get() {
    // Each call fetches the database and asks the module anew; the component's DoubleCheck does
    // the caching.
    return provideCategoryDao(module, databaseProvider.get());
  }

  public static ServiceModule_ProvideCategoryDaoFactory create(
      ServiceModule module, Provider<UserDatabase> databaseProvider) {
    return new ServiceModule_ProvideCategoryDaoFactory(module, databaseProvider);
  }

  public static ServiceModule_ProvideCategoryDaoFactory create(
      ServiceModule module, javax.inject.Provider<UserDatabase> databaseProvider) {
    // adapts the javax.inject provider
    return new ServiceModule_ProvideCategoryDaoFactory(
        module, a_2.F(databaseProvider));
  }

  /**
   * Static and factory-free. A null SectionDao from the module throws NullPointerException instead
   * of being returned.
   */
  public static SectionDao provideCategoryDao(
      ServiceModule instance, UserDatabase userDatabase) {
    SectionDao dao = instance.provideCategoryDao(userDatabase);
    // checks the provided value
    Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
