/*
 * Dagger provider that returns a new PermissionRepository on every get() call, through one shared
 * factory instance.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.permission;

import dagger.internal.Provider;

public final class PermissionRepository_Factory implements Provider<PermissionRepository> {
  @Override
  public PermissionRepository get() {
    return newInstance();
  }

  public static PermissionRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PermissionRepository newInstance() {
    return new PermissionRepository();
  }

  /**
   * Class initialization creates INSTANCE once, on the first create() call, so every caller shares
   * it.
   */
  public static final class InstanceHolder {
    static final PermissionRepository_Factory INSTANCE = new PermissionRepository_Factory();

    private InstanceHolder() {}
  }
}
