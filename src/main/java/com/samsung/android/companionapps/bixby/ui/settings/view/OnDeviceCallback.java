package com.samsung.android.companionapps.bixby.ui.settings.view;

import kotlin.jvm.functions.Function1;

/**
 * All three types take a Boolean, so no cast catches a wrong type code. It simply updates the
 * wrong state: 0 enabled, 1 available, anything else loading.
 */
public final class OnDeviceCallback implements Function1 {
    public final int type;
    public final BixbyOnDeviceFragment fragment;

    public OnDeviceCallback(BixbyOnDeviceFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.type;
        BixbyOnDeviceFragment bixbyOnDeviceFragment = this.fragment;
        switch (i) {
            case 0:
                return BixbyOnDeviceFragment.onEnabledChanged(bixbyOnDeviceFragment, (Boolean) obj);
            case 1:
                return BixbyOnDeviceFragment.onAvailableChanged(bixbyOnDeviceFragment, (Boolean) obj);
            default:
                return BixbyOnDeviceFragment.onLoadingChanged(bixbyOnDeviceFragment, (Boolean) obj);
        }
    }
}
