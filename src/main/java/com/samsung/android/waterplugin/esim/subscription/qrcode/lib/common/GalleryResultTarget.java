package com.samsung.android.waterplugin.esim.subscription.qrcode.lib.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Whom a gallery picture's decoding answers (GalleryResultResolver.readActivationCodeFrom): the
 * decoded result goes to GalleryResultResolver.dispatchResult and on to the listener.
 */
public final class GalleryResultTarget implements Function1<Object, Unit> {
    public final GalleryResultResolver.ResultListener listener;

    public GalleryResultTarget(GalleryResultResolver.ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public Unit invoke(Object result) {
        GalleryResultResolver.dispatchResult(this, result);
        return Unit.INSTANCE;
    }
}
