/*
 * Gives the wearable listener service one lazily built ServiceComponentManager and uses that
 * manager's component to fill the service's dependencies before base onCreate runs. onCreate calls
 * inject, which reaches the component through generatedComponent() and componentManager().
 */
package com.samsung.android.companionapps.weather.service;

import androidx.annotation.CallSuper;

import com.google.android.gms.wearable.WearableListenerService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_WeatherWearableListenerService extends WearableListenerService implements GeneratedComponentManagerHolder {
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    @Override
    public final ServiceComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // A second null check under the lock stops two threads that both saw null from
                // each building a manager. The volatile field makes the finished manager visible
                // to other threads.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    @CallSuper
    public void onCreate() {
        // Injecting first means the fields are already set when super.onCreate runs.
        inject();
        super.onCreate();
    }

    public void inject() {
        // The flag makes later calls do nothing. The cast below requires this object to be a
        // WeatherWearableListenerService.
        if (!this.injected) {
            this.injected = true;
            ((WeatherWearableListenerService_GeneratedInjector) generatedComponent()).injectWeatherWearableListenerService((WeatherWearableListenerService) this);
        }
    }
}
