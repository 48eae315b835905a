/*
 * Pairs a provider authority string with the service component to bind once it resolves.
 */
package com.samsung.android.watch.watchface.data.provider;

import android.content.ComponentName;

public final class ProviderAuthority {

    public final String authority;
    public final ComponentName component;

    public ProviderAuthority(String authority, ComponentName component) {
        this.authority = authority;
        this.component = component;
    }
}
