/*
 * One Function1 class whose kind field picks the matcher. Kind 0 passes the captured list and a
 * CmcSimInfo argument to CmcPluginRepository.matchSimInfo. Any other kind passes the list and a
 * ConnectedDeviceInfo to DeviceListUseCase.matchConnectedDevice and returns that handler's result.
 */
package com.samsung.android.waterplugin.cmc.repository;

import com.samsung.android.plugin.sharedlib.contentprovider.deviceinfo.ConnectedDeviceInfo;
import com.samsung.android.waterplugin.cmc.data.CmcSimInfo;
import com.samsung.android.waterplugin.maininfo.domain.DeviceListUseCase;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class CmcListFunction implements Function1 {
    public final List list;
    public final int kind;

    public CmcListFunction(List list, int kind) {
        this.kind = kind;
        this.list = list;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.kind) {
            case 0:
                return CmcPluginRepository.matchSimInfo(this.list, (CmcSimInfo) argument);
            default:
                return DeviceListUseCase.matchConnectedDevice(this.list, (ConnectedDeviceInfo) argument);
        }
    }
}
