/*
 * Dagger factory for PreferenceRepository: it keeps one provider for each constructor dependency
 * and, on every get() call, asks each provider for a value and builds a fresh repository from
 * them. The create overloads accept either javax.inject or dagger providers, and newInstance
 * builds a repository from values that are already resolved.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.preference;

import android.content.Context;

import com.samsung.android.bixby.companion.repository.common.utils.ThreadExecutors;
import com.samsung.android.bixby.companion.repository.companionrepository.preference.local.PreferenceDao;
import com.samsung.android.bixby.companion.repository.companionrepository.preference.local.ProposalPreferenceDao;

import dagger.internal.Provider;

public final class PreferenceRepository_Factory implements Provider<PreferenceRepository> {
  /**
   * Each provider is queried again on every get(), so whether two repositories share a dependency
   * instance depends on what these providers return.
   */
  private final Provider<ThreadExecutors> executorProvider;

  private final Provider<PreferenceDao> preferenceDaoProvider;

  private final Provider<ProposalPreferenceDao> proposalPreferenceDaoProvider;

  private final Provider<Context> contextProvider;

  public PreferenceRepository_Factory(Provider<ThreadExecutors> executorProvider,
      Provider<PreferenceDao> preferenceDaoProvider,
      Provider<ProposalPreferenceDao> proposalPreferenceDaoProvider,
      Provider<Context> contextProvider) {
    this.executorProvider = executorProvider;
    this.preferenceDaoProvider = preferenceDaoProvider;
    this.proposalPreferenceDaoProvider = proposalPreferenceDaoProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferenceRepository get() {
    // Values are fetched in constructor argument order: executor, preference DAO, proposal DAO,
    // then context. An exception from any provider propagates out of get(), and no repository is
    // built.
    return newInstance(executorProvider.get(), preferenceDaoProvider.get(), proposalPreferenceDaoProvider.get(), contextProvider.get());
  }

  /**
   * Each javax.inject provider passes through a_2.F to become the dagger.internal.Provider type
   * that the constructor stores.
   */
  public static PreferenceRepository_Factory create(
      javax.inject.Provider<ThreadExecutors> executorProvider,
      javax.inject.Provider<PreferenceDao> preferenceDaoProvider,
      javax.inject.Provider<ProposalPreferenceDao> proposalPreferenceDaoProvider,
      javax.inject.Provider<Context> contextProvider) {
    // Wrap the javax.inject providers into dagger providers
    return new PreferenceRepository_Factory(com.google.android.gms.common.wrappers.a_2.F(executorProvider),
        com.google.android.gms.common.wrappers.a_2.F(preferenceDaoProvider),
        com.google.android.gms.common.wrappers.a_2.F(proposalPreferenceDaoProvider),
        com.google.android.gms.common.wrappers.a_2.F(contextProvider));
  }

  /**
   * Java picks this overload when the arguments are statically typed as dagger.internal.Provider,
   * so no conversion step runs.
   */
  public static PreferenceRepository_Factory create(
      Provider<ThreadExecutors> executorProvider,
      Provider<PreferenceDao> preferenceDaoProvider,
      Provider<ProposalPreferenceDao> proposalPreferenceDaoProvider,
      Provider<Context> contextProvider) {
    return new PreferenceRepository_Factory(executorProvider, preferenceDaoProvider, proposalPreferenceDaoProvider, contextProvider);
  }

  /**
   * Takes resolved dependencies directly, in the same order the PreferenceRepository constructor
   * declares them.
   */
  public static PreferenceRepository newInstance(ThreadExecutors executor,
      PreferenceDao preferenceDao, ProposalPreferenceDao proposalPreferenceDao, Context context) {
    return new PreferenceRepository(executor, preferenceDao, proposalPreferenceDao, context);
  }
}
