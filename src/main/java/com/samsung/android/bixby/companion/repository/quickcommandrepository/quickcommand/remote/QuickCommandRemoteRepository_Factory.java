/*
 * Dagger factory that provides QuickCommandRemoteRepository through its @Inject no-argument
 * constructor. create() returns one shared factory held in InstanceHolder, which the JVM
 * initializes on first access. get() and newInstance() build a new repository on every call.
 */
package com.samsung.android.bixby.companion.repository.quickcommandrepository.quickcommand.remote;

import dagger.internal.Factory;

public final class QuickCommandRemoteRepository_Factory implements Factory<QuickCommandRemoteRepository> {
  @Override
  public QuickCommandRemoteRepository get() {
    return newInstance();
  }

  public static QuickCommandRemoteRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static QuickCommandRemoteRepository newInstance() {
    return new QuickCommandRemoteRepository();
  }

  public static final class InstanceHolder {
    static final QuickCommandRemoteRepository_Factory INSTANCE = new QuickCommandRemoteRepository_Factory();

    private InstanceHolder() {
    }
  }
}
