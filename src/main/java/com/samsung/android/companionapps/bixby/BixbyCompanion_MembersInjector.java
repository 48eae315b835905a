/*
 * Fills the systemService and dispatcherProvider fields of a BixbyCompanion from two Dagger
 * providers held since construction. Each injectMembers call asks each provider for a value, casts
 * it, and writes it through the static inject methods, system service first and dispatcher second.
 * The static inject methods can also be called alone to set one field without any provider.
 */
package com.samsung.android.companionapps.bixby;

import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider;
import com.samsung.android.companionapps.bixby.datasource.SystemService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BixbyCompanion_MembersInjector implements MembersInjector {
  private final dagger.internal.Provider dispatcherProvider;

  private final dagger.internal.Provider systemServiceProvider;

  public BixbyCompanion_MembersInjector(dagger.internal.Provider systemServiceProvider, dagger.internal.Provider dispatcherProvider) {
    this.systemServiceProvider = systemServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector create(dagger.internal.Provider systemServiceProvider, dagger.internal.Provider dispatcherProvider) {
    return new BixbyCompanion_MembersInjector(systemServiceProvider, dispatcherProvider);
  }

  /**
   * Overload for javax.inject.Provider arguments; each passes through a_2.F before reaching the
   * constructor, keeping the system-service-then-dispatcher order.
   */
  public static MembersInjector create(Provider systemServiceProvider, Provider dispatcherProvider) {
    return new BixbyCompanion_MembersInjector(com.google.android.gms.common.wrappers.a_2.F(systemServiceProvider),
        com.google.android.gms.common.wrappers.a_2.F(dispatcherProvider));
  }

  public static void injectDispatcherProvider(BixbyCompanion instance, DispatcherProvider dispatcherProvider) {
    instance.dispatcherProvider = dispatcherProvider;
  }

  public static void injectSystemService(BixbyCompanion instance, SystemService systemService) {
    instance.systemService = systemService;
  }

  /**
   * Untyped entry from MembersInjector; an object that is not a BixbyCompanion fails the cast with
   * ClassCastException before any field is set.
   */
  public void injectMembers(Object instance) {
    injectMembers((BixbyCompanion) instance);
  }

  public void injectMembers(BixbyCompanion instance) {
    injectSystemService(instance, (SystemService)this.systemServiceProvider.get());
    injectDispatcherProvider(instance, (DispatcherProvider)this.dispatcherProvider.get());
  }
}
