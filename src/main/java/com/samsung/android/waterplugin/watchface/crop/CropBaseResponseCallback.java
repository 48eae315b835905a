/*
 * Adapts two static response handlers of the base crop activity to the Kotlin one-argument
 * function type, so that one class can serve as either callback. The selector given at
 * construction picks the handler, the argument is cast to Response, and each call returns Unit.
 */
package com.samsung.android.waterplugin.watchface.crop;

import com.samsung.android.waterplugin.watchface.common.model.data.Response;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * CropBaseResponseCallback - Consolidated response handlers for base crop activity.
 */
public final class CropBaseResponseCallback implements Function1 {
    public final int selector;
    public final WatchFaceCropBaseActivity activity;

    public CropBaseResponseCallback(WatchFaceCropBaseActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (selector) {
            // Selector 0 handles a connection response; an argument that is not a Response throws
            // ClassCastException here, while null passes the cast and reaches the handler.
            case 0: WatchFaceCropBaseActivity.handleConnectionResponse(activity, (Response) arg);
                    return Unit.INSTANCE;
            // Any selector other than 0, negative values included, goes to the idle watch face
            // handler.
            default: WatchFaceCropBaseActivity.handleIdleWatchFaceResponse(activity, (Response) arg);
                    return Unit.INSTANCE;
        }
    }
}
