/*
 * Adapts a device comparison from DeviceListUseCase to a one-argument Kotlin function, fixing one
 * ConnectedDeviceInfo and choosing between two comparisons by an integer set at construction.
 */
package com.samsung.android.waterplugin.maininfo.domain;

import com.samsung.android.plugin.sharedlib.contentprovider.deviceinfo.ConnectedDeviceInfo;

import kotlin.jvm.functions.Function1;

public final class DeviceListMapper implements Function1 {
    public final int classId;
    public final ConnectedDeviceInfo info;

    public DeviceListMapper(ConnectedDeviceInfo info, int classId) {
        this.classId = classId;
        this.info = info;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // 0 selects hasSameDeviceIdReversed; every other value, such as 1 or -1, selects
        // hasSameDeviceId. The argument is cast to ConnectedDeviceInfo, so any other type throws
        // ClassCastException.
        switch (this.classId) {
            case 0:
                return DeviceListUseCase.hasSameDeviceIdReversed(this.info, (ConnectedDeviceInfo) obj);
            default:
                return DeviceListUseCase.hasSameDeviceId(this.info, (ConnectedDeviceInfo) obj);
        }
    }
}
