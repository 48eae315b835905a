/*
 * Builds the component for the eSIM test OOBE activity through a factory that first checks its
 * three inputs for null. It then creates a component from the core component and the activity. The
 * component's constructor keeps neither argument, so injecting the activity changes nothing on it.
 */
package com.samsung.android.companionservice.esim.test.oobe;

import com.samsung.android.companionservice.di.esim.EsimDiCoreComponent;

import java.util.Objects;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerCsEsimOobeComponent {
  private DaggerCsEsimOobeComponent() {
  }

  public static CsEsimOobeComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements CsEsimOobeComponent.Factory {
    @Override
    public CsEsimOobeComponent create(EsimDiCoreComponent appComponent,
        CsEsimOobeModule esimModule, EsimTestOobeActivity activity) {
      // A null argument throws NullPointerException before any component is made.
      Objects.requireNonNull(appComponent);
      Objects.requireNonNull(esimModule);
      Objects.requireNonNull(activity);
      return new CsEsimOobeComponentImpl(appComponent, activity);
    }
  }

  private static final class CsEsimOobeComponentImpl implements CsEsimOobeComponent {
    private final CsEsimOobeComponentImpl csEsimOobeComponentImpl = this;

    private CsEsimOobeComponentImpl(EsimDiCoreComponent appComponent,
        EsimTestOobeActivity activity) {

    }

    @Override
    public void inject(EsimTestOobeActivity activity) {
      // do nothing, no need to inject anything
    }
  }
}
