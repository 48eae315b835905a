/*
 * Dagger factory that builds a CapsulePermissionControlSupplier by handing a BixbyPreferenceSource
 * to BixbyDomainModule. The source provider is stored at construction and queried on every get,
 * and the module is called each time, because nothing is cached here. A null supplier from the
 * module fails the not-null check with a NullPointerException.
 */
package com.samsung.android.companionapps.bixby.di;

import dagger.internal.Preconditions;
import com.samsung.android.bixby.companion.marketplace.capsule.CapsulePermissionControlSupplier;
import com.samsung.android.companionapps.bixby.datasource.BixbyPreferenceSource;


import javax.inject.Provider;

public final class BixbyDomainModule_ProvideCapsulePermissionControlSupplierFactory implements dagger.internal.Provider {
  private final BixbyDomainModule module;
  
  private final dagger.internal.Provider sourceProvider;
  
  public BixbyDomainModule_ProvideCapsulePermissionControlSupplierFactory(BixbyDomainModule module, dagger.internal.Provider sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }
  
  public static BixbyDomainModule_ProvideCapsulePermissionControlSupplierFactory create(BixbyDomainModule module, dagger.internal.Provider sourceProvider) {
    return new BixbyDomainModule_ProvideCapsulePermissionControlSupplierFactory(module, sourceProvider);
  }
  
  /**
   * Overload taking a javax.inject.Provider; the argument passes through a_2.F before it is
   * stored.
   */
  public static BixbyDomainModule_ProvideCapsulePermissionControlSupplierFactory create(BixbyDomainModule module, Provider sourceProvider) {
    return new BixbyDomainModule_ProvideCapsulePermissionControlSupplierFactory(module,
        com.google.android.gms.common.wrappers.a_2.F(sourceProvider));
  }
  
  public static CapsulePermissionControlSupplier provideCapsulePermissionControlSupplier(BixbyDomainModule instance, BixbyPreferenceSource source) {
    CapsulePermissionControlSupplier supplier = instance.provideCapsulePermissionControlSupplier(source);
    Preconditions.checkNotNullFromProvides(supplier);
    return supplier;
  }
  
  @Override
  public CapsulePermissionControlSupplier get() {
    // The cast assumes sourceProvider yields a BixbyPreferenceSource; any other type throws
    // ClassCastException here, before the module is called.
    return provideCapsulePermissionControlSupplier(this.module, (BixbyPreferenceSource)this.sourceProvider.get());
  }
}
