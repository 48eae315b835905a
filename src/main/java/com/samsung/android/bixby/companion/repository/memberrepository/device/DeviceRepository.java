/*
 * Serves the device list from the local store and refreshes it from the server when the store is
 * empty or unreadable, or when the throttle allows a fetch. A fetched list is written to the
 * store, its fetch time is recorded, and then it is reread from the store. The single-device, type
 * and unlinked lookups therefore run getDeviceList first and then query the store. Work starts on
 * the io scheduler, and an empty user id fails any server call before it is made.
 */
package com.samsung.android.bixby.companion.repository.memberrepository.device;

import com.samsung.android.bixby.companion.BixbyCompanionContext;
import com.samsung.android.bixby.companion.di.Logger;
import com.samsung.android.bixby.companion.di.SaDelegator;
import com.samsung.android.bixby.companion.repository.common.network.config.Throttle;
import com.samsung.android.bixby.companion.repository.memberrepository.MemberServiceMgr;
import com.samsung.android.bixby.companion.repository.memberrepository.conversationhistory.ResultMapper;
import com.samsung.android.bixby.companion.repository.memberrepository.device.remote.DeviceService;
import com.samsung.android.bixby.companion.repository.memberrepository.di.DeviceLocalDataSourceDelegator;
import com.samsung.android.bixby.companion.repository.memberrepository.vo.settings.Device;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

public class DeviceRepository implements DeviceDataSource {
    private static final String TAG = "DeviceRepository";

    @Override
    public Single<List<Device>> getDeviceList(boolean sync) {
        // Unlinked devices are left out of this variant.
        return getDeviceList(sync, false);
    }

    @Override
    public Single<List<Device>> getDeviceList(boolean sync, boolean withUnlinked) {
        Logger.d(TAG, "getDeviceList() -> fetch mode : " + sync + "/" + withUnlinked);
        return DeviceLocalDataSourceDelegator.getDeviceListAll(withUnlinked)
                .subscribeOn(Schedulers.io())
                .onErrorReturnItem(new ArrayList<>())
                .flatMap(deviceList -> {
                    Logger.d(TAG, "Local device list - withUnliked: %b, size: %d", withUnlinked, deviceList.size());
                    // The local list is reused only when it is non-empty and the throttle, given
                    // sync as its force flag, declines a fetch. After that, a fetch error reaches
                    // the subscriber with no local fallback.
                    if (!deviceList.isEmpty() && !shouldFetch("device_list", sync)) {
                        return Single.just(deviceList);
                    }
                    return fetchDeviceList(withUnlinked);
                });
    }

    @Override
    public Observable<List<Device>> getDeviceList() {
        // Defer builds a fresh chain for each subscriber, and because subscribeOn wraps it, the
        // synchronous store reads inside also run on the io scheduler.
        return Observable.defer(localDeviceListObservable())
                .subscribeOn(Schedulers.io());
    }

    private Single<List<Device>> fetchDeviceList(boolean withUnlinked) {
        String userId = getUserId();
        if (userId.isEmpty()) {
            return Single.error(new Throwable("User id is null"));
        }
        // Two ResultMapper steps unwrap the response before the list is synced; doOnError only
        // logs, so the error still propagates.
        return getDeviceService().getDeviceList(userId, Boolean.TRUE)
                .map(new ResultMapper(2))
                .map(new ResultMapper(3))
                .map(new DeviceListSyncFunction(withUnlinked))
                .doOnError(error -> logFetchError((Throwable) error));
    }

    private DeviceService getDeviceService() {
        return MemberServiceMgr.getInstance().getDeviceService();
    }

    private Callable<ObservableSource<? extends List<Device>>> localDeviceListObservable() {
        // Emits the current local list first, then the throttled result. If that fails, the local
        // list read at subscription is emitted instead of the error.
        return () -> getDeviceList(false, false)
                .toObservable()
                .onErrorReturnItem(DeviceLocalDataSourceDelegator.getDeviceListAllSync(false))
                .startWith(DeviceLocalDataSourceDelegator.getDeviceListAllSync(false));
    }

    private String getUserId() {
        // A missing id becomes the empty string, which callers test instead of null.
        return Objects.toString(SaDelegator.getUserId(), "");
    }

    // Stores the server list locally and returns the refreshed local list.
    public static List<Device> syncAndLoadDeviceList(List<Device> deviceList, boolean withUnlinked) {
        // The store is updated before the fetch time is written, so the throttle is reset only
        // after the data is saved; the reread applies the withUnlinked filter.
        DeviceLocalDataSourceDelegator.updateDeviceList(deviceList);
        Throttle.writeFetchedTime("device_list", "device_list");
        Logger.d(TAG, "Server device list synced - size: %d", deviceList.size());
        return DeviceLocalDataSourceDelegator.getDeviceListAllSync(withUnlinked);
    }

    public static void logFetchError(Throwable throwable) {
        Logger.e(TAG, "Failed to fetch device list - %s", throwable.getMessage());
    }

    private boolean shouldFetch(String category, boolean forceFetch) {
        return Throttle.shouldFetchFromServer("device_list", category, forceFetch);
    }

    @Override
    public Single<Device> getDeviceInfo(String serviceId) {
        return getDeviceList(false).flatMap(deviceList -> lookupDeviceInfo(serviceId, deviceList));
    }

    @Override
    public Single<Device> getDeviceInfoForcedSync(String serviceId) {
        // Passing true forces a server fetch first, so a network or empty-user-id failure fails
        // the lookup even when the device is stored locally.
        return getDeviceList(true).flatMap(deviceList -> lookupDeviceInfoForcedSync(serviceId, deviceList));
    }

    @Override
    public Single<List<Device>> getDeviceListByDeviceType(String deviceType) {
        return getDeviceList(false).flatMap(deviceList -> lookupDeviceListByType(deviceType, deviceList));
    }

    // After the device list is synced, the local store answers the lookups.
    public static Single<Device> lookupDeviceInfo(String serviceId, List deviceList) {
        return DeviceLocalDataSourceDelegator.getDeviceInfo(serviceId);
    }

    public static Single<Device> lookupDeviceInfoForcedSync(String serviceId, List deviceList) {
        return DeviceLocalDataSourceDelegator.getDeviceInfo(serviceId);
    }

    public static Single<List<Device>> lookupDeviceListByType(String deviceType, List deviceList) {
        return DeviceLocalDataSourceDelegator.getDeviceListByDeviceType(deviceType);
    }

    @Override
    public Single<List<String>> getUnlinkedServiceIdList() {
        // Passing true for withUnlinked keeps unlinked devices both in the local read and in the
        // reread after a fetch.
        return getDeviceList(false, true).flatMap(deviceList -> lookupUnlinkedServiceIds(deviceList));
    }

    /** After the device list is synced (unlinked ones kept), the local store gives the unlinked ids. */
    public static Single<List<String>> lookupUnlinkedServiceIds(List deviceList) {
        return DeviceLocalDataSourceDelegator.getUnlinkedServiceIdList();
    }

    @Override
    public Completable unlink() {
        final String userId = getUserId();
        if (userId.isEmpty()) {
            return Completable.error(new Throwable("User id is unknown"));
        }
        // The service id sent comes from BixbyCompanionContext, not from a parameter.
        return getDeviceService().unlinkDevice(userId, BixbyCompanionContext.getServiceId());
    }

    @Override
    public Completable updateDeviceNameLocal(@NonNull String serviceId, @NonNull String deviceName) {
        // fromAction defers the rename until subscription and runs it on the subscriber's thread;
        // only the local store changes and no server call is made.
        return Completable.fromAction(() -> DeviceLocalDataSourceDelegator.updateDeviceName(serviceId, deviceName));
    }

}
