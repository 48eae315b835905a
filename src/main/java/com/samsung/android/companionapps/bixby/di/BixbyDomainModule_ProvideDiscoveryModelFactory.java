/*
 * Dagger factory for the DiscoveryModel from BixbyDomainModule.provideDiscoveryModel. Only the
 * module reference is held; each get calls the module anew and returns its result. A null result
 * is rejected with a NullPointerException.
 */
package com.samsung.android.companionapps.bixby.di;

import dagger.internal.Preconditions;
import com.samsung.android.bixby.companion.discovery.DiscoveryModel;

import dagger.internal.Provider;

public final class BixbyDomainModule_ProvideDiscoveryModelFactory implements Provider {
  private final BixbyDomainModule module;
  
  public BixbyDomainModule_ProvideDiscoveryModelFactory(BixbyDomainModule module) {
    this.module = module;
  }
  
  public static BixbyDomainModule_ProvideDiscoveryModelFactory create(BixbyDomainModule module) {
    return new BixbyDomainModule_ProvideDiscoveryModelFactory(module);
  }
  
  /**
   * The module's result goes through checkNotNullFromProvides before it is returned.
   */
  public static DiscoveryModel provideDiscoveryModel(BixbyDomainModule instance) {
    DiscoveryModel model = instance.provideDiscoveryModel();
    Preconditions.checkNotNullFromProvides(model);
    return model;
  }
  
  @Override
  public DiscoveryModel get() {
    // Delegates to the static method, so the null check applies here too.
    return provideDiscoveryModel(this.module);
  }
}
