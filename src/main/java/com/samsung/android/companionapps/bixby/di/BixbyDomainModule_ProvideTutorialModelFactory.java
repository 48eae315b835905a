/*
 * Dagger factory yielding the TutorialModel from BixbyDomainModule.provideTutorialModel. It holds
 * only the module and calls it on each get. A null result triggers a NullPointerException instead
 * of being returned.
 */
package com.samsung.android.companionapps.bixby.di;

import dagger.internal.Preconditions;
import com.samsung.android.bixby.companion.tutorial.TutorialModel;

import dagger.internal.Provider;

public final class BixbyDomainModule_ProvideTutorialModelFactory implements Provider {
  private final BixbyDomainModule module;
  
  public BixbyDomainModule_ProvideTutorialModelFactory(BixbyDomainModule module) {
    this.module = module;
  }
  
  public static BixbyDomainModule_ProvideTutorialModelFactory create(BixbyDomainModule module) {
    return new BixbyDomainModule_ProvideTutorialModelFactory(module);
  }
  
  /**
   * The module's result goes through checkNotNullFromProvides before it is returned.
   */
  public static TutorialModel provideTutorialModel(BixbyDomainModule instance) {
    TutorialModel model = instance.provideTutorialModel();
    Preconditions.checkNotNullFromProvides(model);
    return model;
  }
  
  @Override
  public TutorialModel get() {
    // Routed through the static method so that its not-null check applies.
    return provideTutorialModel(this.module);
  }
}
