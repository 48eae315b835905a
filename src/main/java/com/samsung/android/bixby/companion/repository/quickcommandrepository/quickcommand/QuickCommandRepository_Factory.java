/*
 * Dagger factory that builds a QuickCommandRepository from a remote repository provider. get asks
 * the provider on every call, so whether the remote repository is shared depends on the provider.
 * DaggerQuickCommandComponent wraps that provider in DoubleCheck.
 */
package com.samsung.android.bixby.companion.repository.quickcommandrepository.quickcommand;

import com.samsung.android.bixby.companion.repository.quickcommandrepository.quickcommand.remote.QuickCommandRemoteRepository;

import dagger.internal.Provider;

public final class QuickCommandRepository_Factory implements dagger.internal.Provider {
  private final Provider quickCommandRemoteRepositoryProvider;

  public QuickCommandRepository_Factory(Provider quickCommandRemoteRepositoryProvider) {
    this.quickCommandRemoteRepositoryProvider = quickCommandRemoteRepositoryProvider;
  }

  /**
   * Passes the javax.inject provider through a_2.F to get the dagger.internal.Provider that the
   * constructor stores.
   */
  public static QuickCommandRepository_Factory create(
      javax.inject.Provider quickCommandRemoteRepositoryProvider) {
    return new QuickCommandRepository_Factory(com.google.android.gms.common.wrappers.a_2.F(quickCommandRemoteRepositoryProvider));
  }

  public static QuickCommandRepository_Factory create(Provider quickCommandRemoteRepositoryProvider) {
    return new QuickCommandRepository_Factory(quickCommandRemoteRepositoryProvider);
  }

  /**
   * Static, so a repository can be built from an existing remote repository without a factory
   * instance.
   */
  public static QuickCommandRepository newInstance(
      QuickCommandRemoteRepository quickCommandRemoteRepository) {
    return new QuickCommandRepository(quickCommandRemoteRepository);
  }

  @Override
  public QuickCommandRepository get() {
    // Each get creates a new QuickCommandRepository; only the DoubleCheck wrapper the component
    // puts around this factory limits it to one.
    return newInstance(
        (QuickCommandRemoteRepository) quickCommandRemoteRepositoryProvider.get());
  }
}
