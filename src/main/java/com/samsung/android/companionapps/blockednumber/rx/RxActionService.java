/*
 * Contract for handling one received message text for the device id it came from.
 */
package com.samsung.android.companionapps.blockednumber.rx;

public interface RxActionService {
    void processAction(String message, String deviceId);
}
