/*
 * Runnable that defers a request send through RequestControl's static relay methods, carrying the
 * item list, key and payload captured at construction. The constructor used picks the route: mode
 * 0 calls relaySendJsonRequest, and any other mode calls relaySendRequest.
 */
package com.samsung.android.companionapps.reminder.sync.synchronizer.request;

import java.util.List;

public final class RequestControlTask implements Runnable {

    public final int mode;
    public final List items;
    public final String key;
    public final String payload;
    public final RequestControl requestControl;

    /**
     * The overload with RequestControl first sets mode 1, so run takes the relaySendRequest
     * branch.
     */
    public RequestControlTask(RequestControl requestControl, List items, String key, String payload) {
        mode = 1;
        this.requestControl = requestControl;
        this.items = items;
        this.key = key;
        this.payload = payload;
    }

    /**
     * The overload with the list first sets mode 0 for relaySendJsonRequest. The two overloads
     * differ only in argument order, so swapping the arguments changes the route.
     */
    public RequestControlTask(List items, String key, String payload, RequestControl requestControl) {
        mode = 0;
        this.items = items;
        this.key = key;
        this.payload = payload;
        this.requestControl = requestControl;
    }

    @Override public final void run() {
        switch (mode) {
            case 0:
                String key = this.key;
                String payload = this.payload;

                RequestControl.relaySendJsonRequest(this.requestControl, this.items, key, payload);
                return;

            default:
                key = this.key;
                payload = this.payload;

                RequestControl.relaySendRequest(this.requestControl, this.items, key, payload);
                return;
        }
    }
}
