/*
 * Base class for the wearable listener service that creates its Hilt component once, on demand,
 * and injects the service when it is created. onCreate calls inject(), which casts the generated
 * component to the service's injector interface.
 */
package com.samsung.android.companionapps.bixby.external.service;

import androidx.annotation.CallSuper;

import com.google.android.gms.wearable.WearableListenerService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_BixbyDataLayerListenerService extends WearableListenerService implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public final ServiceComponentManager componentManager() {
    // Double-checked locking on the volatile field, so concurrent callers create a single
    // ServiceComponentManager.
    if (componentManager == null) {
      synchronized(componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public void inject() {
    // The flag limits injection to the first call; later calls return without touching the fields.
    if (!injected) {
      injected = true;
      ((BixbyDataLayerListenerService_GeneratedInjector) generatedComponent())
          .injectBixbyDataLayerListenerService((BixbyDataLayerListenerService) this);
    }
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injecting first means the fields are set before WearableListenerService.onCreate runs.
    inject();
    super.onCreate();
  }
}
