/*
 * Runnable that calls one static BudsControllerService response method with a string. A selector
 * of 0 reports a connection-state change; any other value reports a changed device.
 */
package com.samsung.android.companionservice.budscontroller;

public final class ServiceStringTask implements Runnable {

    public final int selector;
    public final String text;

    public ServiceStringTask(String text, int selector) {
        this.selector = selector;
        this.text = text;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0:
                BudsControllerService.onConnectStateChangedResponse(text);
                return;
            default:
                BudsControllerService.onChangedDeviceResponse(text);
                return;
        }
    }
}
