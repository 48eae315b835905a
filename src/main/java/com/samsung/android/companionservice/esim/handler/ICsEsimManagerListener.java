/*
 * Callbacks through which the watch event handler hands operator info, show-on-device and
 * reconnection work, per device, to the eSIM manager.
 */
package com.samsung.android.companionservice.esim.handler;

public interface ICsEsimManagerListener {

    void requestOperatorInfoFromWatch(String deviceID);
    void setOperatorInfoFromWatch(String deviceID, String operatorInfo, String type);
    void sendJsonShowOnDeviceFromWatch(String deviceID);
    void updateStatusByReconnectionFromWatch(String deviceID);
}
