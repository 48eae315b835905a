/*
 * Zero-argument function that builds a value from SettingsResources on demand. Kind 0 yields the
 * string resources and any other kind the analytics object, so creation waits until invoke is
 * called.
 */
package com.samsung.android.waterplugin.settings.module;

import kotlin.jvm.functions.Function0;

public final class SettingsResourcesFunction implements Function0<Object> {
    public final SettingsResources resources;
    public final int kind;
    
    public SettingsResourcesFunction(SettingsResources resources, int kind) {
        this.kind = kind;
        this.resources = resources;
    }
    
    @Override
    public final Object invoke() {
        int idx = kind;
        if(idx == 0) return SettingsResources.createStringResources(resources);
        return SettingsResources.createSamsungAnalytics(resources);
    }
}
