/*
 * Dagger provider that returns a new LegacyPermissionRepository on every get() call, through one
 * shared factory instance.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.permission;

import dagger.internal.Provider;

public final class LegacyPermissionRepository_Factory implements Provider<LegacyPermissionRepository> {
  @Override
  public LegacyPermissionRepository get() {
    return newInstance();
  }

  public static LegacyPermissionRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LegacyPermissionRepository newInstance() {
    return new LegacyPermissionRepository();
  }

  /**
   * Class initialization creates INSTANCE once, on the first create() call, so every caller of
   * create() gets the same factory.
   */
  public static final class InstanceHolder {
    static final LegacyPermissionRepository_Factory INSTANCE = new LegacyPermissionRepository_Factory();

    private InstanceHolder() {}
  }
}
