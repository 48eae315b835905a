/*
 * Runnable that calls one BudsControllerService JSON handler, chosen by selector. A selector of 0
 * forwards a response, 1 handles a changed device and 2 handles a get-device response. Any other
 * value handles a set-device response. The service and JSON are captured at construction and
 * passed through unchanged.
 */
package com.samsung.android.companionservice.budscontroller;

import org.json.JSONObject;

public final class ServiceJsonTask implements Runnable {

    public final int selector;
    public final BudsControllerService service;
    public final JSONObject json;

    public ServiceJsonTask(BudsControllerService service, JSONObject json, int selector) {
        this.selector = selector;
        this.service = service;
        this.json = json;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0:
                BudsControllerService.dispatchForwardResponseMsg(service, json);
                return;
            case 1:
                BudsControllerService.dispatchHandleMsgChangedDevice(service, json);
                return;
            case 2:
                BudsControllerService.dispatchHandleMsgGetDeviceRsp(service, json);
                return;
            default:
                BudsControllerService.dispatchHandleMsgSetDeviceRsp(service, json);
                return;
        }
    }
}
