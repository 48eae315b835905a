/*
 * Holds a face's current hide-information state, which starts as UNKNOWN, and the main-thread
 * MonitorHandler that updates it. The handler keeps only a weak reference to this object. When the
 * state changes, the handler notifies the owner of wearableService.
 */
package com.samsung.android.watch.watchface.util;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.measurement.b1;
import com.samsung.android.companionservice.service.settings.wearable.ModelChangeListener;

import java.util.concurrent.ExecutorService;

public final class HideInformationWatcher {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Context context;
    public ExecutorService executor;
    /**
     * MonitorHandler writes this on the main thread when a what==1 message carries a different
     * state.
     */
    public HideInformationMonitor.HideInformationState state = HideInformationMonitor.HideInformationState.UNKNOWN;
    public final ModelChangeListener wearableService;
    public final MonitorHandler handler;
    public SystemReadyMonitor settings;

    static {
        Uri.parse("content://com.samsung.android.watch.watchface.hideinformation.setting.provider/settings");
    }

    public HideInformationWatcher(Context context2, ModelChangeListener modelChangeListener) {
        new b1(this, mainHandler, 9);
        this.settings = null;
        this.context = context2;
        this.wearableService = modelChangeListener;
        this.handler = new MonitorHandler(this);
    }
}
