/*
 * Binds a DeviceManager to a selector so that one Function0 class supplies either its logger or
 * its Samsung-device check. invoke passes the captured manager to the chosen static accessor.
 */
package com.samsung.android.companionapps.musictransfer.device;

import kotlin.jvm.functions.Function0;

// Function0 that forwards to one of DeviceManager's accessors, selected by $value.
public final class DeviceManagerSupplier implements Function0 {
    public final int $value;
    public final DeviceManager $capture;

    @Override
    public Object invoke() {
        switch ($value) {
            case 0:
                return DeviceManager.getLoggerFor($capture);
            // Every selector except 0 takes this branch.
            default:
                return DeviceManager.isSamsungDeviceFor($capture);
        }
    }

    public DeviceManagerSupplier(DeviceManager capture, int value) {
        $value = value;
        $capture = capture;
    }
}
