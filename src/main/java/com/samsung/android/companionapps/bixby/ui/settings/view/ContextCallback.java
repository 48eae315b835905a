/*
 * Routes one Kotlin callback argument, together with a Context captured at construction, to one of
 * three static handlers chosen by the type code: two error handlers on the language fragments and
 * a device-registry handler on the dashboard model.
 */
package com.samsung.android.companionapps.bixby.ui.settings.view;

import android.content.Context;

import com.samsung.android.plugin.sharedlib.contentprovider.data.DeviceRegistryData;
import com.samsung.android.waterplugin.dashboard.devicedashboard.DeviceDashboardModel;

import kotlin.jvm.functions.Function1;

public final class ContextCallback implements Function1 {
    public final int type;
    public final Context context;

    public ContextCallback(Context context, int type) {
        this.type = type;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Types 0 and 1 expect a Throwable. Any other type expects DeviceRegistryData, and the
        // cast throws if the argument has another class.
        switch (this.type) {
            case 0:
                return BixbyLanguageFragment.onError(this.context, (Throwable) obj);
            case 1:
                return BixbyLanguageOnDeviceFragment.onError(this.context, (Throwable) obj);
            default:
                return DeviceDashboardModel.onDeviceRegistryData(this.context, (DeviceRegistryData) obj);
        }
    }
}
