/*
 * Runnable that defers one call chosen by selector. A selector of 0 delivers a Message to a
 * ManagerConnection. Any other value hands a String to
 * BudsControllerService.dispatchHandleMsgGetDeviceNode.
 */
package com.samsung.android.companionservice.budscontroller;

import android.os.Message;

public final class MessageTask implements Runnable {

    public final int selector;
    public final Object target;
    public final Object payload;

    public MessageTask(Object target, Object payload, int selector) {
        this.selector = selector;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // target and payload are cast to the types the selector implies, so a mismatched pair
        // throws ClassCastException when run.
        switch (selector) {
            case 0:
                ManagerConnection.deliverMessage((ManagerConnection) target, (Message) payload);
                return;
            default:
                BudsControllerService.dispatchHandleMsgGetDeviceNode((BudsControllerService) target, (String) payload);
                return;
        }
    }
}
