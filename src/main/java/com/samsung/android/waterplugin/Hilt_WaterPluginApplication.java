/*
 * Base Application that owns the application component manager and performs one-time entry-point
 * setup in onCreate, before the framework's own onCreate runs. componentManager and
 * generatedComponent both delegate to that manager, which builds the component from the factory
 * given at construction.
 */
package com.samsung.android.waterplugin;

import android.app.Application;

import com.android.volley.f_2;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_WaterPluginApplication extends Application implements GeneratedComponentManagerHolder {

    /**
     * Guards onCreate so the component is fetched and checked only once, even if onCreate runs
     * again.
     */
    public boolean injected = false;
    public final ApplicationComponentManager applicationComponentManager = new ApplicationComponentManager(new f_2(this,22));

    @Override
    public final GeneratedComponentManager componentManager() {
        return this.applicationComponentManager;
    }

    @Override
    public final Object generatedComponent() {
        return this.applicationComponentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        if (!this.injected) {
            this.injected = true;
            // Fetching the component here forces it to exist; the cast fails at once if it does
            // not implement EntryPointMarker.
            EntryPointMarker entryPoint = (EntryPointMarker) generatedComponent();
            WaterPluginApplication unsafeCast = ( WaterPluginApplication)this;
            // getClass() serves only to throw if the entry point is null; nothing is injected into
            // the application here.
            entryPoint.getClass();
        }
        super.onCreate();
    }
}
