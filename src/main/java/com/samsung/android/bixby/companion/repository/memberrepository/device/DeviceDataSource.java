/*
 * Defines the device operations that DeviceRepository implements: list reads that may refresh from
 * the server, lookups by service id or type, unlinking, and a rename that only touches local data.
 */
package com.samsung.android.bixby.companion.repository.memberrepository.device;

import com.samsung.android.bixby.companion.repository.memberrepository.vo.settings.Device;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.annotations.NonNull;

import java.util.List;

public interface DeviceDataSource {
    Single<List<Device>> getDeviceList(boolean forcedRefresh);

    /**
     * When forcedRefresh is true the server is queried even if a local list exists; withUnlinked
     * keeps unlinked devices in the result.
     */
    Single<List<Device>> getDeviceList(boolean forcedRefresh, boolean withUnlinked);

    Observable<List<Device>> getDeviceList();

    Single<Device> getDeviceInfo(@NonNull String serviceId);

    Single<Device> getDeviceInfoForcedSync(@NonNull String serviceId);

    Single<List<Device>> getDeviceListByDeviceType(@NonNull String deviceType);

    Single<List<String>> getUnlinkedServiceIdList();

    Completable unlink();

    Completable updateDeviceNameLocal(@NonNull String serviceId, @NonNull String deviceName);
}
