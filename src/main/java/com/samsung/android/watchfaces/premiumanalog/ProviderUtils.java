package com.samsung.android.watchfaces.premiumanalog;

import com.samsung.android.waterplugin.SwitchingProvider;
import com.samsung.android.waterplugin.WaterPluginComponent;

import dagger.internal.Provider;

/**
 * The component's providers that are not cached: each get() asks the component again, through its
 * SwitchingProvider, for the binding with that id. LogUtils.provideFactory is the cached form.
 */
public final class ProviderUtils {
    private ProviderUtils() {
    }

    public static Provider create(WaterPluginComponent component, int id) {
        return new SwitchingProvider(component, id);
    }
}
