/*
 * Wraps DeviceRepository.syncAndLoadDeviceList as an RxJava mapping step, so each server list is
 * stored and then reread with the withUnlinked flag chosen at construction.
 */
package com.samsung.android.bixby.companion.repository.memberrepository.device;

import io.reactivex.functions.Function;

import java.util.List;

public final class DeviceListSyncFunction implements Function {
    public final boolean withUnlinked;

    public DeviceListSyncFunction(boolean withUnlinked) {
        this.withUnlinked = withUnlinked;
    }

    @Override
    public final Object apply(Object deviceList) {
        return DeviceRepository.syncAndLoadDeviceList((List) deviceList, this.withUnlinked);
    }
}
