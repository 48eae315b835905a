/*
 * Adapts two unrelated static calls to a single-argument Consumer by passing the three stored
 * objects, cast to the types each call expects, together with the accepted value. Kind 0 appends
 * one query parameter through SecureHttpLoggingInterceptor.appendQueryParam, and every other kind
 * forwards to PushConsumerManager.consumePush.
 */
package com.samsung.android.companionservice.esimmanager.subscription.rest;

import android.os.Bundle;

import com.samsung.scsp.common.PushConsumerManager;
import com.samsung.scsp.common.PushVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.function.Consumer;
import java.util.function.Supplier;

public final class DispatchConsumer implements Consumer {

    public final Object target;
    public final Serializable key;
    public final Object sink;
    public final int kind;

    public DispatchConsumer(Object target, Serializable key, Object sink, int kind) {
        this.kind = kind;
        this.target = target;
        this.key = key;
        this.sink = sink;
    }

    @Override
    public void accept(Object obj) {
        switch (kind) {
            case 0:
                SecureHttpLoggingInterceptor.appendQueryParam((ArrayList) this.target, (String) this.key, (StringBuilder) this.sink, (String) obj);
                break;
            // Any kind other than 0 lands here, so the fields must then hold a Supplier, a String
            // array and a Bundle, or the casts throw ClassCastException.
            default:
                PushConsumerManager.consumePush((Supplier) this.target, (String[]) this.key, (Bundle) this.sink, (PushVo) obj);
        }

    }
}
