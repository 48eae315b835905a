package com.samsung.android.waterplugin.maininfo.domain;

import com.samsung.android.plugin.sharedlib.contentprovider.deviceinfo.ConnectedDeviceInfo;

import kotlin.jvm.functions.Function1;

/**
 * classId picks the comparison: 0 calls hasSameDeviceIdReversed, any other value hasSameDeviceId.
 * Both get the stored info first and the argument second.
 */
public final class DeviceListMapper implements Function1 {
    public final int classId;
    public final ConnectedDeviceInfo info;

    public DeviceListMapper(ConnectedDeviceInfo connectedDeviceInfo, int i) {
        this.classId = i;
        this.info = connectedDeviceInfo;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.classId;
        ConnectedDeviceInfo connectedDeviceInfo = this.info;
        // The argument is cast to ConnectedDeviceInfo, so a value of another type throws
        // ClassCastException.
        switch (i) {
            case 0:
                return DeviceListUseCase.hasSameDeviceIdReversed(connectedDeviceInfo, (ConnectedDeviceInfo) obj);
            default:
                return DeviceListUseCase.hasSameDeviceId(connectedDeviceInfo, (ConnectedDeviceInfo) obj);
        }
    }
}
