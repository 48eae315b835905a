/*
 * Yields a PreferenceDao each time get() is called by fetching a UserDatabase and handing it to
 * PreferenceModule. The component caches this factory, so PreferenceRepository receives a single
 * DAO. Either provider type can be passed to create.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.di;

import dagger.internal.Preconditions;
import com.google.android.gms.common.wrappers.a_2;
import com.samsung.android.bixby.companion.repository.common.database.UserDatabase;
import com.samsung.android.bixby.companion.repository.companionrepository.preference.local.PreferenceDao;

import dagger.internal.Provider;

public final class PreferenceModule_ProvidePreferenceDaoFactory implements Provider {
  private final PreferenceModule module;
  /**
   * Consulted on every get(); the database is never stored by the factory.
   */
  private final Provider<UserDatabase> databaseProvider;

  public PreferenceModule_ProvidePreferenceDaoFactory(
      PreferenceModule module, Provider<UserDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public PreferenceDao get() {
    // Each call fetches the database and asks the module again; any caching happens outside this
    // class.
    return providePreferenceDao(module, databaseProvider.get());
  }

  public static PreferenceModule_ProvidePreferenceDaoFactory create(
      PreferenceModule module, Provider<UserDatabase> databaseProvider) {
    return new PreferenceModule_ProvidePreferenceDaoFactory(module, databaseProvider);
  }

  public static PreferenceModule_ProvidePreferenceDaoFactory create(
      PreferenceModule module, javax.inject.Provider<UserDatabase> databaseProvider) {
    // adapts the javax.inject provider
    return new PreferenceModule_ProvidePreferenceDaoFactory(
        module, a_2.F(databaseProvider));
  }

  /**
   * Usable without a factory instance. A module that returns null causes NullPointerException here
   * instead of a null DAO.
   */
  public static PreferenceDao providePreferenceDao(
      PreferenceModule instance, UserDatabase userDatabase) {
    PreferenceDao dao = instance.providePreferenceDao(userDatabase);
    // checks the provided value
    Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
