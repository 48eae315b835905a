/*
 * Builds the ProposalPreferenceDao on demand. It obtains a UserDatabase from the wrapped provider
 * and calls PreferenceModule with it. The component wraps this factory in DoubleCheck, so
 * PreferenceRepository gets one shared DAO. create accepts either the Dagger or the javax.inject
 * provider type.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.di;

import dagger.internal.Preconditions;
import com.google.android.gms.common.wrappers.a_2;
import com.samsung.android.bixby.companion.repository.common.database.UserDatabase;
import com.samsung.android.bixby.companion.repository.companionrepository.preference.local.ProposalPreferenceDao;

import dagger.internal.Provider;

public final class PreferenceModule_ProvideProposalPreferenceDaoFactory
    implements Provider {
  private final PreferenceModule module;
  /**
   * Queried on each get() instead of holding a database reference.
   */
  private final Provider<UserDatabase> databaseProvider;

  public PreferenceModule_ProvideProposalPreferenceDaoFactory(
      PreferenceModule module, Provider<UserDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ProposalPreferenceDao get() {
    // Performs no caching of its own; every call hits the provider and the module.
    return provideProposalPreferenceDao(module, databaseProvider.get());
  }

  public static PreferenceModule_ProvideProposalPreferenceDaoFactory create(
      PreferenceModule module, Provider<UserDatabase> databaseProvider) {
    return new PreferenceModule_ProvideProposalPreferenceDaoFactory(module, databaseProvider);
  }

  public static PreferenceModule_ProvideProposalPreferenceDaoFactory create(
      PreferenceModule module, javax.inject.Provider<UserDatabase> databaseProvider) {
    // adapts the javax.inject provider
    return new PreferenceModule_ProvideProposalPreferenceDaoFactory(
        module, a_2.F(databaseProvider));
  }

  /**
   * Static entry point that needs no factory instance. A null from the module throws
   * NullPointerException, so callers never receive a null DAO.
   */
  public static ProposalPreferenceDao provideProposalPreferenceDao(
      PreferenceModule instance, UserDatabase userDatabase) {
    ProposalPreferenceDao dao = instance.provideProposalPreferenceDao(userDatabase);
    // checks the provided value
    Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
