/*
 * Runnable carrying a service, a String and a JSONObject into one of five BudsControllerService
 * handlers. A selector of 0 gets a device, 1 sets a device, 2 launches the manager and 3 gets the
 * provider; any other value rejects a message.
 */
package com.samsung.android.companionservice.budscontroller;

import org.json.JSONObject;

public final class ServiceStringJsonTask implements Runnable {

    public final int selector;
    public final BudsControllerService service;
    public final String text;
    public final JSONObject json;

    public ServiceStringJsonTask(BudsControllerService service, String text, JSONObject json, int selector) {
        this.selector = selector;
        this.service = service;
        this.text = text;
        this.json = json;
    }

    @Override
    public final void run() {
        // Each case reads the final fields into locals and passes them on unchanged; only the
        // handler differs between cases.
        switch (selector) {
            case 0: {
                final String text = this.text;
                final JSONObject json = this.json;
                BudsControllerService.dispatchHandleMsgGetDevice(service, text, json);
                return;
            }
            case 1: {
                final String text = this.text;
                final JSONObject json = this.json;
                BudsControllerService.dispatchHandleMsgSetDevice(service, text, json);
                return;
            }
            case 2: {
                final String text = this.text;
                final JSONObject json = this.json;
                BudsControllerService.dispatchHandleMsgLaunchManager(service, text, json);
                return;
            }
            case 3: {
                final String text = this.text;
                final JSONObject json = this.json;
                BudsControllerService.dispatchHandleMsgGetProvider(service, text, json);
                return;
            }
            // Any selector outside 0 to 3 lands here, so an unexpected value is treated as a
            // reject-message request.
            default: {
                final String text = this.text;
                final JSONObject json = this.json;
                BudsControllerService.dispatchHandleMsgRejectMessage(service, text, json);
                return;
            }
        }
    }
}
