/*
 * Contract for remote commands addressed to a device by id, each taking any command arguments
 * alongside and returning nothing.
 */
package com.samsung.android.companionapps.stfinder.utils;

public interface IFmmRemoteRequest {
    void checkConnection(String deviceId);

    void configGear(String deviceId, String data);

    void getDeviceInfo(String deviceId);

    void requestLocation(String deviceId);

    void requestLock(String deviceId, String passwd, String displayMsg);

    void ringing(String deviceId, String alertState, boolean forceRinging);

    void wipe(String deviceId);
}
