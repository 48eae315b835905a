/*
 * Creates the ServiceDao on demand by pulling a UserDatabase from the wrapped provider and passing
 * it to ServiceModule. The component wraps this factory in DoubleCheck, so both service
 * repositories receive one DAO. The create overloads differ only in the provider type they accept.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.di;

import dagger.internal.Preconditions;
import com.google.android.gms.common.wrappers.a_2;
import com.samsung.android.bixby.companion.repository.common.database.UserDatabase;
import com.samsung.android.bixby.companion.repository.companionrepository.service.local.ServiceDao;

import dagger.internal.Provider;

public final class ServiceModule_ProvideServiceDaoFactory implements Provider {
  private final ServiceModule module;
  /**
   * Called on every get(); no database is kept between calls.
   */
  private final Provider<UserDatabase> databaseProvider;

  public ServiceModule_ProvideServiceDaoFactory(
      ServiceModule module, Provider<UserDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ServiceDao get() {
    // Returns a fresh result from the module each time; caching happens in the component.
    return provideServiceDao(module, databaseProvider.get());
  }

  public static ServiceModule_ProvideServiceDaoFactory create(
      ServiceModule module, Provider<UserDatabase> databaseProvider) {
    return new ServiceModule_ProvideServiceDaoFactory(module, databaseProvider);
  }

  public static ServiceModule_ProvideServiceDaoFactory create(
      ServiceModule module, javax.inject.Provider<UserDatabase> databaseProvider) {
    // adapts the javax.inject provider
    return new ServiceModule_ProvideServiceDaoFactory(
        module, a_2.F(databaseProvider));
  }

  /**
   * Callable without a factory instance. A null DAO from the module raises NullPointerException
   * here.
   */
  public static ServiceDao provideServiceDao(
      ServiceModule instance, UserDatabase userDatabase) {
    ServiceDao dao = instance.provideServiceDao(userDatabase);
    // checks the provided value
    Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
