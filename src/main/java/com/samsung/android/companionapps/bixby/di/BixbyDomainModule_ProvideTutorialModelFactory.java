package com.samsung.android.companionapps.bixby.di;

import com.fasterxml.jackson.databind.annotation.n_2;
import com.samsung.android.bixby.companion.tutorial.TutorialModel;

import dagger.internal.Provider;

/**
 * Does not cache: every get() calls provideTutorialModel on the module again.
 */
public final class BixbyDomainModule_ProvideTutorialModelFactory implements Provider {
  private final BixbyDomainModule module;
  
  public BixbyDomainModule_ProvideTutorialModelFactory(BixbyDomainModule module) {
    this.module = module;
  }
  
  public static BixbyDomainModule_ProvideTutorialModelFactory create(BixbyDomainModule module) {
    return new BixbyDomainModule_ProvideTutorialModelFactory(module);
  }
  
  /**
   * The module's result goes through n_2.b before it is returned.
   */
  public static TutorialModel provideTutorialModel(BixbyDomainModule instance) {
    TutorialModel model = instance.provideTutorialModel();
    n_2.b(model);
    return model;
  }
  
  @Override
  public TutorialModel get() {
    return provideTutorialModel(this.module);
  }
}
