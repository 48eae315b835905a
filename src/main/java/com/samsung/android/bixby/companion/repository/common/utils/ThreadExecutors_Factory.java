/*
 * Provides ThreadExecutors instances from two executor providers, one for disk and one for
 * network. Each get() pulls both executors fresh and passes them to the two-argument
 * ThreadExecutors constructor through newInstance. Two create overloads accept either
 * dagger.internal.Provider or javax.inject.Provider arguments.
 */
package com.samsung.android.bixby.companion.repository.common.utils;

import dagger.internal.Provider;

import java.util.concurrent.Executor;

public final class ThreadExecutors_Factory implements Provider<ThreadExecutors> {
  private final Provider<Executor> diskIOProvider;

  private final Provider<Executor> networkIOProvider;

  public ThreadExecutors_Factory(Provider<Executor> diskIOProvider,
      Provider<Executor> networkIOProvider) {
    this.diskIOProvider = diskIOProvider;
    this.networkIOProvider = networkIOProvider;
  }

  @Override
  public ThreadExecutors get() {
    // The disk provider is read before the network provider, matching the constructor's parameter
    // order.
    return newInstance(diskIOProvider.get(), networkIOProvider.get());
  }

  public static ThreadExecutors_Factory create(javax.inject.Provider<Executor> diskIOProvider,
      javax.inject.Provider<Executor> networkIOProvider) {
    // The constructor needs dagger.internal.Provider, so each javax.inject provider goes through
    // this call before it is stored.
    return new ThreadExecutors_Factory(com.google.android.gms.common.wrappers.a_2.F(diskIOProvider),
        com.google.android.gms.common.wrappers.a_2.F(networkIOProvider));
  }

  public static ThreadExecutors_Factory create(Provider<Executor> diskIOProvider,
      Provider<Executor> networkIOProvider) {
    return new ThreadExecutors_Factory(diskIOProvider, networkIOProvider);
  }

  /**
   * Does the construction for get() and can be called directly when the executors are already at
   * hand.
   */
  public static ThreadExecutors newInstance(Executor diskIO, Executor networkIO) {
    return new ThreadExecutors(diskIO, networkIO);
  }
}
