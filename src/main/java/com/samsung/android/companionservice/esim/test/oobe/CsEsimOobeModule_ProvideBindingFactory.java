/*
 * Supplies the eSIM test OOBE screen's view binding for dependency injection. get() takes the
 * activity from the stored provider, casts it to EsimTestOobeActivity and passes it to the
 * module's provideBinding. The static provideBinding rejects a null result. Two create overloads
 * build the factory: one takes a dagger provider directly and the other adapts a javax.inject
 * provider first.
 */
package com.samsung.android.companionservice.esim.test.oobe;

import dagger.internal.Preconditions;
import com.samsung.android.companionservice.databinding.ActivityEsimTestOobeBinding;


import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CsEsimOobeModule_ProvideBindingFactory implements dagger.internal.Provider {
  private final CsEsimOobeModule module;

  private final dagger.internal.Provider activityProvider;

  public CsEsimOobeModule_ProvideBindingFactory(CsEsimOobeModule module,
      dagger.internal.Provider activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public ActivityEsimTestOobeBinding get() {
    // The activity is fetched from the provider on every get() call, and the cast throws
    // ClassCastException if the provider supplies another type.
    return provideBinding(module, (EsimTestOobeActivity) activityProvider.get());
  }

  public static CsEsimOobeModule_ProvideBindingFactory create(CsEsimOobeModule module,
      dagger.internal.Provider activityProvider) {
    return new CsEsimOobeModule_ProvideBindingFactory(module, activityProvider);
  }

  public static CsEsimOobeModule_ProvideBindingFactory create(CsEsimOobeModule module,
      Provider<EsimTestOobeActivity> activityProvider) {
    return new CsEsimOobeModule_ProvideBindingFactory(module,
        com.google.android.gms.common.wrappers.a_2.F(activityProvider));
  }

  public static ActivityEsimTestOobeBinding provideBinding(CsEsimOobeModule instance,
      EsimTestOobeActivity activity) {
    ActivityEsimTestOobeBinding binding = instance.provideBinding(activity);
    // Throws NullPointerException if the module returned null, so callers never receive a null
    // binding.
    Preconditions.checkNotNullFromProvides(binding);
    return binding;
  }
}
