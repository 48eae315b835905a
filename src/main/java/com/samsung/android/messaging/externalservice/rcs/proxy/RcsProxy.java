/*
 * Interface whose default methods let implementers override only what they need. By default,
 * initialize and both listener registrations return 0. By default, registerTransaction only logs
 * that it was called without an override.
 */
package com.samsung.android.messaging.externalservice.rcs.proxy;

import android.content.Context;

import app.core.ui.helper.BindingHelper;
import com.samsung.android.messaging.externalservice.rcs.listener.RcsSendListener;

public interface RcsProxy {
    /**
     * RcsSendListenerProxy overrides this to store the listener. Implementers that do not override
     * it reach only this logging.
     */
    default void registerTransaction(long transactionId, String clientId, RcsSendListener listener) {
        com.fasterxml.jackson.databind.util.b logBuilder = new com.fasterxml.jackson.databind.util.b(1,
                "CS/ProxyListener", "transactionId is called without override");
        logBuilder.l(transactionId, "transaction_id");
        logBuilder.n("client_id", clientId);
        logBuilder.m("listener", listener);
        logBuilder.i();
    }

    default int initialize(Context context, BindingHelper bindingHelper) {
        return 0;
    }

    default int registerListener (Object listener) {
        return 0;
    };

    default int registerRemoteListener () {
        return 0;
    };
}
