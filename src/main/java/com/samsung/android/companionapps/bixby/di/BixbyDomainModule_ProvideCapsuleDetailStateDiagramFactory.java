/*
 * Dagger factory yielding the CapsuleStateDialog from
 * BixbyDomainModule.provideCapsuleDetailStateDiagram. Nothing is cached here, so each get calls
 * the module again. A null result stops with a NullPointerException instead of being injected.
 */
package com.samsung.android.companionapps.bixby.di;

import dagger.internal.Preconditions;
import com.samsung.android.bixby.companion.marketplace.capsule.CapsuleStateDialog;

import dagger.internal.Provider;

public final class BixbyDomainModule_ProvideCapsuleDetailStateDiagramFactory implements Provider {
  private final BixbyDomainModule module;

  public BixbyDomainModule_ProvideCapsuleDetailStateDiagramFactory(BixbyDomainModule module) {
    this.module = module;
  }

  public static BixbyDomainModule_ProvideCapsuleDetailStateDiagramFactory create(BixbyDomainModule module) {
    return new BixbyDomainModule_ProvideCapsuleDetailStateDiagramFactory(module);
  }

  /**
   * The module's result goes through checkNotNullFromProvides before it is returned.
   */
  public static CapsuleStateDialog provideCapsuleDetailStateDiagram(BixbyDomainModule instance) {
    CapsuleStateDialog dialog = instance.provideCapsuleDetailStateDiagram();
    Preconditions.checkNotNullFromProvides(dialog);
    return dialog;
  }

  @Override
  public CapsuleStateDialog get() {
    // Goes through the static method so that direct callers and get share one null check.
    return provideCapsuleDetailStateDiagram(this.module);
  }
}
