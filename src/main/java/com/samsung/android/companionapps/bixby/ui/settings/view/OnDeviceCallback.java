/*
 * Routes Boolean updates to one of three BixbyOnDeviceFragment handlers, for enabled, available
 * and loading state, using the type code set at construction.
 */
package com.samsung.android.companionapps.bixby.ui.settings.view;

import kotlin.jvm.functions.Function1;

public final class OnDeviceCallback implements Function1 {
    public final int type;
    public final BixbyOnDeviceFragment fragment;

    public OnDeviceCallback(BixbyOnDeviceFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        // Every branch casts to Boolean. Types other than 0 and 1 all go to the loading handler.
        switch (this.type) {
            case 0:
                return BixbyOnDeviceFragment.onEnabledChanged(this.fragment, (Boolean) argument);
            case 1:
                return BixbyOnDeviceFragment.onAvailableChanged(this.fragment, (Boolean) argument);
            default:
                return BixbyOnDeviceFragment.onLoadingChanged(this.fragment, (Boolean) argument);
        }
    }
}
