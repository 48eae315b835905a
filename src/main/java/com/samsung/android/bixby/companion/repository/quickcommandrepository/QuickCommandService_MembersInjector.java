/*
 * Dagger members injector for QuickCommandService. It wraps its repository provider in a
 * DoubleCheck lazy and writes that handle into the service's package-private field. The field has
 * no access modifier, which lets this class in the same package assign it directly.
 */
package com.samsung.android.bixby.companion.repository.quickcommandrepository;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class QuickCommandService_MembersInjector implements MembersInjector<QuickCommandService> {
  private final Provider mQuickCommandRepositoryProvider;

  public QuickCommandService_MembersInjector(Provider mQuickCommandRepositoryProvider) {
    this.mQuickCommandRepositoryProvider = mQuickCommandRepositoryProvider;
  }

  public static MembersInjector create(Provider mQuickCommandRepositoryProvider) {
    return new QuickCommandService_MembersInjector(mQuickCommandRepositoryProvider);
  }

  /**
   * Passes the javax.inject provider through a_2.F to get the dagger.internal.Provider that the
   * constructor stores.
   */
  public static MembersInjector create(javax.inject.Provider mQuickCommandRepositoryProvider) {
    return new QuickCommandService_MembersInjector(com.google.android.gms.common.wrappers.a_2.F(mQuickCommandRepositoryProvider));
  }

  @Override
  public void injectMembers(QuickCommandService instance) {
    // Each injection gets a fresh DoubleCheck lazy, so each injected service memoizes the first
    // value it gets from the shared provider.
    injectMQuickCommandRepository(instance, DoubleCheck.lazy(mQuickCommandRepositoryProvider));
  }

  /**
   * Static, so DaggerQuickCommandComponent can set the field directly without creating an injector
   * instance.
   */
  public static void injectMQuickCommandRepository(QuickCommandService instance,
      dagger.Lazy mQuickCommandRepository) {
    instance.mQuickCommandRepository = mQuickCommandRepository;
  }
}
